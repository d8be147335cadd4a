package app.listeners;

import android.view.View;

import com.galvivo.uchord.activity.SplashActivity;

/**
 * Leads on from the continue-anyway notice to the main screen.
 */
public final class UnderstandClickListener implements View.OnClickListener {
  public final SplashActivity activity;

  public UnderstandClickListener(SplashActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    activity.navigateToMain();
  }
}
