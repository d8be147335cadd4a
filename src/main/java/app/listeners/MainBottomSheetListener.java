/*
 * Supplies the tab titles when a TabLayoutMediator links the main screen's tabs to their pages.
 * The title is chosen only from the position it is handed.
 */
package app.listeners;

import androidx.annotation.NonNull;

import com.galvivo.uchord.R;
import com.galvivo.uchord.activity.MainActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/**
 * Names the tabs of the main screen in ExploreFragment's page order: popular, saved, top hits and
 * top artists.
 */
public final class MainBottomSheetListener implements TabLayoutMediator.TabConfigurationStrategy {
  public final MainActivity activity;

  public MainBottomSheetListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
    switch (position) {
      case 1:
        tab.setText(R.string.tab_saved);
        break;
      case 2:
        tab.setText(R.string.tab_top_hits);
        break;
      case 3:
        tab.setText(R.string.tab_top_artists);
        break;
      // Covers position 0 and any position outside 1 to 3, so a fifth page at position 4 would
      // also be titled popular.
      default:
        tab.setText(R.string.tab_popular);
        break;
    }
  }
}
