/*
 * Click handler on the splash screen that switches the inner flipper to its fourth child and logs
 * an analytics event.
 */
package app.listeners;

import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;
import android.os.Bundle;
import android.view.View;

import com.galvivo.uchord.activity.SplashActivity;

public final class ContinueAnywayClickListener implements View.OnClickListener {
  public final SplashActivity activity;

  public ContinueAnywayClickListener(SplashActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    // Child indices are zero-based, so 3 selects the fourth view in the flipper.
    activity.viewMain.innerFlipper.setDisplayedChild(3);
    AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("splash_continue_anyway", new Bundle());
  }
}
