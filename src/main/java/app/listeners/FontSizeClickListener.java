/*
 * Click handler that asks the chord viewer to run its "font_size" menu action, the same way a menu
 * selection would.
 */
package app.listeners;

import android.view.View;

import com.galvivo.uchord.activity.ViewerActivity;

public final class FontSizeClickListener implements View.OnClickListener {
  public final ViewerActivity activity;

  public FontSizeClickListener(ViewerActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    activity.onMenuSelected("font_size");
  }
}
