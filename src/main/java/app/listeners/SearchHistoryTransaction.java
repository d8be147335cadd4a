package app.listeners;

import com.galvivo.uchord.activity.SearchActivity;
import com.galvivo.uchord.model.database.SearchHistoryModel;

import io.realm.internal.Table;
import io.realm.internal.TableQuery;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

/**
 * Records the current search query in search history, reusing an entry with the same title.
 */
public final class SearchHistoryTransaction implements f.b.a0.a {
    public final SearchActivity activity;

    @Override
    public final void a(f.b.a0 it) {
        SearchActivity this$0 = activity;
        int i = SearchActivity.defaultCode;
        Intrinsics.checkNotNullParameter(this$0, "this$0");

        Intrinsics.checkNotNullExpressionValue(it, "it");
        it.b();

        boolean notModel = !f.b.m0.class.isAssignableFrom(SearchHistoryModel.class);
        if (notModel) {
            throw new UnsupportedOperationException("Queries on primitive lists are not yet supported");
        }

        Table table = it.l.e(SearchHistoryModel.class).f_4;
        long nativeWhere = table.nativeWhere(table.d);
        TableQuery tableQuery = new TableQuery(table.e_4, table, nativeWhere);

        String query = this$0.searchQuery;

        it.b();

        // A null searchQuery takes the f.b.s branch, so f.b.t0 never receives null.
        f.b.b0 titleValue = new f.b.b0(query == null ? new f.b.s() : new f.b.t0(query));

        it.b();

        // look up the first history entry whose title matches the query
        tableQuery.a(it.g().e_4, "title", titleValue);

        it.b();
        it.a();
        f.b.m0 found = null;
        if (!notModel) {
            tableQuery.c();
            long nativeFind = tableQuery.nativeFind(nativeWhere);
            // A negative result means no matching row, and found stays null.
            if (nativeFind >= 0L) {
                found = it.c(SearchHistoryModel.class, null, nativeFind);
            }
        }
        SearchHistoryModel data = (SearchHistoryModel) found;

        // With no match, a new entry titled with the query is created.
        if (data == null) {
            data = new SearchHistoryModel();
            data.setTitle(this$0.searchQuery);
        }

        // A new entry and a matched one both get the current time, so a repeated search moves up
        // in recency.
        data.setUpdatedAt(new Date());

        it.o(data);
    }

    public SearchHistoryTransaction(SearchActivity activity) {
        this.activity = activity;
    }
}
