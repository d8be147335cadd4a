package app.listeners;

import com.galvivo.uchord.activity.WizardActivity;
import com.galvivo.uchord.model.database.PreferenceModel;

import f.b.a0;

/**
 * Reads the wizard's selections when the callback runs, not when it is created.
 */
public final class WizardSaveCallback implements a0.a {
  public final PreferenceModel preference;
  public final WizardActivity activity;

  public WizardSaveCallback(PreferenceModel preferenceModel, WizardActivity activity) {
    this.preference = preferenceModel;
    this.activity = activity;
  }

  @Override
  public final void a(a0 message) {
    // The last sync date is cleared together with the language and theme.
    preference.setLastSyncDate(null);
    preference.setLanguageCode(activity.selectedLanguage);
    preference.setThemeName(activity.selectedTheme);
    message.o(preference);
  }
}
