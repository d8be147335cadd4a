/*
 * Click handler that routes the text screen's back control through the activity's normal back
 * handling.
 */
package app.listeners;

import android.view.View;

import com.galvivo.uchord.activity.TextActivity;

public final class TextBackClickListener implements View.OnClickListener {
  public final TextActivity activity;

  public TextBackClickListener(TextActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    activity.onBackPressed();
  }
}
