/*
 * Builds the main screen: a drawer layout whose content holds a tab bar over a chord pager, a
 * banner area and toolbar buttons, with a navigation drawer that carries a remove-ads entry.
 * onCreate inflates and binds the views by hand and wires the listeners. It then either starts the
 * AppLovin SDK or hides every ad view, based on a limit flag read from Realm. The Realm instance
 * is shared with ThemeManager, and both are released in onDestroy. The search and text screens are
 * opened through a helper that logs each start call.
 */
package com.galvivo.uchord.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.collection.LruCache
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.adapter.ChordPagerAdapter
import app.listeners.AdsInitializedListener
import app.listeners.DrawerOpenClickListener
import app.listeners.MainBottomSheetListener
import app.listeners.MainNavigationListener
import app.listeners.ProVersionClickListener
import app.listeners.SearchButtonClickListener
import app.listeners.SearchTextClickListener
import app.model.chord.ChordModel
import app.theme.ThemeManager
import app.theme.isLimitReached
import app.ui.binding.DrawerMainBinding
import app.ui.binding.DividerFooterBinding
import app.ui.binding.MainContentBinding
import com.applovin.mediation.ads.MaxAdView
import com.applovin.sdk.AppLovinSdk
import com.google.android.material.navigation.NavigationView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.galvivo.uchord.R
import com.safedk.android.utils.Logger
import io.realm.Realm

class MainActivity : AppCompatActivity() {

    /**
     * Both bindings are assigned only in onCreate, so reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewMain: DrawerMainBinding
    lateinit var viewDrawer: DividerFooterBinding

    lateinit var themeHelper: ThemeManager

    /**
     * Posts to the main looper; all of its pending callbacks are removed in onDestroy.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    /**
     * The Realm instance is taken when the activity object is built and stays open until onDestroy
     * closes it.
     */
    var preferences: Realm = Realm.getDefaultInstance()

    /**
     * Holds at most 5 result lists keyed by string, and adding a sixth drops the least recently
     * used one.
     */
    val searchCache = LruCache<String, List<ChordModel>>(5)

