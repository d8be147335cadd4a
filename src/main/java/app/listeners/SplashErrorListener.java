package app.listeners;

import io.reactivex.functions.Consumer;

import com.galvivo.uchord.activity.SplashActivity;

import app.theme.AppUtilsKt;

/**
 * Hands a failed recommendation request to the splash with the message for that failure.
 */
public final class SplashErrorListener implements Consumer {
  public final SplashActivity activity;

  public SplashErrorListener(SplashActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void accept(Object it) {
    activity.handleServerResponse(AppUtilsKt.getErrorMessage(activity, (Throwable) it));
  }
}
