/*
 * Shows a welcome screen with three language options, keyed by the codes "en", "id" and "ms", and
 * a default or dark theme option. onCreate builds the SettingsBinding by hand from the inflated
 * layout and picks the starting language. It then marks the current choices and attaches the click
 * listeners. selectedLanguage and selectedTheme hold the current choices; applyLanguage and
 * applyTheme redraw the check icons and then store the name they were given. Both read viewMain,
 * so they work only after onCreate has assigned it.
 */
package com.galvivo.uchord.activity;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;

import com.galvivo.uchord.R;

import app.listeners.WizardDarkClickListener;
import app.listeners.WizardEnglishClickListener;
import app.listeners.WizardStartClickListener;
import app.listeners.WizardDefaultClickListener;
import app.listeners.WizardIdClickListener;
import app.listeners.WizardMsClickListener;
import app.ui.binding.LanguageOptionsBinding;
import app.ui.binding.SettingsBinding;
import app.ui.binding.ToolbarBinding;
import app.theme.ThemeManager;
import app.theme.AppUtilsKt;

import io.realm.Realm;

public final class WizardActivity extends AppCompatActivity {

    public static final int INITIAL_STATE = 0;
    public SettingsBinding viewMain;
    public ThemeManager themeHelper;

    public Realm preferences;
    public String selectedLanguage;
    public String selectedTheme;

