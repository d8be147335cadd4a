/*
 * Handles a click in the viewer's report dialog. It reads the label of the checked radio button
 * and sends it as the reason in a reportChord call for the viewer's chord, then dismisses the
 * dialog. The request runs on the io scheduler, and its result reaches a ViewerReportConsumer on
 * the main thread.
 */
package app.listeners;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import android.content.DialogInterface;
import android.widget.RadioButton;

import app.api.ChordApi;
import app.ui.binding.RadioFilterBinding;

import com.galvivo.uchord.activity.ViewerActivity;

import kotlin.jvm.internal.Intrinsics;

public final class RadioDialogClickListener implements DialogInterface.OnClickListener {
    public final RadioFilterBinding dialogView;
    public final ViewerActivity viewerActivity;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        String replyType;
        RadioFilterBinding radioFilterBinding = this.dialogView;
        ViewerActivity viewerActivity = this.viewerActivity;
        Intrinsics.checkNotNullParameter(radioFilterBinding, "$dialogView");
        Intrinsics.checkNotNullParameter(viewerActivity, "this$0");
        int checkedRadioButtonId = radioFilterBinding.sortGroup.getCheckedRadioButtonId();
        // Assumes a button is checked: with none, the id is -1, findViewById returns null and this
        // line throws.
        replyType = ((RadioButton) radioFilterBinding.sortGroup.findViewById(checkedRadioButtonId)).getText().toString();
        // The returned Disposable is stored in the activity's subscription field and replaces any
        // earlier one held there.
        viewerActivity.subscription = ((ChordApi) viewerActivity.serviceLazy.getValue()).reportChord(viewerActivity.chordId, replyType).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ViewerReportConsumer(viewerActivity));
        // Dismissing happens right after subscribing, so the dialog closes without waiting for the
        // network reply.
        dialogInterface.dismiss();
    }

    public RadioDialogClickListener(RadioFilterBinding radioFilterBinding, ViewerActivity viewerActivity) {
        this.dialogView = radioFilterBinding;
        this.viewerActivity = viewerActivity;
    }
}
