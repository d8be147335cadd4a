/*
 * Runs when the AppLovin SDK reports it is initialised and sets up ViewerActivity's ads. It
 * attaches a ViewerBannerAdListener to the viewer banner and starts loading it. Then it builds the
 * back interstitial from a string-resource unit id, attaches a ViewerInterstitialAdListener and
 * starts loading that too. Ad loading for the viewer begins only from this callback.
 */
package app.listeners;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.galvivo.uchord.R;
import com.galvivo.uchord.activity.ViewerActivity;

import app.ui.binding.ViewerBinding;

import kotlin.jvm.internal.Intrinsics;

public final class ViewerSdkInitListener implements AppLovinSdk.SdkInitializationListener {
    public final ViewerActivity activity;

    @Override
    public final void onSdkInitialized(AppLovinSdkConfiguration it) {
        ViewerActivity this$0 = activity;
        Intrinsics.checkNotNullParameter(this$0, "this$0");

        ViewerBinding viewMain = this$0.viewMain;
        // Throws UninitializedPropertyAccessException if the binding is not yet set when the SDK
        // finishes initialising.
        if (viewMain == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewMain");
            throw null;
        }
        // The listener goes on before loadAd, so even an immediate load reaches
        // ViewerBannerAdListener and reveals the ad container.
        viewMain.viewerAdsBanner.setListener(new ViewerBannerAdListener(this$0));

        ViewerBinding loadBinding = this$0.viewMain;
        if (loadBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewMain");
            throw null;
        }
        loadBinding.viewerAdsBanner.loadAd();

        // The interstitial is stored on the activity, which keeps it for the back flow that
        // ViewerInterstitialAdListener completes through backPressedBridge.
        this$0.mInterstitialOnBack = new MaxInterstitialAd(
                this$0.getString(R.string.applovin_interstitial_on_back_unit_id),
                this$0
        );

        // The listener is attached before loadAd, so display-failure and hide callbacks are
        // delivered for this ad.
        this$0.mInterstitialOnBack.setListener(new ViewerInterstitialAdListener(this$0));

        MaxInterstitialAd interstitialOnBack = this$0.mInterstitialOnBack;
        if (interstitialOnBack == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mInterstitialOnBack");
            throw null;
        }
        interstitialOnBack.loadAd();
    }

    public ViewerSdkInitListener(ViewerActivity activity) {
        this.activity = activity;
    }
}
