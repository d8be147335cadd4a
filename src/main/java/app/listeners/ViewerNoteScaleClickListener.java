/*
 * Click handler that asks ViewerActivity to handle its "note_scale" menu entry, the same key its
 * menu selection uses.
 */
package app.listeners;

import android.view.View;

import com.galvivo.uchord.activity.ViewerActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ViewerNoteScaleClickListener implements View.OnClickListener {
    public final ViewerActivity activity;

    @Override
    public final void onClick(View v) {
        ViewerActivity this$0 = activity;
        // Throws if the captured activity is null.
        Intrinsics.checkNotNullParameter(this$0, "this$0");

        this$0.onMenuSelected("note_scale");
    }

    public ViewerNoteScaleClickListener(ViewerActivity activity) {
        this.activity = activity;
    }
}
