/*
 * Save button handler for ViewerActivity that switches between saving and removing the current
 * chord, based on the activity's isSaved flag. When not saved, it runs ChordSaveTransaction on the
 * activity's realm, updates the button, sets the flag and shows a toast. When saved, it asks for
 * confirmation and leaves removal to ChordRemoveClickListener. Each path logs its own analytics
 * event.
 */
package app.listeners;

import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.galvivo.uchord.R;
import com.galvivo.uchord.activity.ViewerActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ViewerSaveClickListener implements View.OnClickListener {
    public final ViewerActivity activity;

    @Override
    public final void onClick(View view) {
        ViewerActivity this$0 = activity;
        Intrinsics.checkNotNullParameter(this$0, "this$0");

        // Without chord content there is nothing to save or remove, and no analytics event is
        // logged.
        if (this$0.chordContent == null) {
            Log.d("APP_DEBUG", "No content");
            return;
        }

        // isSaved is set only after the transaction and the button update both succeed, so a
        // failed save leaves the next tap on this same save path.
        if (!this$0.isSaved) {
            try {
                this$0.realm.executeTransaction(new ChordSaveTransaction(this$0));

                this$0.updateSaveButton(true);

                this$0.isSaved = true;
                Toast.makeText(this$0, this$0.getString(R.string.msg_saved_successfully), Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                // Any exception from the transaction becomes a toast of its message;
                // String.valueOf turns a null message into "null".
                Toast.makeText(this$0, String.valueOf(e.getMessage()), Toast.LENGTH_SHORT).show();
            }

            // This event sits outside the try, so it is logged whether the save succeeded or
            // failed.
            AnalyticsKt.getAnalytics(Firebase.INSTANCE)
                    .logEvent("viewer_chord_save", new Bundle());
            return;
        }

        // The No button has no listener and only dismisses the dialog. isSaved is not changed
        // here, only by whatever ChordRemoveClickListener does.
        new AlertDialog.Builder(this$0)
                .setTitle(R.string.remove)
                .setMessage(R.string.msg_remove_chord)
                .setPositiveButton(R.string.yes, new ChordRemoveClickListener(this$0))
                .setNegativeButton(R.string.no, null)
                .show();

        // The remove event is logged when the dialog opens, before the user answers.
        AnalyticsKt.getAnalytics(Firebase.INSTANCE)
                .logEvent("viewer_chord_remove", new Bundle());
    }

    public ViewerSaveClickListener(ViewerActivity activity) {
        this.activity = activity;
    }
}
