package app.listeners;

import android.view.View;

import com.galvivo.uchord.activity.LanguageActivity;

/**
 * Switches the song language to Malay when its view is tapped.
 */
public final class LanguageMalaysiaClickListener implements View.OnClickListener {
  public final LanguageActivity activity;

  public LanguageMalaysiaClickListener(LanguageActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    activity.changeLanguage("ms");
  }
}