    companion object {
        const val defaultIndex = 0

        // Logs the call before starting the activity; a null intent is ignored
        @JvmStatic
        fun startActivityWithLogging(activity: Activity, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            activity.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Get theme data
        themeHelper = ThemeManager(this, preferences)

        // Inflate the layout and bind its views
        val rootView = layoutInflater.inflate(R.layout.activity_main, null, false)
        // Each required view is looked up by ID, and a missing one fails at once with an exception
        // that names the resource.
        val exploreRoot = rootView.findViewById<View>(R.id.layoutExplore)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.layoutExplore))
        val adsContainer = exploreRoot.findViewById<FrameLayout>(R.id.containerAds)
                ?: throw NullPointerException("Missing required view with ID: " + exploreRoot.resources.getResourceName(R.id.containerAds))
        val tabLayout = exploreRoot.findViewById<TabLayout>(R.id.exploreTabLayout)
                ?: throw NullPointerException("Missing required view with ID: " + exploreRoot.resources.getResourceName(R.id.exploreTabLayout))
        val viewPager = exploreRoot.findViewById<ViewPager2>(R.id.exploreViewPager)
                ?: throw NullPointerException("Missing required view with ID: " + exploreRoot.resources.getResourceName(R.id.exploreViewPager))
        val adsBanner = exploreRoot.findViewById<MaxAdView>(R.id.mainAdsBanner)
                ?: throw NullPointerException("Missing required view with ID: " + exploreRoot.resources.getResourceName(R.id.mainAdsBanner))
        val menuBtn = exploreRoot.findViewById<ImageView>(R.id.mainMenuBtn)
                ?: throw NullPointerException("Missing required view with ID: " + exploreRoot.resources.getResourceName(R.id.mainMenuBtn))
        val searchBtn = exploreRoot.findViewById<ImageView>(R.id.mainSearchBtn)
                ?: throw NullPointerException("Missing required view with ID: " + exploreRoot.resources.getResourceName(R.id.mainSearchBtn))
        val searchText = exploreRoot.findViewById<TextView>(R.id.mainSearchText)
                ?: throw NullPointerException("Missing required view with ID: " + exploreRoot.resources.getResourceName(R.id.mainSearchText))
        val toolbar = exploreRoot.findViewById<FrameLayout>(R.id.mainToolbar)
                ?: throw NullPointerException("Missing required view with ID: " + exploreRoot.resources.getResourceName(R.id.mainToolbar))
        // This cast throws ClassCastException if the layoutExplore view is not a LinearLayout.
        val layoutExplore = MainContentBinding(exploreRoot as LinearLayout, adsContainer, tabLayout, viewPager,
                adsBanner, menuBtn, searchBtn, searchText, toolbar)
        // The layout root must be a DrawerLayout; it is passed to the binding both as the root and
        // as drawerWrapper, which onBackPressed uses.
        val drawerLayout = rootView as DrawerLayout
        val navView = rootView.findViewById<NavigationView>(R.id.mainNavView)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.mainNavView))
        viewMain = DrawerMainBinding(drawerLayout, layoutExplore, drawerLayout, navView)
        setContentView(drawerLayout)
        // Takes the first header view of the navigation drawer, which holds the remove-ads button
        // and its border.
        val headerView = viewMain.navigationView.getHeaderView(0)
        val border = headerView.findViewById<View>(R.id.borderRemoveAds)
                ?: throw NullPointerException("Missing required view with ID: " + headerView.resources.getResourceName(R.id.borderRemoveAds))
        val removeAdsBtn = headerView.findViewById<LinearLayout>(R.id.btnRemoveAds)
                ?: throw NullPointerException("Missing required view with ID: " + headerView.resources.getResourceName(R.id.btnRemoveAds))
        viewDrawer = DividerFooterBinding(headerView as LinearLayout, border, removeAdsBtn)

        // Set up ViewPager
        viewMain.layoutExplore.exploreViewPager.adapter = ChordPagerAdapter(this)
        // Keeps up to five pages on each side of the current one alive, so their fragments are not
        // recreated when swiping back.
        viewMain.layoutExplore.exploreViewPager.offscreenPageLimit = 5
        @Suppress("Deprecation")
        run {
            // Reflection reads ViewPager2's private RecyclerView so that its touch slop can be
            // changed.
            val recyclerView = ViewPager2::class.java.getDeclaredField("mRecyclerView").apply {
                isAccessible = true
            }[viewMain.layoutExplore.exploreViewPager] as RecyclerView
            val touchSlop = RecyclerView::class.java.getDeclaredField("mTouchSlop").apply {
                isAccessible = true
            }
            // Multiplies the slop by 4, so a slop of 8 px becomes 32 px and a drag must go four
            // times as far before the pager starts paging.
            touchSlop[recyclerView] = (touchSlop[recyclerView] as Int) * 4
        }
        viewMain.layoutExplore.run {
            // MainBottomSheetListener is the strategy that configures the tab for each page, and
            // attach() builds the tabs from the adapter.
            TabLayoutMediator(exploreTabLayout, exploreViewPager, MainBottomSheetListener(this@MainActivity)).attach()
        }

        // Set up listeners
        viewMain.layoutExplore.menuIcon.setOnClickListener(DrawerOpenClickListener(this))
        viewMain.layoutExplore.titleText.setOnClickListener(SearchTextClickListener(this))
        viewMain.layoutExplore.searchIcon.setOnClickListener(SearchButtonClickListener(this))
        viewMain.navigationView.setNavigationItemSelectedListener(MainNavigationListener(this))

        // Disable ads until initialized
        viewMain.layoutExplore.bannerContainer.visibility = View.GONE
        // Only when the limit is not reached are ads initialized. The banner container stays
        // hidden here; showing it is left to the listener passed to initializeSdk.
        if (!preferences.isLimitReached()) {
            // The mediation provider is set before initializeSdk is called.
            AppLovinSdk.getInstance(this).mediationProvider = "max"
            AppLovinSdk.getInstance(this).initializeSdk(AdsInitializedListener(this))
        } else {
            // Remove ads
            viewMain.layoutExplore.adView.visibility = View.GONE
            // Stops auto-refresh so that the hidden banner does not keep loading ads.
            viewMain.layoutExplore.adView.stopAutoRefresh()
            viewDrawer.btnRemoveAds.visibility = View.GONE
            viewDrawer.borderRemoveAds.visibility = View.GONE
            // The early return skips the remove-ads button setup below, so that button appears
            // only while ads are active.
            return
        }

        // Show the remove-ads button
        viewDrawer.btnRemoveAds.visibility = View.VISIBLE
        viewDrawer.borderRemoveAds.visibility = View.VISIBLE
        viewDrawer.btnRemoveAds.setOnClickListener(ProVersionClickListener(this))
    }

    override fun onDestroy() {
        super.onDestroy()

        // Release all resources to avoid memory leak
        mainHandler.removeCallbacksAndMessages(null)
        // After this close, preferences must not be used again; themeHelper shares this instance
        // and is released right after.
        preferences.close()
        themeHelper.release()
    }

    /**
     * Opens SearchActivity through the logging helper.
     */
    fun openSearch() = startActivityWithLogging(this, Intent(this, SearchActivity::class.java))

    /**
     * Passes the title and filename to TextActivity under the "title" and "filename" extra keys.
     */
    fun openText(title: String, filename: String) {
        // Open text as new activity
        val intent = Intent(this, TextActivity::class.java)
        val bundle = Bundle()
        bundle.putString("title", title)
        bundle.putString("filename", filename)
        intent.putExtras(bundle)
        startActivityWithLogging(this, intent)
    }

    // Close the drawer menu when the Back button is pressed,
    // otherwise, close the activity correctly.
    override fun onBackPressed() {
        // When the start-side drawer is open, Back only closes it; otherwise the default Back
        // handling runs.
        return if (viewMain.drawerWrapper.isDrawerOpen(GravityCompat.START)) {
            viewMain.drawerWrapper.closeDrawer(GravityCompat.START)
        } else {
            super.onBackPressed()
        }
    }
}
