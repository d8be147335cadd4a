/*
 * Shows MainActivity's banner ad once it has loaded. Only onAdLoaded does anything: it makes the
 * explore layout's banner container visible. Every other callback is empty, so a failed load or a
 * hidden ad leaves the container's visibility as it was.
 */
package app.listeners;

import android.view.View;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.galvivo.uchord.activity.MainActivity;

import app.ui.binding.DrawerMainBinding;

import kotlin.jvm.internal.Intrinsics;

public final class MainBannerAdListener implements MaxAdViewAdListener {
    public final MainActivity activity;

    @Override
    public void onAdLoaded(MaxAd ad) {
        MainActivity this$0 = activity;
        DrawerMainBinding viewMain = this$0.viewMain;
        // viewMain is a late-initialised binding. If the ad loads before the activity has set it,
        // this throws UninitializedPropertyAccessException instead of returning quietly.
        if (viewMain == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewMain");
            throw null;
        }
        // Nothing here hides the container again, so once a load succeeds it stays visible for
        // this activity.
        viewMain.layoutExplore.bannerContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdDisplayed(MaxAd ad) { }

    @Override
    public void onAdHidden(MaxAd ad) { }

    @Override
    public void onAdCollapsed(MaxAd ad) { }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) { }

    @Override
    public void onAdExpanded(MaxAd ad) { }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) { }

    @Override
    public void onAdClicked(MaxAd ad) { }

    public MainBannerAdListener(MainActivity activity) {
        this.activity = activity;
    }
}
