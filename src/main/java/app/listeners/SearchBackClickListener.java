/*
 * Click handler that forwards a tap to SearchActivity.onBackPressed, matching the system back
 * action.
 */
package app.listeners;

import android.view.View;

import com.galvivo.uchord.activity.SearchActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SearchBackClickListener implements View.OnClickListener {
    public final SearchActivity activity;

    @Override
    public final void onClick(View v) {
        SearchActivity this$0 = activity;
        // Throws through the Kotlin runtime check if the captured activity is null.
        Intrinsics.checkNotNullParameter(this$0, "this$0");

        this$0.onBackPressed();
    }

    public SearchBackClickListener(SearchActivity activity) {
        this.activity = activity;
    }
}
