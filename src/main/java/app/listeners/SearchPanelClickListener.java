package app.listeners;

import android.view.View;

import com.galvivo.uchord.activity.SearchActivity;

/**
 * The error state's tap-to-retry: runs the current query again.
 */
public final class SearchPanelClickListener implements View.OnClickListener {
    public final SearchActivity activity;

    @Override
    public final void onClick(View view) {
        activity.performSearch();
    }

    public SearchPanelClickListener(SearchActivity activity) {
        this.activity = activity;
    }
}
