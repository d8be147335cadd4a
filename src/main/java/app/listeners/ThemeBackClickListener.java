/*
 * Click handler that routes the theme screen's back control through the activity's normal back
 * handling.
 */
package app.listeners;

import android.view.View;

import com.galvivo.uchord.activity.ThemeActivity;

public final class ThemeBackClickListener implements View.OnClickListener {
  public final ThemeActivity activity;

  public ThemeBackClickListener(ThemeActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    activity.onBackPressed();
  }
}
