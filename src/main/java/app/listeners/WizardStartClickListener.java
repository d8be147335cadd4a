/*
 * Finish handler for WizardActivity. It logs two analytics events whose names end with the chosen
 * language and theme, and saves the wizard's choices into the preference model through
 * WizardSaveCallback in a Realm transaction. It then restarts the app at SplashActivity with a
 * cleared task and closes the wizard.
 */
package app.listeners;

import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galvivo.uchord.activity.SplashActivity;
import com.galvivo.uchord.activity.WizardActivity;
import com.galvivo.uchord.model.database.PreferenceModel;
import com.safedk.android.utils.Logger;

import app.theme.AppUtilsKt;

import kotlin.jvm.internal.Intrinsics;

public final class WizardStartClickListener implements View.OnClickListener {
    public final WizardActivity activity;

    @Override
    public final void onClick(View v) {
        WizardActivity this$0 = activity;
        Intrinsics.checkNotNullParameter(this$0, "this$0");

        AnalyticsKt.getAnalytics(Firebase.INSTANCE)
                .logEvent(Intrinsics.stringPlus("song_language_", this$0.selectedLanguage), new Bundle());

        AnalyticsKt.getAnalytics(Firebase.INSTANCE)
                .logEvent(Intrinsics.stringPlus("theme_changed_to_", this$0.selectedTheme), new Bundle());

        PreferenceModel model = AppUtilsKt.getPreferenceModel(this$0.preferences);

        // Realm's executeTransaction runs synchronously, so the choices are stored before
        // SplashActivity is started below.
        this$0.preferences.executeTransaction(new WizardSaveCallback(model, this$0));

        Intent i2 = new Intent(this$0, SplashActivity.class);
        // NEW_TASK together with CLEAR_TASK clears the existing task, so going back from the
        // splash screen cannot return to the wizard.
        i2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivityWithLog(this$0, i2);
        // finish also closes this activity directly.
        this$0.finish();
    }

    public WizardStartClickListener(WizardActivity activity) {
        this.activity = activity;
    }

    // Logs the call through SafeDK before starting the activity
    public static void startActivityWithLog(Activity activity, Intent intent) {
        // Writes a fixed debug line through SafeDK's Logger and then starts the intent; a null
        // intent is still logged, but nothing starts.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
