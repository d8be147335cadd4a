/*
 * Shows one chord sheet in a WebView, with saving, ads and analytics around it. onCreate reads the
 * chord ID, title and artist from the intent, builds the view binding, wires the click listeners
 * and calls loadChordData. loadChordData either uses a record stored in Realm and builds the page
 * at once, or sends a request through Retrofit and RxJava whose result goes to
 * ChordLoadSuccessListener or ViewerErrorConsumer. setViewState switches the ViewFlipper between
 * loading, content and error and drives the shimmer. One Realm instance, opened when the activity
 * is constructed, serves every query and is closed in onDestroy, after the pending request is
 * disposed.
 */
package com.galvivo.uchord.activity

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.telephony.TelephonyManager
import android.util.Log
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ViewFlipper

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout

import com.applovin.mediation.ads.MaxAdView
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.sdk.AppLovinMediationProvider
import com.applovin.sdk.AppLovinSdk
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.galvivo.uchord.R
import com.galvivo.uchord.model.database.ChordSavedModel
import com.galvivo.uchord.model.database.PreferenceModel

import app.listeners.ErrorRetryListener
import app.listeners.ChordLoadSuccessListener
import app.listeners.ViewerMenuClickListener
import app.listeners.DarkModeClickListener
import app.listeners.AutoScrollClickListener
import app.listeners.FontSizeClickListener
import app.listeners.ViewerBackClickListener
import app.listeners.ViewerSaveClickListener
import app.listeners.ViewerNoteScaleClickListener
import app.listeners.ViewerErrorConsumer
import app.listeners.ChordSavedTimestampTransaction
import app.listeners.ViewerSdkInitListener
import app.listeners.ViewerToggleClickListener
import app.listeners.MoreButtonListener
import app.api.ChordApi
import app.api.ClientHeaderInterceptor
import app.ui.binding.ViewerBinding
import app.theme.ThemeManager
import app.theme.ThemeHolder
import app.theme.getPreferenceModel
import app.theme.isLimitReached
import app.webview.ChordWebViewClient
import app.webview.ViewerBridge

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import io.realm.Realm
import io.supercharge.shimmerlayout.ShimmerLayout

