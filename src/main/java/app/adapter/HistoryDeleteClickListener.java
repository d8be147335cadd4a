/*
 * Click handler for a search-history row's delete control. It deletes the row's stored history
 * through a Realm transaction on the adapter's realm, then asks the search screen to rebuild its
 * suggestions. The adapter, holder and suggestion are captured at construction and must all be
 * non-null when the click arrives.
 */
package app.adapter;

import android.view.View;

import app.model.chord.SearchSuggestionModel;

import kotlin.jvm.internal.Intrinsics;

public final class HistoryDeleteClickListener implements View.OnClickListener {
    public final SearchAdapter adapter;
    public final SearchSuggestionModel data;
    public final SearchAdapter.HistoryViewHolder holder;

    @Override
    public final void onClick(View view) {
        SearchAdapter searchAdapter = this.adapter;
        SearchAdapter.HistoryViewHolder historyViewHolder = this.holder;
        SearchSuggestionModel searchSuggestionModel = this.data;
        Intrinsics.checkNotNullParameter(searchAdapter, "this$0");
        Intrinsics.checkNotNullParameter(historyViewHolder, "this$1");
        Intrinsics.checkNotNullParameter(searchSuggestionModel, "$data");
        // executeTransaction runs DeleteHistoryTransaction on the calling thread and commits
        // before it returns.
        searchAdapter.realm.executeTransaction(new DeleteHistoryTransaction(searchSuggestionModel));
        // The refresh follows the executeTransaction call. Swapping them would reload the list
        // before the delete was requested.
        historyViewHolder.activity.updateSuggestions();
    }

    public HistoryDeleteClickListener(SearchAdapter searchAdapter, SearchAdapter.HistoryViewHolder historyViewHolder, SearchSuggestionModel searchSuggestionModel) {
        this.adapter = searchAdapter;
        this.holder = historyViewHolder;
        this.data = searchSuggestionModel;
    }
}
