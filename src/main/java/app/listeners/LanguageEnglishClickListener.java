/*
 * Click handler on the language screen that switches the app language to the code "en" through the
 * activity.
 */
package app.listeners;

import android.view.View;

import com.galvivo.uchord.activity.LanguageActivity;

public final class LanguageEnglishClickListener implements View.OnClickListener {
  public final LanguageActivity activity;

  public LanguageEnglishClickListener(LanguageActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    activity.changeLanguage("en");
  }
}
