/*
 * RxJava error callback for ViewerActivity. It turns the Throwable into a message with
 * AppUtilsKt.getErrorMessage and switches the viewer to its "error" state with that message.
 */
package app.listeners;

import io.reactivex.functions.Consumer;

import com.galvivo.uchord.activity.ViewerActivity;

import app.theme.AppUtilsKt;

import kotlin.jvm.internal.Intrinsics;

public final class ViewerErrorConsumer implements Consumer {
    public final ViewerActivity activity;

    @Override
    public final void accept(Object it) {
        ViewerActivity this$0 = activity;
        Throwable t = (Throwable) it;
        // Throws if the captured activity is null, before the state changes.
        Intrinsics.checkNotNullParameter(this$0, "this$0");

        this$0.setViewState("error", AppUtilsKt.getErrorMessage(this$0, t));
    }

    public ViewerErrorConsumer(ViewerActivity activity) {
        this.activity = activity;
    }
}