import java.io.IOException
import java.util.Locale

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class ViewerActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before anything else uses it; a method that reads it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewMain: ViewerBinding
    /**
     * Built in onCreate on the shared realm; setupWebView asks it whether dark mode is on to pick
     * the page asset.
     */
    lateinit var themeHelper: ThemeManager
    lateinit var viewerHelper: ThemeHolder

    /**
     * Read in onCreate; its languageCode takes priority over the device country when the request
     * is built.
     */
    lateinit var preference: PreferenceModel

    /**
     * Null until something assigns it; onBackPressed shows it only when it is non-null and reports
     * isReady, and otherwise falls through.
     */
    @JvmField
    var mInterstitialOnBack: MaxInterstitialAd? = null
    /**
     * Set from realm.isLimitReached in onCreate; when true the banner is hidden and onBackPressed
     * never tries the interstitial.
     */
    var adsDisabled = false

    companion object {
        /**
         * Used as the starting alpha when the overlay fades in.
         */
        const val zeroValue = 0

        /**
         * Leaves the viewer through the base class's back handling, past the overlay and ad checks.
         */
        @JvmStatic
        fun backPressedBridge(activity: ViewerActivity) = activity.superOnBackPressed()
    }

    /**
     * Opened when the activity object is created, on the thread that constructs it, and closed in
     * onDestroy; every query and transaction here goes through this instance.
     */
    @JvmField
    var realm: Realm = Realm.getDefaultInstance()
    /**
     * Built on the first read of value, which happens only in fetchFromNetwork, so a chord found
     * in Realm never builds the client; every request passes through
     * ClientHeaderInterceptor.instance.
     */
    @JvmField
    val serviceLazy = lazy {
        val okHttpClient = OkHttpClient.Builder().addInterceptor(ClientHeaderInterceptor.instance)
        val retrofit = Retrofit.Builder()
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient.build())
            .baseUrl("https://api.example/")
            .build()
        // The RxJava2 call adapter lets ChordApi methods return RxJava types, which loadChordData
        // subscribes to.
        retrofit.create(ChordApi::class.java)
    }
    /**
     * Holds the pending chord request; onDestroy disposes it so no result is delivered to the
     * listeners after the activity is gone.
     */
    @JvmField
    var subscription: Disposable? = null

    /**
     * Empty when the intent has no chordId extra; onCreate cuts it at the first underscore before
     * any lookup uses it.
     */
    @JvmField
    var chordId = ""
    @JvmField
    var chordTitle = ""
    @JvmField
    var chordArtist = ""
    /**
     * Set from the stored record in loadChordData; it stays null on the network path until other
     * code fills it.
     */
    @JvmField
    var chordContent: String? = null
    /**
     * Set to true here only when a stored record is found.
     */
    @JvmField
    var isSaved = false


    /**
     * While false, onMenuSelected still logs its analytics event but sends nothing to the page.
     */
    @JvmField
    var showMenuEnabled = false
    /**
     * Changes at the start of each fade, not at its end, so onBackPressed sees the new state at
     * once.
     */
    @JvmField
    var overlayVisible = false


    /**
     * Enables JavaScript, exposes ViewerBridge to page scripts under the name Android, then loads
     * the light or dark HTML asset. loadChordData calls it for a stored chord.
     */
    fun setupWebView() {
        with(viewMain.viewerWebView) {
            settings.javaScriptEnabled = true
            // A JavaScript interface is injected on the next page load, so it must be added before
            // loadDataWithBaseURL.
            addJavascriptInterface(ViewerBridge(this@ViewerActivity), "Android")
            webViewClient = ChordWebViewClient(this@ViewerActivity)
            webChromeClient = WebChromeClient()
            setBackgroundColor(Color.TRANSPARENT)

            // An asset that cannot be read leaves the page empty
            val htmlContent = if (themeHelper.isDarkMode()) {
                try {
                    assets.open("viewer/view-dark.html").bufferedReader().use { it.readText() }
                } catch (e: IOException) {
                    ""
                }
            } else {
                try {
                    assets.open("viewer/view.html").bufferedReader().use { it.readText() }
                } catch (e: IOException) {
                    ""
                }
            }

            // The asset base URL lets relative links inside the HTML resolve to files under
            // assets.
            loadDataWithBaseURL("file:///android_asset/", htmlContent, "text/html", "UTF-8", null)
        }
    }

    /**
     * Shows the loading state first, then takes the stored or network path.
     */
    fun loadChordData() {
        setViewState("loading")
        // Looks for a stored record whose id field equals the trimmed chordId.
        val savedChord = realm.where(ChordSavedModel::class.java)
            .equalTo("id", chordId)
            .findFirst()

        // A saved copy means no network request is made. The content comes from the stored record,
        // and the page is built straight away.
        if (savedChord != null) {
            isSaved = true
            chordContent = savedChord.content
            updateSaveButton(true)
            // Runs ChordSavedTimestampTransaction on the found record inside a synchronous write
            // transaction on this thread.
            realm.executeTransaction(ChordSavedTimestampTransaction(savedChord))
            setupWebView()
        } else {
            fun fetchFromNetwork(chordId: String) {
                // Without a stored country, use the SIM country, then the network country (not on CDMA), then "en"
                val locale = preference.languageCode ?: (try {
                    (getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).let { tm ->
                        tm.simCountryIso?.takeIf { it.length == 2 }?.lowercase(Locale.US)
                            ?: if (tm.phoneType != TelephonyManager.PHONE_TYPE_CDMA) {
                                tm.networkCountryIso?.takeIf { it.length == 2 }?.lowercase(Locale.US)
                            } else {
                                null
                            }
                    }
                } catch (e: Exception) {
                    null
                }) ?: "en"
                // The request runs on the io scheduler and its result comes back on the main
                // thread, so both listeners may touch views.
                subscription = serviceLazy.value.getChordDetail(chordId, locale)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        ChordLoadSuccessListener(this),
                        ViewerErrorConsumer(this)
                    )
            }
            fetchFromNetwork(chordId)
        }
    }

    /**
     * Example: "font" loads javascript:showMenu('font'); into the page and logs the event
     * viewer_font.
     */
    fun onMenuSelected(menuType: String) {
        if (showMenuEnabled) {
            viewMain.viewerWebView.loadUrl("javascript:showMenu('$menuType');")
        }
        Firebase.analytics.logEvent("viewer_$menuType", Bundle())
    }

    override fun onBackPressed() {
        // Close the overlay first
        if (overlayVisible) {
            setOverlayVisible(false)
            return
        }

        // Reached only when no overlay is open.
        if (!adsDisabled) {
            // Show the interstitial when it is ready
            if (mInterstitialOnBack?.isReady == true) {
                Firebase.analytics.logEvent("ads_show_on_back", Bundle())
                mInterstitialOnBack?.showAd()
                // Returns without leaving the screen.
                return
            }
            Log.d("APP_DEBUG", "The interstitial wasn't loaded yet.")
        }

        // Reached when no overlay is open and either ads are disabled or the interstitial is not
        // ready.
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both must exist before loadChordData, which reads preference.languageCode and, through
        // setupWebView, themeHelper.
        themeHelper = ThemeManager(this, realm)
        preference = realm.getPreferenceModel()

        if (intent != null) {
            // Missing extras become empty strings.
            chordId = intent.getStringExtra("chordId") ?: ""
            chordTitle = intent.getStringExtra("chordTitle") ?: ""
            chordArtist = intent.getStringExtra("chordArtist") ?: ""

            // Keep only the part of the ID before the first "_"
            if (chordId.contains("_", ignoreCase = true)) {
                // Example: "123_abc_x" becomes "123".
                chordId = chordId.split("_")[0]
            }

            // The analytics event records the trimmed ID.
            val eventParams = Bundle()
            eventParams.putString(FirebaseAnalytics.Param.ITEM_ID, chordId)
            Firebase.analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, eventParams)
        }

        val view = layoutInflater.inflate(R.layout.activity_viewer, null, false)

        // Looks up a view of the layout and fails when the layout lacks it
        fun <T : View> findRequired(id: Int): T = view.findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Arguments follow the ViewerBinding constructor order; a root that is not a
        // ConstraintLayout throws ClassCastException here.
        viewMain = ViewerBinding(
            view as ConstraintLayout,
            findRequired<FrameLayout>(R.id.containerAds),
            findRequired<ImageView>(R.id.toolbarBack),
            findRequired<ImageView>(R.id.toolbarMore),
            findRequired<ImageView>(R.id.toolbarShare),
            findRequired<FrameLayout>(R.id.viewChord),
            findRequired<MaxAdView>(R.id.viewerAdsBanner),
            findRequired<LinearLayout>(R.id.viewerAppBar),
            findRequired<TextView>(R.id.viewerArtistText),
            findRequired<LinearLayout>(R.id.viewerBtnAdjustFont),
            findRequired<LinearLayout>(R.id.viewerBtnAutoScroll),
            findRequired<LinearLayout>(R.id.viewerBtnDarkMode),
            findRequired<LinearLayout>(R.id.viewerBtnNoteScale),
            findRequired<LinearLayout>(R.id.viewerBtnSave),
            findRequired<ImageView>(R.id.viewerBtnSaveIcon),
            findRequired<TextView>(R.id.viewerBtnSaveText),
            findRequired<ConstraintLayout>(R.id.viewerNavBottom),
            findRequired<ShimmerLayout>(R.id.viewerShimmer),
            findRequired<LinearLayout>(R.id.viewerTapRefresh),
            findRequired<TextView>(R.id.viewerTextErrorMsg),
            findRequired<TextView>(R.id.viewerTitleText),
            findRequired<ViewFlipper>(R.id.viewerViewFlipper),
            findRequired<WebView>(R.id.viewerWebView)
        )

        setContentView(viewMain.root)

        viewerHelper = ThemeHolder()

        viewMain.toolbarBack.setOnClickListener(ViewerBackClickListener(this))
        viewMain.toolbarShare.setOnClickListener(MoreButtonListener(this))
        viewMain.toolbarMore.setOnClickListener(ViewerMenuClickListener(this))

        viewMain.viewerTitleText.text = chordTitle
        viewMain.viewerArtistText.text = chordArtist

        // Runs before the bottom buttons get listeners; the stored path finishes synchronously,
        // while the network path finishes later.
        loadChordData()

        viewMain.viewerBtnAdjustFont.setOnClickListener(FontSizeClickListener(this))
        viewMain.viewerBtnAutoScroll.setOnClickListener(AutoScrollClickListener(this))
        viewMain.viewerBtnSave.setOnClickListener(ViewerSaveClickListener(this))
        viewMain.viewerBtnNoteScale.setOnClickListener(ViewerNoteScaleClickListener(this))
        viewMain.viewerBtnDarkMode.setOnClickListener(DarkModeClickListener(this))
        viewMain.viewerTapRefresh.setOnClickListener(ErrorRetryListener(this))
        viewMain.viewChord.setOnClickListener(ViewerToggleClickListener(this))

        adsDisabled = realm.isLimitReached()

        // The container starts hidden whether or not ads are enabled.
        viewMain.containerAds.visibility = View.GONE

        if (!adsDisabled) {
            // The mediation provider is set before initializeSdk, and ViewerSdkInitListener
            // receives the init callback.
            AppLovinSdk.getInstance(this).setMediationProvider(AppLovinMediationProvider.MAX)
            AppLovinSdk.getInstance(this).initializeSdk(ViewerSdkInitListener(this))
        } else {
            viewMain.viewerAdsBanner.visibility = View.GONE
            // Stopping auto refresh keeps the hidden banner from reloading.
            viewMain.viewerAdsBanner.stopAutoRefresh()
        }
    }

    /**
     * true shows the remove icon and text; false shows the save ones.
     */
    fun updateSaveButton(saved: Boolean) {
        if (saved) {
            viewMain.viewerBtnSaveIcon.setImageResource(R.drawable.ic_nav_remove)
            viewMain.viewerBtnSaveText.text = getString(R.string.remove)
        } else {
            viewMain.viewerBtnSaveIcon.setImageResource(R.drawable.ic_nav_save)
            viewMain.viewerBtnSaveText.text = getString(R.string.save)
        }
    }

    /**
     * Children 0, 1 and 2 are loading, content and error; an unknown state string changes nothing,
     * and a null errorMessage keeps the previous error text.
     */
    fun setViewState(state: String, errorMessage: String? = null) {
        when (state) {
            "loading" -> {
                viewMain.viewerViewFlipper.displayedChild = 0
                setLoadingIndicator(true)
            }
            "content" -> {
                viewMain.viewerViewFlipper.displayedChild = 1
                setLoadingIndicator(false)
            }
            "error" -> {
                viewMain.viewerViewFlipper.displayedChild = 2
                errorMessage?.let { viewMain.viewerTextErrorMsg.text = it }
                setLoadingIndicator(false)
            }
        }
    }

    /**
     * Fades viewChord in or out over 100 ms.
     */
    fun setOverlayVisible(visible: Boolean) {
        if (visible) {
            overlayVisible = true
            viewMain.viewChord.visibility = View.VISIBLE
            viewMain.viewChord.alpha = zeroValue.toFloat()

            viewMain.viewChord.animate()
                .alpha(1f)
                .setDuration(100)
                .setListener(null)
        } else {
            overlayVisible = false
            viewMain.viewChord.animate()
                .alpha(0f)
                .setDuration(100)
                .setListener(object : android.animation.AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: android.animation.Animator) {
                        super.onAnimationEnd(animation)
                        // Hiding waits for the fade to finish so that the fade stays visible.
                        viewMain.viewChord.visibility = View.GONE
                    }
                })
        }
    }

    /**
     * Starts or stops the shimmer; setViewState calls it for each state.
     */
    fun setLoadingIndicator(active: Boolean) {
        if (active) {
            viewMain.viewerShimmer.startShimmerAnimation()
        } else {
            viewMain.viewerShimmer.stopShimmerAnimation()
        }
    }

    /**
     * A member method can call super, so this gives backPressedBridge a way to reach
     * AppCompatActivity.onBackPressed.
     */
    fun superOnBackPressed() = super.onBackPressed()

    /**
     * The request is disposed before the realm is closed, because a closed realm throws on any
     * later use.
     */
    override fun onDestroy() {
        super.onDestroy()
        subscription?.dispose()
        realm.close()
    }
}
