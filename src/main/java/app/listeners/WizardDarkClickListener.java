/*
 * Click handler on the setup wizard that applies the theme named "dark" through the activity.
 */
package app.listeners;

import android.view.View;

import com.galvivo.uchord.activity.WizardActivity;

public final class WizardDarkClickListener implements View.OnClickListener {
  public final WizardActivity activity;

  public WizardDarkClickListener(WizardActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    activity.applyTheme("dark");
  }
}
