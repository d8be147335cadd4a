/*
 * Ties a drawer screen together: the DrawerLayout root, the NavigationView inside it, and a nested
 * MainContentBinding for the main area. Through the nested binding, callers reach the inner
 * layout's views as fields of layoutExplore rather than searching by id.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.navigation.NavigationView;

public final class DrawerMainBinding implements ViewBinding {
  @NonNull
  public final DrawerLayout rootView;

  @NonNull
  public final MainContentBinding layoutExplore;

  @NonNull
  public final DrawerLayout drawerWrapper;

  @NonNull
  public final NavigationView navigationView;

  /**
   * The contentBinding argument becomes layoutExplore; rootView and drawerWrapper are separate
   * parameters, so a caller may pass the same DrawerLayout for both.
   */
  public DrawerMainBinding(@NonNull DrawerLayout rootView,
      @NonNull MainContentBinding contentBinding, @NonNull DrawerLayout drawerWrapper,
      @NonNull NavigationView navigationView) {
    this.rootView = rootView;
    this.layoutExplore = contentBinding;
    this.drawerWrapper = drawerWrapper;
    this.navigationView = navigationView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
