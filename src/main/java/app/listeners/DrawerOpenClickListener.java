/*
 * Click handler for the menu button that opens the navigation drawer from its start edge and
 * records the tap in Firebase Analytics.
 */
package app.listeners;

import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;
import android.os.Bundle;
import android.view.View;

import androidx.core.view.GravityCompat;

import com.galvivo.uchord.activity.MainActivity;

public final class DrawerOpenClickListener implements View.OnClickListener {
  public final MainActivity activity;

  public DrawerOpenClickListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    // The guard skips openDrawer when the drawer is already open, but the analytics event below is
    // still logged on every tap.
    if (!activity.viewMain.drawerWrapper.isDrawerOpen(GravityCompat.START)) {
      activity.viewMain.drawerWrapper.openDrawer(GravityCompat.START);
    }

    AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("menu_drawer_open", new Bundle());
  }
}
