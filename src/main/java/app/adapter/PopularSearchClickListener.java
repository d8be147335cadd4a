/*
 * Starts a search from a popular-search row: on click it logs a "search_start_by_popular"
 * analytics event with an empty bundle, then passes the row's keyword to searchFor on the
 * SearchActivity held by the row's view holder.
 */
package app.adapter;

import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;
import android.os.Bundle;
import android.view.View;

import app.model.chord.SearchSuggestionModel;

import com.galvivo.uchord.activity.SearchActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PopularSearchClickListener implements View.OnClickListener {
    public final SearchSuggestionModel data;
    public final SearchAdapter.PopularViewHolder holder;

    @Override
    public final void onClick(View view) {
        SearchAdapter.PopularViewHolder popularViewHolder = this.holder;
        SearchSuggestionModel searchSuggestionModel = this.data;
        Intrinsics.checkNotNullParameter(popularViewHolder, "this$0");
        Intrinsics.checkNotNullParameter(searchSuggestionModel, "$data");
        // Logging comes first, so the event is recorded even if searchFor throws.
        AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("search_start_by_popular", new Bundle());
        SearchActivity activity = popularViewHolder.activity;
        String str = searchSuggestionModel.keyword;
        // A row with a null keyword still searches, using the literal "song" as the query instead
        // of ignoring the tap.
        if (str == null) {
            str = "song";
        }
        activity.searchFor(str);
    }

    public PopularSearchClickListener(SearchAdapter.PopularViewHolder popularViewHolder, SearchSuggestionModel searchSuggestionModel) {
        this.holder = popularViewHolder;
        this.data = searchSuggestionModel;
    }
}
