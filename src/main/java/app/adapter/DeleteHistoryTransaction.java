package app.adapter;

import com.galvivo.uchord.model.database.SearchHistoryModel;

import app.model.chord.SearchSuggestionModel;

import f.b.a0;

import io.realm.RealmObject;

import kotlin.jvm.internal.Intrinsics;

/**
 * Transaction body that removes the suggestion's stored history entry, if it has one.
 */
public final class DeleteHistoryTransaction implements a0.a {
    public final SearchSuggestionModel data;

    @Override
    public final void a(a0 messageVar) {
        SearchSuggestionModel searchSuggestionModel = this.data;
        Intrinsics.checkNotNullParameter(searchSuggestionModel, "$data");
        SearchHistoryModel searchHistoryModel = searchSuggestionModel.history;
        // Only a non-null entry that passes RealmObject.d0 reaches b0, so rows without history do
        // nothing.
        if (searchHistoryModel != null && RealmObject.d0(searchHistoryModel)) {
            SearchHistoryModel searchHistoryModel2 = searchSuggestionModel.history;
            if (searchHistoryModel2 != null) {
                searchHistoryModel2.b0();
            }
        }
    }

    public DeleteHistoryTransaction(SearchSuggestionModel searchSuggestionModel) {
        this.data = searchSuggestionModel;
    }
}
