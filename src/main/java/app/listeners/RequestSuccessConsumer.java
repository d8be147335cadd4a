/*
 * Success callback for the song request. It reads the response's error flag and clears loading.
 * With no error it shows the requested message and leaves the screen; with a server-flagged error
 * it shows a generic toast and stays.
 */
package app.listeners;

import io.reactivex.functions.Consumer;

import android.widget.Toast;

import com.galvivo.uchord.R;
import com.galvivo.uchord.activity.RequestActivity;

import app.api.ChordActionResponse;
import app.api.BaseResponse;

import kotlin.jvm.internal.Intrinsics;

public final class RequestSuccessConsumer implements Consumer {
    public final RequestActivity activity;

    @Override
    public final void accept(Object it) {
        RequestActivity this$0 = activity;
        BaseResponse t = (ChordActionResponse) it;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Boolean error = t.getError();
        // A null error flag throws NullPointerException here, before loading is cleared.
        Intrinsics.checkNotNull(error);

        boolean isError = error;

        this$0.setLoading(false);

        if (!isError) {
            Toast.makeText(this$0, R.string.msg_song_requested, Toast.LENGTH_SHORT).show();
            // onBackPressed runs only on success; on an error response the activity stays open
            // with its input still in place.
            this$0.onBackPressed();
        } else {
            Toast.makeText(this$0, "Something went wrong", Toast.LENGTH_SHORT).show();
        }
    }

    public RequestSuccessConsumer(RequestActivity activity) {
        this.activity = activity;
    }
}
