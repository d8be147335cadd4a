/*
 * Realm transaction run on the splash screen that counts app opens in the preference row, with the
 * stored count capped at 14.
 */
package app.listeners;

import android.util.Log;

import com.galvivo.uchord.activity.SplashActivity;
import com.galvivo.uchord.model.database.PreferenceModel;

import io.realm.Realm;

public final class OpenCountCallback implements Realm.Transaction {
  public final SplashActivity activity;

  public OpenCountCallback(SplashActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void execute(Realm realm) {
    int openCount = activity.preference.getOpenCount(); //.:: save session / usage count

    // don't save too high count
    if (openCount < 14) {
      // Counts from 0 to 13 are raised by one and saved, so 13 becomes 14; at 14 or above nothing
      // is written and the count stays put.
      activity.preference.setOpenCount(openCount + 1);
      realm.insertOrUpdate(activity.preference);
    }

    // Logs the stored count whether or not it changed in this run.
    Log.d("UCHORD_DEBUG", "Open -> " + activity.preference.getOpenCount());
  }
}
