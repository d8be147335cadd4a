/*
 * Click handler for the wizard that passes "id" to WizardActivity.applyLanguage.
 */
package app.listeners;

import android.view.View;

import com.galvivo.uchord.activity.WizardActivity;

import kotlin.jvm.internal.Intrinsics;

public final class WizardIdClickListener implements View.OnClickListener {
    public final WizardActivity activity;

    @Override
    public final void onClick(View v) {
        WizardActivity this$0 = activity;
        // Throws if the captured activity is null.
        Intrinsics.checkNotNullParameter(this$0, "this$0");

        this$0.applyLanguage("id");
    }

    public WizardIdClickListener(WizardActivity activity) {
        this.activity = activity;
    }

}
