/*
 * A click listener bound to one LanguageActivity; each tap hands off to that activity's back
 * handling, so the on-screen control and the system back key behave alike.
 */
package app.listeners;

import android.view.View;

import com.galvivo.uchord.activity.LanguageActivity;

/**
 * Leaves the screen as the back key does.
 */
public final class LanguageBackClickListener implements View.OnClickListener {
  public final LanguageActivity activity;

  public LanguageBackClickListener(LanguageActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    activity.onBackPressed();
  }
}
