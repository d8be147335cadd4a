/*
 * Realm transaction that saves the setup wizard's choices into the preference row.
 */
package app.listeners;

import com.galvivo.uchord.activity.WizardActivity;
import com.galvivo.uchord.model.database.PreferenceModel;

import io.realm.Realm;

public final class WizardSaveCallback implements Realm.Transaction {
  public final PreferenceModel preference;
  public final WizardActivity activity;

  public WizardSaveCallback(PreferenceModel preferenceModel, WizardActivity activity) {
    this.preference = preferenceModel;
    this.activity = activity;
  }

  @Override
  public final void execute(Realm realm) {
    // Clears the stored sync date along with the new language and theme; LastOpenDateCallback sets
    // it again after a successful recommendation sync.
    preference.setLastPopularUpdate(null);
    // Language and theme are read from the activity when the transaction runs, not when the
    // callback is constructed, so later changes to the selection are picked up.
    preference.setLanguageCode(activity.selectedLanguage);
    preference.setAppTheme(activity.selectedTheme);
    realm.insertOrUpdate(preference);
  }
}
