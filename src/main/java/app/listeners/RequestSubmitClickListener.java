/*
 * Submit handler for RequestActivity. It reads the search box and trims it, and when text remains
 * it sends the text to ChordApi.requestChord. The call runs on the io scheduler, and its result
 * comes back on the main thread to RequestSuccessConsumer or RequestErrorConsumer; both clear the
 * loading state set here.
 */
package app.listeners;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import android.view.View;

import com.galvivo.uchord.activity.RequestActivity;

import app.api.ChordApi;
import app.ui.binding.SearchBarBinding;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class RequestSubmitClickListener implements View.OnClickListener {
    public final RequestActivity activity;

    @Override
    public final void onClick(View v) {
        RequestActivity this$0 = activity;
        Intrinsics.checkNotNullParameter(this$0, "this$0");

        SearchBarBinding binding = this$0.viewMain;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewMain");
            throw null;
        }
        String value = binding.searchInput.getText().toString();

        // Trimming drops surrounding spaces: "  Hello " is sent as "Hello", and input of only
        // spaces becomes empty, so no request is sent and loading stays off.
        String songName = StringsKt.trim(value).toString();

        if (!songName.isEmpty()) {
            this$0.setLoading(true);

            // The subscription is stored in the activity's disposable field. observeOn(mainThread)
            // is needed because both consumers touch views and show toasts.
            this$0.disposable = ((ChordApi) this$0
                    .apiService
                    .getValue())
                    .requestChord(songName)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        new RequestSuccessConsumer(this$0),
                        new RequestErrorConsumer(this$0)
                    );
        }
    }

    public RequestSubmitClickListener(RequestActivity activity) {
        this.activity = activity;
    }
}
