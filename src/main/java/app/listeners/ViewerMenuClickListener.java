/*
 * Shows the chord viewer's overflow menu, anchored to the tapped view, and sends item taps to
 * ViewerMenuItemClickListener.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.galvivo.uchord.R;
import com.galvivo.uchord.activity.ViewerActivity;

public final class ViewerMenuClickListener implements View.OnClickListener {
  public final ViewerActivity activity;

  public ViewerMenuClickListener(ViewerActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    // A new PopupMenu is built on every click, so no menu state is kept between taps.
    PopupMenu menu = new PopupMenu(activity, view);
    menu.inflate(R.menu.viewer_menu);
    menu.setOnMenuItemClickListener(new ViewerMenuItemClickListener(activity));
    menu.show();
  }
}
