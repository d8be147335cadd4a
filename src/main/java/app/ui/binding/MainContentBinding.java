/*
 * Holds the main content of a tabbed screen under a LinearLayout root. It pairs a TabLayout with a
 * ViewPager2 and keeps an ad banner, header icons, a title and a content frame reachable from one
 * object. DrawerMainBinding carries it as layoutExplore. It is built only through the constructor,
 * which stores each reference as given.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.applovin.mediation.ads.MaxAdView;
import com.google.android.material.tabs.TabLayout;

public final class MainContentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final TabLayout exploreTabLayout;

  @NonNull
  public final ViewPager2 exploreViewPager;

  @NonNull
  public final MaxAdView adView;

  @NonNull
  public final ImageView menuIcon;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final FrameLayout contentContainer;

  /**
   * tabLayout and viewPager are stored as exploreTabLayout and exploreViewPager. bannerContainer
   * and contentContainer are both FrameLayout, so their order at call sites decides which field
   * gets which view.
   */
  public MainContentBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout bannerContainer, @NonNull TabLayout tabLayout,
      @NonNull ViewPager2 viewPager, @NonNull MaxAdView adView, @NonNull ImageView menuIcon,
      @NonNull ImageView searchIcon, @NonNull TextView titleText,
      @NonNull FrameLayout contentContainer) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.exploreTabLayout = tabLayout;
    this.exploreViewPager = viewPager;
    this.adView = adView;
    this.menuIcon = menuIcon;
    this.searchIcon = searchIcon;
    this.titleText = titleText;
    this.contentContainer = contentContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
