/*
 * Listens to the interstitial ad created in ViewerSdkInitListener for back navigation. Both a
 * display failure and the ad being hidden end in ViewerActivity.backPressedBridge, so that step
 * runs whether the ad was closed or never shown. The other callbacks are empty.
 */
package app.listeners;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.galvivo.uchord.activity.ViewerActivity;

public final class ViewerInterstitialAdListener implements MaxAdListener {
    public final ViewerActivity activity;

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        // Without this call, a failed display would leave the back step waiting for a hide event
        // that never comes.
        ViewerActivity.backPressedBridge(activity);
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        ViewerActivity.backPressedBridge(activity);
    }

    @Override
    public void onAdDisplayed(MaxAd ad) { }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) { }

    @Override
    public void onAdLoaded(MaxAd ad) { }

    @Override
    public void onAdClicked(MaxAd ad) { }

    public ViewerInterstitialAdListener(ViewerActivity activity) {
        this.activity = activity;
    }
}
