/*
 * RxJava error callback for the song request sent by RequestSubmitClickListener. It ends the
 * loading state and shows a short generic toast.
 */
package app.listeners;

import io.reactivex.functions.Consumer;

import android.widget.Toast;

import com.galvivo.uchord.activity.RequestActivity;

import kotlin.jvm.internal.Intrinsics;

public final class RequestErrorConsumer implements Consumer {
    public final RequestActivity activity;

    @Override
    public final void accept(Object it) {
        RequestActivity this$0 = activity;
        Throwable t = (Throwable) it;
        Intrinsics.checkNotNullParameter(this$0, "this$0");

        // Loading is cleared first, so the screen leaves its busy state even though the request
        // failed; the same fixed text is shown for every kind of error.
        this$0.setLoading(false);

        Toast.makeText(this$0, "Something went wrong", Toast.LENGTH_SHORT).show();
    }

    public RequestErrorConsumer(RequestActivity activity) {
        this.activity = activity;
    }
}
