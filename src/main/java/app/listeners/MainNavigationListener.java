/*
 * Turns taps on drawer menu items into screen changes. Four items start their own activity through
 * MainActivity.startActivityWithLogging. Three open a text screen with a title string and a
 * bundled text file name.
 */
package app.listeners;

import android.content.Intent;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.core.view.GravityCompat;

import com.google.android.material.navigation.NavigationView;
import com.galvivo.uchord.R;
import com.galvivo.uchord.activity.AboutActivity;
import com.galvivo.uchord.activity.LanguageActivity;
import com.galvivo.uchord.activity.MainActivity;
import com.galvivo.uchord.activity.RequestActivity;
import com.galvivo.uchord.activity.ThemeActivity;

/**
 * Opens the screen of the drawer item that was tapped, then closes the drawer.
 */
public final class MainNavigationListener implements NavigationView.OnNavigationItemSelectedListener {
  public final MainActivity activity;

  public MainNavigationListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final boolean onNavigationItemSelected(@NonNull MenuItem item) {
    // An unknown item id matches no case, but the drawer still closes and the tap is still
    // reported as handled.
    switch (item.getItemId()) {
      case R.id.nav_theme:
        MainActivity.startActivityWithLogging(activity, new Intent(activity, ThemeActivity.class));
        break;
      case R.id.nav_language:
        MainActivity.startActivityWithLogging(activity, new Intent(activity, LanguageActivity.class));
        break;
      case R.id.nav_request:
        MainActivity.startActivityWithLogging(activity, new Intent(activity, RequestActivity.class));
        break;
      case R.id.nav_about:
        MainActivity.startActivityWithLogging(activity, new Intent(activity, AboutActivity.class));
        break;
      case R.id.nav_how_to_use:
        // openText takes the display title first and the asset file name second.
        activity.openText(activity.getString(R.string.how_to_use), "how_to_use.txt");
        break;
      case R.id.nav_privacy_policy:
        activity.openText(activity.getString(R.string.privacy_policy), "privacy_policy.txt");
        break;
      case R.id.nav_terms:
        activity.openText(activity.getString(R.string.terms_of_use), "terms_of_use.txt");
        break;
      default:
        break;
    }
    // Runs after every branch, so the drawer closes no matter which item was chosen.
    activity.viewMain.drawerWrapper.closeDrawer(GravityCompat.START);
    // Returning true marks the tap as handled, so NavigationView shows the item as selected.
    return true;
  }
}
