/*
 * A click listener bound to one AboutActivity; each tap hands off to that activity's back
 * handling, so the on-screen control and the system back key take one path.
 */
package app.listeners;

import android.view.View;

import com.galvivo.uchord.activity.AboutActivity;

/**
 * Leaves the screen as the back key does.
 */
public final class AboutBackClickListener implements View.OnClickListener {
  public final AboutActivity activity;

  public AboutBackClickListener(AboutActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    activity.onBackPressed();
  }
}