    public WizardActivity() {
        super();
        // Taken in the constructor, before onCreate, so the same Realm instance is ready for
        // ThemeManager and for the preference reads in onCreate.
        preferences = Realm.getDefaultInstance();
        selectedLanguage = "en";
        // Nothing in onCreate changes selectedTheme before applyTheme is called, so the screen
        // always opens with the default option checked.
        selectedTheme = "default";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        themeHelper = new ThemeManager(this, preferences);
        AppUtilsKt.getPreferenceModel(preferences);

        // Inflated with no parent and not attached; the same root is later given to
        // setContentView. The layout root must be a ScrollView, or the cast when building
        // SettingsBinding throws ClassCastException.
        View root = getLayoutInflater().inflate(R.layout.activity_wizard, null, false);
        SettingsBinding binding = null;
        // Each view is looked up in turn; missingId names the first one not found
        int missingId = R.id.btnDarkMode;
        LinearLayout btnDarkMode = (LinearLayout) root.findViewById(R.id.btnDarkMode);
        if (btnDarkMode != null) {
            missingId = R.id.btnLightMode;
            LinearLayout btnLightMode = (LinearLayout) root.findViewById(R.id.btnLightMode);
            if (btnLightMode != null) {
                missingId = R.id.btnSave;
                LinearLayout btnSave = (LinearLayout) root.findViewById(R.id.btnSave);
                if (btnSave != null) {
                    missingId = R.id.button;
                    View buttonView = root.findViewById(R.id.button);
                    if (buttonView != null) {
                        // The included language options view gets its own binding, which supplies
                        // the language buttons and icons used by applyLanguage and the listeners.
                        LanguageOptionsBinding button = LanguageOptionsBinding.bind(buttonView);
                        missingId = R.id.iconDarkMode;
                        ImageView iconDarkMode = (ImageView) root.findViewById(R.id.iconDarkMode);
                        if (iconDarkMode != null) {
                            missingId = R.id.iconLightMode;
                            ImageView iconLightMode = (ImageView) root.findViewById(R.id.iconLightMode);
                            if (iconLightMode != null) {
                                missingId = R.id.titleLangIndonesia;
                                TextView titleLangIndonesia = (TextView) root.findViewById(R.id.titleLangIndonesia);
                                if (titleLangIndonesia != null) {
                                    missingId = R.id.toolbar;
                                    View toolbarView = root.findViewById(R.id.toolbar);
                                    if (toolbarView != null) {
                                        ToolbarBinding toolbar = ToolbarBinding.bind(toolbarView);
                                        // Reached only when all eight lookups returned non-null,
                                        // so on any miss binding stays null and missingId still
                                        // names that view.
                                        binding = new SettingsBinding((ScrollView) root, btnDarkMode, btnLightMode,
                                                btnSave, button, iconDarkMode, iconLightMode, titleLangIndonesia, toolbar);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Fails with the resource name of the first view not found, in the form "package:id/name",
        // e.g. "com.galvivo.uchord:id/btnSave".
        if (binding == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        }
        // Must be assigned before applyLanguage, applyTheme and the listener setup below, all of
        // which read viewMain.
        viewMain = binding;
        setContentView(root);
        viewMain.toolbar.txtTitle.setText(getString(R.string.welcome));
        viewMain.toolbar.btnBack.setVisibility(View.GONE);

        // The language falls back in order: the value from M(), then the device country code, then
        // "en". The switch keeps only the three supported codes, so a country code of "fr" ends as
        // "en", while a stored "ms" is kept.
        String nameLang = AppUtilsKt.getPreferenceModel(preferences).M();
        if (nameLang == null) {
            nameLang = AppUtilsKt.getCountryCode(this);
            if (nameLang == null) {
                nameLang = "en";
            }
        }
        // nameLang is never null here, which a String switch needs to avoid a
        // NullPointerException.
        switch (nameLang) {
            case "en":
            case "id":
            case "ms":
                selectedLanguage = nameLang;
                break;
            default:
                selectedLanguage = "en";
        }

        applyLanguage(selectedLanguage);
        applyTheme(selectedTheme);

        // Every listener gets this activity, so it can reach the activity's public fields and
        // apply methods.
        viewMain.button.americaButton.setOnClickListener(new WizardEnglishClickListener(this));
        viewMain.button.indonesiaButton.setOnClickListener(new WizardIdClickListener(this));
        viewMain.button.malaysiaButton.setOnClickListener(new WizardMsClickListener(this));
        viewMain.optionsLayout.setOnClickListener(new WizardDefaultClickListener(this));
        viewMain.headerLayout.setOnClickListener(new WizardDarkClickListener(this));
        viewMain.footerLayout.setOnClickListener(new WizardStartClickListener(this));
    }

    /**
     * Clears both theme icons, then checks the light-mode icon for "default" or the dark-mode icon
     * for "dark". Any other name, null included, leaves both unchecked yet is still stored in
     * selectedTheme.
     */
    public final void applyTheme(String themeName) {
        Drawable iconEmpty = ContextCompat.getDrawable(this, R.drawable.ic_circle_white);
        Drawable iconCheck = ContextCompat.getDrawable(this, R.drawable.ic_circle_check_white);

        viewMain.iconLightMode.setImageDrawable(iconEmpty);
        viewMain.iconDarkMode.setImageDrawable(iconEmpty);

        if ("default".equals(themeName)) {
            viewMain.iconLightMode.setImageDrawable(iconCheck);
        } else if ("dark".equals(themeName)) {
            viewMain.iconDarkMode.setImageDrawable(iconCheck);
        }

        // Tints are reapplied on every call with fixed colors, colorText for light and colorWhite
        // for dark, whatever theme is selected.
        tintIcon(viewMain.iconLightMode, ContextCompat.getColor(this, R.color.colorText));
        tintIcon(viewMain.iconDarkMode, ContextCompat.getColor(this, R.color.colorWhite));

        selectedTheme = themeName;
    }

    /**
     * ColorStateList.valueOf gives one color for every view state, so the tint does not change
     * when the icon is pressed or disabled.
     */
    public final void tintIcon(ImageView icon, int color) {
        ImageViewCompat.setImageTintList(icon, ColorStateList.valueOf(color));
    }

    /**
     * Clears all three language icons and checks the one matching "en", "id" or "ms"; an unknown
     * code leaves all three unchecked but is still stored. A null name throws NullPointerException
     * at the switch, after the icons were cleared.
     */
    public final void applyLanguage(String languageName) {
        Drawable iconEmpty = ContextCompat.getDrawable(this, R.drawable.ic_circle_white);
        Drawable iconCheck = ContextCompat.getDrawable(this, R.drawable.ic_circle_check_white);

        viewMain.button.iconLangAmerica.setImageDrawable(iconEmpty);
        viewMain.button.iconLangIndonesia.setImageDrawable(iconEmpty);
        viewMain.button.iconLangMalaysia.setImageDrawable(iconEmpty);

        switch (languageName) {
            case "en":
                viewMain.button.iconLangAmerica.setImageDrawable(iconCheck);
                break;
            case "id":
                viewMain.button.iconLangIndonesia.setImageDrawable(iconCheck);
                break;
            case "ms":
                viewMain.button.iconLangMalaysia.setImageDrawable(iconCheck);
                break;
            default:
                break;
        }

        // All three language icons share colorPrimary, so only the check drawable marks the
        // selection.
        int languageIconColor = ContextCompat.getColor(this, R.color.colorPrimary);
        tintIcon(viewMain.button.iconLangAmerica, languageIconColor);
        tintIcon(viewMain.button.iconLangIndonesia, languageIconColor);
        tintIcon(viewMain.button.iconLangMalaysia, languageIconColor);

        selectedLanguage = languageName;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ThemeManager built in onCreate, after the superclass teardown.
        themeHelper.release();
    }
}
