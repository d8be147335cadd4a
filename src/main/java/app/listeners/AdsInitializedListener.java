/*
 * Starts loading the main screen's banner ad once the AppLovin SDK reports that initialization has
 * finished, reaching the banner through the activity's explore layout.
 */
package app.listeners;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.galvivo.uchord.activity.MainActivity;

public final class AdsInitializedListener implements AppLovinSdk.SdkInitializationListener {
  public final MainActivity activity;

  public AdsInitializedListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onSdkInitialized(final AppLovinSdkConfiguration config) {
    // The listener is attached before loadAd so that the events of this first load reach
    // MainBannerAdListener.
    activity.viewMain.layoutExplore.adView.setListener(new MainBannerAdListener(activity));
    activity.viewMain.layoutExplore.adView.loadAd();
  }
}
