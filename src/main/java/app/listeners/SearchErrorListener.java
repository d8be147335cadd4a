package app.listeners;

import io.reactivex.functions.Consumer;

import com.galvivo.uchord.activity.SearchActivity;

import app.theme.AppUtilsKt;

/**
 * Shows a failed search as the "error" state with the message for that failure.
 */
public final class SearchErrorListener implements Consumer {
    public final SearchActivity activity;

    @Override
    public final void accept(Object it) {
        activity.showState("error", AppUtilsKt.getErrorMessage(activity, (Throwable) it));
    }

    public SearchErrorListener(SearchActivity activity) {
        this.activity = activity;
    }
}
