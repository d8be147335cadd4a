/*
 * Click handler for the wizard that selects the "default" theme through WizardActivity.applyTheme.
 */
package app.listeners;

import android.view.View;

import com.galvivo.uchord.activity.WizardActivity;

import kotlin.jvm.internal.Intrinsics;

public final class WizardDefaultClickListener implements View.OnClickListener {
    public final WizardActivity activity;

    @Override
    public final void onClick(View v) {
        WizardActivity this$0 = activity;
        // Throws if the captured activity is null.
        Intrinsics.checkNotNullParameter(this$0, "this$0");

        this$0.applyTheme("default");
    }

    public WizardDefaultClickListener(WizardActivity activity) {
        this.activity = activity;
    }
}
