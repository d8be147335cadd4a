/*
 * Realm transaction that deletes the stored search-history object linked to one suggestion; the
 * history row's delete click runs it through Realm.executeTransaction.
 */
package app.adapter;

import com.galvivo.uchord.model.database.SearchHistoryModel;

import app.model.chord.SearchSuggestionModel;

import io.realm.Realm;

import io.realm.RealmObject;

import kotlin.jvm.internal.Intrinsics;

public final class DeleteHistoryTransaction implements Realm.Transaction {
    /**
     * The suggestion whose history link is removed, set once by the constructor and read when the
     * transaction runs.
     */
    public final SearchSuggestionModel data;

    @Override
    public final void execute(Realm realm) {
        SearchSuggestionModel searchSuggestionModel = this.data;
        Intrinsics.checkNotNullParameter(searchSuggestionModel, "$data");
        SearchHistoryModel searchHistoryModel = searchSuggestionModel.history;
        // Only a non-null entry that passes RealmObject.isValid reaches deleteFromRealm, so rows
        // without history do nothing.
        if (searchHistoryModel != null && RealmObject.isValid(searchHistoryModel)) {
            // The field is read and null-checked a second time before the delete; deleteFromRealm
            // needs the open write transaction that execute runs inside.
            SearchHistoryModel searchHistoryModel2 = searchSuggestionModel.history;
            if (searchHistoryModel2 != null) {
                searchHistoryModel2.deleteFromRealm();
            }
        }
    }

    public DeleteHistoryTransaction(SearchSuggestionModel searchSuggestionModel) {
        this.data = searchSuggestionModel;
    }
}
