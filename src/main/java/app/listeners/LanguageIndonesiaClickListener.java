package app.listeners;

import android.view.View;

import com.galvivo.uchord.activity.LanguageActivity;

/**
 * Switches the song language to Indonesian when its view is tapped.
 */
public final class LanguageIndonesiaClickListener implements View.OnClickListener {
  public final LanguageActivity activity;

  public LanguageIndonesiaClickListener(LanguageActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    activity.changeLanguage("id");
  }
}
