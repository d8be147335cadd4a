/*
 * Realm transaction that records the current time as the preference's last popular update and
 * saves the preference row.
 */
package app.listeners;

import com.galvivo.uchord.activity.SplashActivity;

import java.util.Date;

import io.realm.Realm;

public final class LastOpenDateCallback implements Realm.Transaction {
  public final SplashActivity activity;

  public LastOpenDateCallback(SplashActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void execute(Realm realm) {
    activity.preference.setLastPopularUpdate(new Date());
    realm.insertOrUpdate(activity.preference);
  }
}
