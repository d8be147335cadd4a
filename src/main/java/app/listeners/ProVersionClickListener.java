/*
 * Opens the store listing of a separate package from the main screen, falling back to the web
 * listing when no app handles the market link.
 */
package app.listeners;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.galvivo.uchord.activity.MainActivity;
import com.safedk.android.utils.Logger;

public final class ProVersionClickListener implements View.OnClickListener {
  public final MainActivity activity;

  public ProVersionClickListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    // The package id is fixed here rather than read from the running app, unlike
    // MarketOpenClickListener.
    Uri uri = Uri.parse("market://details?id=" + "com.example.uchord.pro");
    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
    try {
      // No analytics event is logged for this tap, in contrast to the splash screen's store
      // button.
      startActivityWithLog(activity, intent);
    } catch (ActivityNotFoundException e1) {
      // no store app installed, fall back to the web page
      startActivityWithLog(activity,
          new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + "com.example.uchord.pro")));
    }
  }

    /**
     * Writes a fixed Logger.d line and then starts the intent; a null intent stops after the log
     * line.
     */
    public static void startActivityWithLog(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) return;
        activity.startActivity(intent);
    }
}
