/*
 * Click handler that forwards a tap to RequestActivity.onBackPressed, so the on-screen back button
 * behaves the same as the system back action.
 */
package app.listeners;

import android.view.View;

import com.galvivo.uchord.activity.RequestActivity;

import kotlin.jvm.internal.Intrinsics;

public final class RequestBackClickListener implements View.OnClickListener {
    public final RequestActivity activity;

    @Override
    public final void onClick(View v) {
        RequestActivity this$0 = activity;
        // The Kotlin runtime check throws if the captured activity is null, before anything else
        // runs.
        Intrinsics.checkNotNullParameter(this$0, "this$0");

        this$0.onBackPressed();
    }

    public RequestBackClickListener(RequestActivity activity) {
        this.activity = activity;
    }
}
