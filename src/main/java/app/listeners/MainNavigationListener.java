package app.listeners;

import com.google.android.material.navigation.NavigationView;
import com.galvivo.uchord.activity.MainActivity;

/**
 * Keeps the main activity and declares no methods of its own.
 */
public final class MainNavigationListener implements NavigationView.a {
  public final MainActivity activity;

  public MainNavigationListener(MainActivity activity) {
    this.activity = activity;
  }

}
