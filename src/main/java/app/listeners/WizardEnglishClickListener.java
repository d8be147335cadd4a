/*
 * Click handler for the wizard that passes "en" to WizardActivity.applyLanguage.
 */
package app.listeners;

import android.view.View;

import com.galvivo.uchord.activity.WizardActivity;

import kotlin.jvm.internal.Intrinsics;

public final class WizardEnglishClickListener implements View.OnClickListener {
    public final WizardActivity activity;

    @Override
    public final void onClick(View v) {
        WizardActivity this$0 = activity;
        // Throws if the captured activity is null, before the language changes.
        Intrinsics.checkNotNullParameter(this$0, "this$0");

        this$0.applyLanguage("en");
    }

    public WizardEnglishClickListener(WizardActivity activity) {
        this.activity = activity;
    }
}
