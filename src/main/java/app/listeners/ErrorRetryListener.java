package app.listeners;

import android.view.View;

import com.galvivo.uchord.activity.ViewerActivity;

/**
 * Loads the chord again from the viewer's error state.
 */
public final class ErrorRetryListener implements View.OnClickListener {
  public final ViewerActivity activity;

  public ErrorRetryListener(ViewerActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    activity.loadChordData();
  }
}
