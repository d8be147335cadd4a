/*
 * Bound to the splash screen's retry control; each tap runs the activity's checkSessionAndRoute
 * again, so a retry takes the same path as the first attempt.
 */
package app.listeners;

import android.view.View;

import com.galvivo.uchord.activity.SplashActivity;

/**
 * Asks the server again after a failed start.
 */
public final class RetryClickListener implements View.OnClickListener {
  public final SplashActivity activity;

  public RetryClickListener(SplashActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    activity.checkSessionAndRoute();
  }
}
