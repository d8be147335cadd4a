/*
 * A Realm transaction body that clears every SearchPopularModel row, then inserts one row per
 * SearchKeyword in list order, passing its keyword to p and its rank to Z.
 */
package app.listeners;

import io.realm.Realm;
import app.api.SearchKeyword;
import com.galvivo.uchord.model.database.SearchPopularModel;

import java.util.List;

/**
 * Replaces the stored popular searches with a new ranked list.
 */
public final class UpdatePopularSearchAction implements Realm.Transaction {
    public final List<SearchKeyword> keywords;

    @Override
    public final void execute(Realm it) {
        // Deleting first means keywords missing from the new list don't linger; an empty list
        // leaves the table empty.
        it.delete(SearchPopularModel.class);
        for (SearchKeyword keyword : keywords) {
            SearchPopularModel data = new SearchPopularModel();
            data.p(keyword.getKeyword());
            data.Z(keyword.getRank());
            it.insertOrUpdate(data);
        }
    }

    public UpdatePopularSearchAction(List<SearchKeyword> keywords) {
        this.keywords = keywords;
    }
}
