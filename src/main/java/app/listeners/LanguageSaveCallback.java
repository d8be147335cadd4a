package app.listeners;

import com.galvivo.uchord.activity.LanguageActivity;
import com.galvivo.uchord.model.database.PreferenceModel;

import f.b.a0;

/**
 * Language activity -> preference Action -> Change language in preference table
 */
public final class LanguageSaveCallback implements a0.a {
  public final PreferenceModel preference;
  public final String language;

  public LanguageSaveCallback(PreferenceModel preferenceModel, String language) {
    this.preference = preferenceModel;
    this.language = language;
  }

  @Override
  public final void a(a0 message) {
    // The last sync date is cleared in the same write as the language change.
    preference.setLastSyncDate(null);
    preference.setLanguageCode(this.language);
    message.o(preference);
  }
}
