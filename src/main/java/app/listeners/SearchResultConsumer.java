/*
 * Success callback for a search in SearchActivity. It picks one of three screen states from the
 * response. A false error flag with a non-empty payload wraps the list in a SearchResultAdapter,
 * stores it on the activity, attaches it to the result list and shows "result". An empty payload
 * shows "empty" with a message naming the query. A true flag shows "error" with the server's
 * reason.
 */
package app.listeners;

import io.reactivex.functions.Consumer;

import com.galvivo.uchord.R;
import com.galvivo.uchord.activity.SearchActivity;

import app.adapter.SearchResultAdapter;
import app.api.ChordItem;
import app.api.ChordListResponse;
import app.ui.binding.HomeScreenBinding;

import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.List;

public final class SearchResultConsumer implements Consumer {
    public final SearchActivity activity;

    @Override
    public final void accept(Object it) {
        SearchActivity this$0 = activity;
        ChordListResponse t = (ChordListResponse) it;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Boolean error = t.getError();
        // A null error flag throws NullPointerException here; so does a null payload when the flag
        // is false, and in both cases no state is chosen.
        Intrinsics.checkNotNull(error);

        if (!error) {
            Collection collection = t.getPayload();
            Intrinsics.checkNotNull(collection);

            if (collection.size() > 0) {
                List<ChordItem> list = t.getPayload();
                Intrinsics.checkNotNull(list);

                SearchResultAdapter adapter = new SearchResultAdapter(list);

                // The adapter is stored on the activity as well as set on the list, so the
                // activity keeps a reference to the results being shown.
                this$0.resultAdapter = adapter;

                HomeScreenBinding binding = this$0.viewBinding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewMain");
                    throw null;
                }
                binding.resultList.setAdapter(adapter);

                this$0.showState("result", null);
            } else {
                // Example: for query "abc" the text is the no_result string followed by "
                // <i>abc</i>", so the query is wrapped in italic tags.
                this$0.showState(
                    "empty",
                    this$0.getString(R.string.no_result) + " <i>" + this$0.searchQuery + "</i>"
                );
            }
        } else {
            this$0.showState("error", t.getErrorReason());
        }
    }

    public SearchResultConsumer(SearchActivity activity) {
        this.activity = activity;
    }
}
