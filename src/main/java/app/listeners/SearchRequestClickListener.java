/*
 * Click handler on SearchActivity that logs a request_start_by_search analytics event and opens
 * RequestActivity, passing the current searchQuery in the "songName" extra. The launch goes
 * through startActivityWithLog.
 */
package app.listeners;

import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galvivo.uchord.activity.RequestActivity;
import com.galvivo.uchord.activity.SearchActivity;
import com.safedk.android.utils.Logger;

import kotlin.jvm.internal.Intrinsics;

public final class SearchRequestClickListener implements View.OnClickListener {
    public final SearchActivity activity;

    @Override
    public final void onClick(View it) {
        SearchActivity this$0 = activity;
        Intrinsics.checkNotNullParameter(this$0, "this$0");

        AnalyticsKt.getAnalytics(Firebase.INSTANCE)
                .logEvent("request_start_by_search", new Bundle());

        Intent requestIntent = new Intent(this$0, RequestActivity.class);
        Bundle bundle = new Bundle();
        // The value is read from the activity at tap time, so it reflects the last query set by
        // SearchEditorActionListener.
        bundle.putString("songName", this$0.searchQuery);
        requestIntent.putExtras(bundle);
        startActivityWithLog(this$0, requestIntent);
    }

    public SearchRequestClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    // Logs the call through SafeDK before starting the activity
    public static void startActivityWithLog(Activity activity, Intent intent) {
        // Writes a fixed debug line through SafeDK's Logger and then starts the intent. A null
        // intent is still logged, but nothing is started.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

}
