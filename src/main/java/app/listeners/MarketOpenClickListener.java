/*
 * Opens this app's own Play Store listing from the splash screen. It tries the store app's market
 * link first and falls back to the web listing if no app can take it. Either way the tap is then
 * logged to Firebase Analytics.
 */
package app.listeners;

import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.galvivo.uchord.activity.SplashActivity;
import com.safedk.android.utils.Logger;

public final class MarketOpenClickListener implements View.OnClickListener {
  public final SplashActivity activity;

  public MarketOpenClickListener(SplashActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    // The app's own package name forms the listing id, so the link follows whatever package the
    // build is installed under.
    String packageName = activity.getPackageName();
    Uri uri = Uri.parse("market://details?id=" + packageName);
    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
    // NO_HISTORY keeps the store screen out of the back stack once the user leaves it, and
    // MULTIPLE_TASK is combined with it as the intent's launch flags.
    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
    try {
      startActivityWithLog(activity, intent);
    } catch (ActivityNotFoundException e1) {
      // no store app installed, fall back to the web page
      startActivityWithLog(activity,
          new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
    }
    // Logged only after the launch attempt returns without an exception.
    AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("splash_update", new Bundle());
  }

    /**
     * Writes a fixed Logger.d line and then starts the intent. A null intent returns after the log
     * line without starting anything.
     */
    public static void startActivityWithLog(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) return;
        activity.startActivity(intent);
    }
}
