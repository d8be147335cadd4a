/*
 * Lets the user pick the song language from the codes en, id and ms. onCreate binds the layout and
 * marks the current choice with a check icon. It recolors the rows in dark mode and gives each
 * option a listener that holds this activity. changeLanguage, the public entry those options lead
 * to, logs an analytics event and saves the code into the stored PreferenceModel inside a Realm
 * transaction. It then restarts the app at SplashActivity in a fresh task. The Realm opened in the
 * instance initializer serves both the ThemeManager and these preference reads and writes.
 */
package com.galvivo.uchord.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;

import com.galvivo.uchord.R;
import com.galvivo.uchord.model.database.PreferenceModel;
import com.safedk.android.utils.Logger;

import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;

import app.listeners.LanguageBackClickListener;
import app.listeners.LanguageEnglishClickListener;
import app.listeners.LanguageIndonesiaClickListener;
import app.listeners.LanguageMalaysiaClickListener;
import app.listeners.LanguageSaveCallback;
import app.theme.AppUtilsKt;
import app.theme.ThemeManager;
import app.ui.binding.LanguageOptionsBinding;
import app.ui.binding.LanguageScreenBinding;
import app.ui.binding.ToolbarBinding;

import io.realm.Realm;

import kotlin.jvm.internal.Intrinsics;

public final class LanguageActivity extends AppCompatActivity {
    public static final int DEFAULT_FLAG = 0;
    public LanguageScreenBinding viewMain;
    public Realm realm;
    public ThemeManager themeHelper;

    {
        realm = Realm.getDefaultInstance();
        Intrinsics.checkNotNullExpressionValue(realm, "getDefaultInstance()");
    }
    
    /**
     * The event name embeds the code, so code "id" logs the event song_language_id with empty
     * parameters.
     */
    public final void changeLanguage(String code) {
        Bundle params = new Bundle();
        AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent(("song_language_" + code), params);
        PreferenceModel model = AppUtilsKt.getPreferenceModel(realm);
        // The save runs synchronously through executeTransaction on the main thread, which App's
        // Realm configuration permits.
        realm.executeTransaction(new LanguageSaveCallback(model, code));
        Intent intent = new Intent(this, SplashActivity.class);
        // NEW_TASK together with CLEAR_TASK removes every activity already in the task, so the app
        // restarts from SplashActivity instead of leaving earlier screens on the back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        safedkStartActivity(this, intent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        themeHelper = new ThemeManager(this, realm);
        View view = getLayoutInflater().inflate(R.layout.activity_language, null, false);
        // Id of the view reported when a required child is missing
        int missingId = R.id.button;
        View buttonView = view.findViewById(R.id.button);
        if (buttonView != null) {
            LanguageOptionsBinding button = LanguageOptionsBinding.bind(buttonView);
            View toolbarView = view.findViewById(R.id.toolbar);
            if (toolbarView != null) {
                ToolbarBinding toolbar = ToolbarBinding.bind(toolbarView);
                LinearLayout root = (LinearLayout) view;
                viewMain = new LanguageScreenBinding(root, button, toolbar);
                Intrinsics.checkNotNullExpressionValue(viewMain, "inflate(layoutInflater)");
                setContentView(root);
                viewMain.toolbar.txtTitle.setText(getString(R.string.song_language));
                viewMain.toolbar.btnBack.setOnClickListener(new LanguageBackClickListener(this));
                Drawable selectedButton = ContextCompat.getDrawable(this, R.drawable.ic_circle_check_white);
                // The code is taken from the stored preference, then from the device country code,
                // then falls back to "en".
                String selectedLanguage = AppUtilsKt.getPreferenceModel(realm).getLanguageCode();
                if (selectedLanguage == null) {
                    selectedLanguage = AppUtilsKt.getCountryCode(this);
                    if (selectedLanguage == null) {
                        selectedLanguage = "en";
                    }
                }
                // The match is exact and case-sensitive, so any other value becomes "en"; for
                // example, "ID" or "us" both mark English, and the next switch always hits one of
                // its cases.
                switch (selectedLanguage) {
                    case "en":
                        break;
                    case "id":
                        break;
                    case "ms":
                        break;
                    default:
                        selectedLanguage = "en";
                        break;
                }
                // Exactly one of the three icons gets the check drawable.
                switch (selectedLanguage) {
                    case "en":
                        viewMain.button.iconLangAmerica.setImageDrawable(selectedButton);
                        break;
                    case "id":
                        viewMain.button.iconLangIndonesia.setImageDrawable(selectedButton);
                        break;
                    case "ms":
                        viewMain.button.iconLangMalaysia.setImageDrawable(selectedButton);
                        break;
                }
                // In dark mode all three titles and all three icons, including the checked one,
                // are tinted with colorText.
                if (themeHelper.isDarkMode()) {
                    int textColor = ContextCompat.getColor(this, R.color.colorText);
                    viewMain.button.americaTitle.setTextColor(textColor);
                    viewMain.button.indonesiaTitle.setTextColor(textColor);
                    viewMain.button.malaysiaTitle.setTextColor(textColor);
                    ImageViewCompat.setImageTintList(
                            viewMain.button.iconLangAmerica,
                            ColorStateList.valueOf(textColor)
                    );
                    ImageViewCompat.setImageTintList(
                            viewMain.button.iconLangIndonesia,
                            ColorStateList.valueOf(textColor)
                    );
                    ImageViewCompat.setImageTintList(
                            viewMain.button.iconLangMalaysia,
                            ColorStateList.valueOf(textColor)
                    );
                }
                viewMain.button.americaButton.setOnClickListener(new LanguageEnglishClickListener(this));
                viewMain.button.indonesiaButton.setOnClickListener(new LanguageIndonesiaClickListener(this));
                viewMain.button.malaysiaButton.setOnClickListener(new LanguageMalaysiaClickListener(this));
                return;
            }
            // Only the toolbar lookup can fail here; when the button lookup fails, missingId still
            // holds its initial R.id.button.
            missingId = R.id.toolbar;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    // Starts the activity unless the intent is null
    public static void safedkStartActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        themeHelper.release();
    }
}
