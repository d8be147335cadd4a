/*
 * Click handler that asks the chord viewer to run its "auto_scroll" menu action, the same way a
 * menu selection would.
 */
package app.listeners;

import android.view.View;

import com.galvivo.uchord.activity.ViewerActivity;

public final class AutoScrollClickListener implements View.OnClickListener {
  public final ViewerActivity activity;

  public AutoScrollClickListener(ViewerActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    // The key must match a case handled by ViewerActivity.onMenuSelected.
    activity.onMenuSelected("auto_scroll");
  }
}
