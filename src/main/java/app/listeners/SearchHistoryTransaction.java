/*
 * Realm transaction that records the activity's current searchQuery in search history. It reuses
 * the first entry with that title or creates a new one, stamps lastUsed with the current time, and
 * writes it with insertOrUpdate.
 */
package app.listeners;

import io.realm.Realm;
import com.galvivo.uchord.activity.SearchActivity;
import com.galvivo.uchord.model.database.SearchHistoryModel;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class SearchHistoryTransaction implements Realm.Transaction {
    public final SearchActivity activity;

    @Override
    public final void execute(Realm it) {
        SearchActivity this$0 = activity;
        Intrinsics.checkNotNullParameter(this$0, "this$0");

        Intrinsics.checkNotNullExpressionValue(it, "it");
        // look up the first history entry whose title matches the query
        SearchHistoryModel data = it.where(SearchHistoryModel.class).equalTo("title", this$0.searchQuery).findFirst();

        // On a first search no entry matches, so a new model titled with the query is built.
        // Searching "abc" a second time finds the earlier entry, and only its time changes.
        if (data == null) {
            data = new SearchHistoryModel();
            data.setTitle(this$0.searchQuery);
        }

        data.setLastUsed(new Date());

        it.insertOrUpdate(data);
    }

    public SearchHistoryTransaction(SearchActivity activity) {
        this.activity = activity;
    }
}
