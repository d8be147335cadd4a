package app.listeners;

import com.galvivo.uchord.activity.SplashActivity;

import java.util.Date;

import f.b.a0;

/**
 * The date is taken when the callback runs, not when it is created.
 */
public final class LastOpenDateCallback implements a0.a {
  public final SplashActivity activity;

  public LastOpenDateCallback(SplashActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void a(a0 message) {
    activity.preference.setLastSyncDate(new Date());
    message.o(activity.preference);
  }
}
