package app.listeners;

import android.view.View;

import com.galvivo.uchord.activity.ViewerActivity;

/**
 * Sends the "dark_mode" key through onMenuSelected, like the other viewer buttons.
 */
public final class DarkModeClickListener implements View.OnClickListener {
  public final ViewerActivity activity;

  public DarkModeClickListener(ViewerActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    activity.onMenuSelected("dark_mode");
  }
}
