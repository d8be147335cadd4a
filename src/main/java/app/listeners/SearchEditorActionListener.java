/*
 * Keyboard action handler for SearchActivity's input. On the search or done action it trims the
 * typed text, and if anything remains it stores the text as the activity's searchQuery and starts
 * performSearch.
 */
package app.listeners;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.galvivo.uchord.activity.SearchActivity;

import app.ui.binding.HomeScreenBinding;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final SearchActivity activity;

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        SearchActivity this$0 = activity;

        Intrinsics.checkNotNullParameter(this$0, "this$0");

        // This stays true for every action id, including ones ignored below, so the editor's own
        // default handling never runs for this field.
        boolean isConsumed = true;

        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
            HomeScreenBinding binding = this$0.viewBinding;
            // Throws UninitializedPropertyAccessException if the binding has not been set yet.
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewMain");
                throw null;
            }
            String value = binding.searchInput.getText().toString();
            String item = StringsKt.trim(value).toString();

            if (item.length() > 0) {
                // searchQuery must be set before performSearch, because SearchHistoryTransaction,
                // SearchResultConsumer and SearchRequestClickListener read it from the activity.
                this$0.searchQuery = item;
                this$0.performSearch();
            }
        }

        return isConsumed;
    }

    public SearchEditorActionListener(SearchActivity activity) {
        this.activity = activity;
    }
}
