/*
 * Realm transaction that stores a newly chosen language in the preference row.
 */
package app.listeners;

import com.galvivo.uchord.activity.LanguageActivity;
import com.galvivo.uchord.model.database.PreferenceModel;

import io.realm.Realm;

/**
 * Language activity -> preference Action -> Change language in preference table
 */
public final class LanguageSaveCallback implements Realm.Transaction {
  public final PreferenceModel preference;
  public final String language;

  public LanguageSaveCallback(PreferenceModel preferenceModel, String language) {
    this.preference = preferenceModel;
    this.language = language;
  }

  @Override
  public final void execute(Realm realm) {
    // The stored sync date is cleared together with the language change; LastOpenDateCallback sets
    // it again after a successful recommendation sync.
    preference.setLastPopularUpdate(null);
    preference.setLanguageCode(this.language);
    realm.insertOrUpdate(preference);
  }
}
