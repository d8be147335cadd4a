/*
 * Click handler that hides ViewerActivity's overlay by calling setOverlayVisible(false).
 */
package app.listeners;

import android.view.View;

import com.galvivo.uchord.activity.ViewerActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ViewerToggleClickListener implements View.OnClickListener {
    public final ViewerActivity activity;

    @Override
    public final void onClick(View v) {
        ViewerActivity this$0 = activity;
        // Throws if the captured activity is null.
        Intrinsics.checkNotNullParameter(this$0, "this$0");

        this$0.setOverlayVisible(false);
    }

    public ViewerToggleClickListener(ViewerActivity activity) {
        this.activity = activity;
    }
}
