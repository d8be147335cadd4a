/*
 * Starts a search from a history row: on click it logs a "search_start_by_history" analytics event
 * with an empty bundle, then passes the row's keyword to searchFor on the SearchActivity held by
 * the row's view holder.
 */
package app.adapter;

import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;
import android.os.Bundle;
import android.view.View;

import app.model.chord.SearchSuggestionModel;

import com.galvivo.uchord.activity.SearchActivity;

import kotlin.jvm.internal.Intrinsics;

public final class HistorySearchClickListener implements View.OnClickListener {
    public final SearchAdapter.HistoryViewHolder holder;
    public final SearchSuggestionModel data;

    @Override
    public final void onClick(View view) {
        SearchAdapter.HistoryViewHolder historyViewHolder = this.holder;
        SearchSuggestionModel searchSuggestionModel = this.data;
        Intrinsics.checkNotNullParameter(historyViewHolder, "this$0");
        Intrinsics.checkNotNullParameter(searchSuggestionModel, "$data");
        // The event is logged before searchFor is called, so it is recorded even if the search
        // itself throws.
        AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("search_start_by_history", new Bundle());
        SearchActivity activity = historyViewHolder.activity;
        String str = searchSuggestionModel.keyword;
        // A suggestion with no keyword still runs a search, using the literal "song" as the query
        // instead of ignoring the click.
        if (str == null) {
            str = "song";
        }
        activity.searchFor(str);
    }

    public HistorySearchClickListener(SearchAdapter.HistoryViewHolder historyViewHolder, SearchSuggestionModel searchSuggestionModel) {
        this.holder = historyViewHolder;
        this.data = searchSuggestionModel;
    }
}
