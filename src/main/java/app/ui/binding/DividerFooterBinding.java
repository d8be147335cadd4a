/*
 * Groups a LinearLayout root with a divider view and a footer layout, so callers can style the
 * divider or wire the footer's clicks directly. Instances come only from the public constructor,
 * which stores its arguments as given.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DividerFooterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View borderRemoveAds;

  @NonNull
  public final LinearLayout btnRemoveAds;

  /**
   * The divider argument is stored as borderRemoveAds and the footer layout as btnRemoveAds.
   */
  public DividerFooterBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull LinearLayout footerLayout) {
    this.rootView = rootView;
    this.borderRemoveAds = divider;
    this.btnRemoveAds = footerLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
