package app.listeners;

import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;
import android.os.Bundle;
import android.view.View;

import com.galvivo.uchord.activity.SplashActivity;

/**
 * Asks the server again after a failed start and logs the retry.
 */
public final class RetryClickListener implements View.OnClickListener {
  public final SplashActivity activity;

  public RetryClickListener(SplashActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    activity.checkSessionAndRoute();
    AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("splash_retry", new Bundle());
  }
}
