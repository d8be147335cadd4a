/*
 * Click handler for the search text field that opens search on the main screen and logs two
 * Firebase Analytics events.
 */
package app.listeners;

import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;
import android.os.Bundle;
import android.view.View;

import com.galvivo.uchord.activity.MainActivity;

public final class SearchTextClickListener implements View.OnClickListener {
  public final MainActivity activity;

  public SearchTextClickListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    activity.openSearch();
    AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("search_start", new Bundle());
    // Paired with the shared "search_start" event so that text-field entries can be told apart
    // from button entries.
    AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("search_start_by_text", new Bundle());
  }
}
