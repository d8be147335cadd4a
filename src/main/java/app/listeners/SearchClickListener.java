/*
 * Click handler that calls clearSearch on the captured SearchActivity, throwing first if that
 * activity is null.
 */
package app.listeners;

import android.view.View;

import com.galvivo.uchord.activity.SearchActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SearchClickListener implements View.OnClickListener {
    public final SearchActivity activity;

    @Override
    public final void onClick(View view) {
        SearchActivity searchActivity = this.activity;
        Intrinsics.checkNotNullParameter(searchActivity, "this$0");
        searchActivity.clearSearch();
    }

    public SearchClickListener(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }
}
