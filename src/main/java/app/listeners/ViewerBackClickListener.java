/*
 * Click handler that forwards a tap to ViewerActivity.onBackPressed, matching the system back
 * action.
 */
package app.listeners;

import android.view.View;

import com.galvivo.uchord.activity.ViewerActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ViewerBackClickListener implements View.OnClickListener {
    public final ViewerActivity activity;

    @Override
    public final void onClick(View v) {
        ViewerActivity this$0 = activity;
        // Throws through the Kotlin runtime check if the captured activity is null.
        Intrinsics.checkNotNullParameter(this$0, "this$0");

        this$0.onBackPressed();
    }

    public ViewerBackClickListener(ViewerActivity activity) {
        this.activity = activity;
    }
}
