/*
 * Runnable that calls the splash activity's session check and routing, so that the call can be
 * handed to code expecting a Runnable.
 */
package app.listeners;

import com.galvivo.uchord.activity.SplashActivity;

public final class DelayedStartRunnable implements Runnable {
  public final SplashActivity activity;

  public DelayedStartRunnable(SplashActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    activity.checkSessionAndRoute();
  }
}
