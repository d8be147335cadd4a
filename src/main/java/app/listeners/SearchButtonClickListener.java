/*
 * Click handler for the search button that opens search on the main screen and logs two Firebase
 * Analytics events.
 */
package app.listeners;

import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;
import android.os.Bundle;
import android.view.View;

import com.galvivo.uchord.activity.MainActivity;

public final class SearchButtonClickListener implements View.OnClickListener {
  public final MainActivity activity;

  public SearchButtonClickListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    activity.openSearch();
    AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("search_start", new Bundle());
    // The shared "search_start" event counts every search entry, and this second event records
    // that the button was the entry point.
    AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("search_start_by_btn", new Bundle());
  }
}
