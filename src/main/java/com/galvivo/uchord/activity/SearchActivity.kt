/*
 * Runs the chord search screen: it shows suggestions from the local Realm database, sends a query
 * to the chord API, and switches a ViewFlipper between suggestion, result, loading, error and
 * empty pages. onCreate binds views by hand, hands listener objects this activity, lists
 * suggestions, and searches at once if the intent carries a query. A search goes from searchFor to
 * performSearch to the API call, whose outcome goes to SearchResultConsumer or SearchErrorListener
 * on the main thread. searchQuery, isSearching and searchDisposable are state these methods share,
 * and onBackPressed uses isSearching to clear a search before leaving the screen.
 */
package com.galvivo.uchord.activity

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.telephony.TelephonyManager
import android.text.Html
import android.text.Spanned
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import android.widget.ViewFlipper

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galvivo.uchord.R
import com.galvivo.uchord.model.database.PreferenceModel
import com.galvivo.uchord.model.database.SearchHistoryModel
import com.galvivo.uchord.model.database.SearchPopularModel

import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

import app.adapter.SearchAdapter
import app.adapter.SearchResultAdapter
import app.api.ChordApi
import app.listeners.PreferenceTransaction
import app.listeners.SearchBackClickListener
import app.listeners.SearchClickListener
import app.listeners.SearchEditorActionListener
import app.listeners.SearchErrorListener
import app.listeners.SearchHistoryTransaction
import app.listeners.SearchPanelClickListener
import app.listeners.SearchRequestClickListener
import app.listeners.SearchResultConsumer
import app.model.chord.SearchSuggestionModel
import app.theme.ThemeManager
import app.theme.getPreferenceModel
import app.ui.binding.HomeScreenBinding
import app.ui.binding.ShimmerChordItemBinding
import app.ui.binding.ShimmerListBinding

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.realm.Realm
import io.realm.Sort
import io.realm.kotlin.where

import java.util.Locale

/**
 * The realm field is opened when the activity object is constructed and closed in onDestroy, and
 * every query, transaction and SearchAdapter here uses that one instance.
 */
class SearchActivity : AppCompatActivity() {

    // initial declaration
    @JvmField
    val realm: Realm = Realm.getDefaultInstance() // local realm
    /**
     * Assigned in onCreate, so any method reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewBinding: HomeScreenBinding // layout view binding
    /**
     * The same ShimmerListBinding object that is passed into viewBinding; toggleShimmer drives its
     * three items.
     */
    lateinit var viewShimmer: ShimmerListBinding // shimmer loading binding
    /**
     * The service is built on the first read of value, in performSearch, and is then reused for
     * the life of this activity.
     */
    val apiLazy: Lazy<ChordApi> = lazy(ApiServiceProvider) // api service lazy
    /**
     * Read once in onCreate; a null languageCode makes performSearch detect the country on every
     * search.
     */
    lateinit var preference: PreferenceModel // user settings
    /**
     * Replaced on each search and disposed in onDestroy.
     */
    var searchDisposable: Disposable? = null // api search job disposable
    /**
     * True from performSearch until clearSearch, it decides whether back clears the search or
     * leaves.
     */
    var isSearching: Boolean = false // search status
    @JvmField
    var resultAdapter: SearchResultAdapter? = null // search result adapter
    /**
     * Set by searchFor, emptied by clearSearch and read by performSearch as the text sent to the
     * API.
     */
    @JvmField
    var searchQuery = "" // current search query

    companion object {
        /**
         * Used as the zero threshold when counting Realm results and suggestion rows.
         */
        const val defaultCode = 0
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Created with the realm before any layout is inflated.
        ThemeManager(this@SearchActivity, realm) // theme style manager
        this.preference = realm.getPreferenceModel() // set app preference
        // Inflated with no parent and not attached; it becomes visible only through setContentView
        // below.
        val view: View = layoutInflater.inflate(R.layout.activity_search, null, false)

        // error for a view missing from the layout
        fun missingViewError(parent: View, id: Int): NullPointerException =
            NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))

        // bind layout view and shimmer view
        val searchAppBar = view.findViewById<LinearLayout>(R.id.searchAppBar)
            ?: throw missingViewError(view, R.id.searchAppBar)
        // Each lookup yields a non-null view or throws, so a layout lacking any listed id fails at
        // startup with the resource name in the message.
        val searchCloseBtn = view.findViewById<ImageView>(R.id.searchCloseBtn)
            ?: throw missingViewError(view, R.id.searchCloseBtn)
        val historyList = view.findViewById<RecyclerView>(R.id.searchHistoryRecyclerView)
            ?: throw missingViewError(view, R.id.searchHistoryRecyclerView)
        val resultList = view.findViewById<RecyclerView>(R.id.searchResultRecyclerView)
            ?: throw missingViewError(view, R.id.searchResultRecyclerView)
        val filterPanel = view.findViewById<LinearLayout>(R.id.searchTapRefresh)
            ?: throw missingViewError(view, R.id.searchTapRefresh)
        val searchPanel = view.findViewById<LinearLayout>(R.id.searchTapRequest)
            ?: throw missingViewError(view, R.id.searchTapRequest)
        val searchInput = view.findViewById<EditText>(R.id.searchText)
            ?: throw missingViewError(view, R.id.searchText)
        val statusText = view.findViewById<TextView>(R.id.searchTextEmptyMsg)
            ?: throw missingViewError(view, R.id.searchTextEmptyMsg)
        val countText = view.findViewById<TextView>(R.id.searchTextErrorMsg)
            ?: throw missingViewError(view, R.id.searchTextErrorMsg)
        val contentFlipper = view.findViewById<ViewFlipper>(R.id.searchViewFlipper)
            ?: throw missingViewError(view, R.id.searchViewFlipper)
        val toolbarBack = view.findViewById<ImageView>(R.id.toolbarBack)
            ?: throw missingViewError(view, R.id.toolbarBack)
        val shimmerView = view.findViewById<View>(R.id.viewShimmer)
            ?: throw missingViewError(view, R.id.viewShimmer)
        // The three shimmer items are searched for inside shimmerView, not the whole layout.
        val firstShimmerView = shimmerView.findViewById<View>(R.id.shimmer0)
            ?: throw missingViewError(shimmerView, R.id.shimmer0)
        val firstShimmer = ShimmerChordItemBinding.bind(firstShimmerView)
        val secondShimmerView = shimmerView.findViewById<View>(R.id.shimmer1)
            ?: throw missingViewError(shimmerView, R.id.shimmer1)
        val secondShimmer = ShimmerChordItemBinding.bind(secondShimmerView)
        val thirdShimmerView = shimmerView.findViewById<View>(R.id.shimmer2)
            ?: throw missingViewError(shimmerView, R.id.shimmer2)
        val thirdShimmer = ShimmerChordItemBinding.bind(thirdShimmerView)
        // Both casts here and below throw ClassCastException if the layout root types change.
        val shimmerList = ShimmerListBinding(
            shimmerView as LinearLayout,
            firstShimmer,
            secondShimmer,
            thirdShimmer
        )
        // Arguments must follow the HomeScreenBinding constructor order; countText holds
        // searchTextErrorMsg, statusText holds searchTextEmptyMsg, filterPanel holds
        // searchTapRefresh and searchPanel holds searchTapRequest.
        this.viewBinding = HomeScreenBinding(
            view as ConstraintLayout,
            searchAppBar,
            searchCloseBtn,
            resultList,
            historyList,
            filterPanel,
            searchPanel,
            searchInput,
            statusText,
            countText,
            contentFlipper,
            toolbarBack,
            shimmerList
        )
        this.viewShimmer = shimmerList
        setContentView(this.viewBinding.rootView)

        // on back button clicked
        this.viewBinding.toolbarBack.setOnClickListener(SearchBackClickListener(this))

        // list divider
        val itemDecoration =
            DividerItemDecoration(this@SearchActivity, DividerItemDecoration.VERTICAL)
        val drawable = ContextCompat.getDrawable(this@SearchActivity, R.drawable.bg_divider)
        // getDrawable returns null for a missing resource, and the !! then throws at startup.
        itemDecoration.setDrawable(drawable!!)
        // Both lists share the same divider decoration object.
        this.viewBinding.historyList.layoutManager = LinearLayoutManager(this@SearchActivity)
        this.viewBinding.historyList.addItemDecoration(itemDecoration)
        this.viewBinding.resultList.layoutManager = LinearLayoutManager(this@SearchActivity)
        this.viewBinding.resultList.addItemDecoration(itemDecoration)

        // update suggestion result
        this.updateSuggestions()

        // listen to search text editor input
        this.viewBinding.searchInput.setOnEditorActionListener(
            SearchEditorActionListener(this)
        )

        // listen to clear button clicked
        this.viewBinding.searchCloseBtn.setOnClickListener(SearchClickListener(this))

        // listen to refresh panel clicked
        this.viewBinding.searchPanel.setOnClickListener(SearchPanelClickListener(this))

        // listen to request panel clicked
        this.viewBinding.filterPanel.setOnClickListener(SearchRequestClickListener(this))

        // set focus on search edittext
        this.viewBinding.searchInput.requestFocus()

        // search the query passed in the intent
        intent?.let { intent ->
            val queryUrl = intent.getStringExtra("query") ?: ""
            // A missing or blank "query" extra leaves the screen on suggestions.
            if (queryUrl.isNotBlank()) {
                this.searchFor(queryUrl)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Home is routed through onBackPressed so it gets the same clear-first behaviour.
            android.R.id.home -> this.onBackPressed()
        }
        // True is returned for every item, so each one counts as handled here.
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing before the Realm closes stops further API results from reaching the consumer
        // after the database is gone.
        this.searchDisposable?.dispose()
        this.realm.close()
    }

    override fun onBackPressed() {
        // First back press after a search returns to suggestions; a second one leaves the screen.
        if (this.isSearching) {
            this.clearSearch() // clear search field if searching showed
        } else {
            // hide keyboard before exit
            try {
                val inputMethodManager =
                    this@SearchActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // When nothing has focus, a new unattached View supplies the window token.
                inputMethodManager.hideSoftInputFromWindow(
                    (currentFocus ?: View(
                        this@SearchActivity
                    )).windowToken, 0
                )
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
            super.onBackPressed()
        }
    }

    fun clearSearch() {
        // Suggestions are shown first and refreshed last, so searches recorded since the screen
        // opened appear.
        this.showState("suggestion", null) // show suggestions
        this.viewBinding.searchInput.text.clear() // clear search field
        this.searchQuery = ""
        this.viewBinding.searchCloseBtn.visibility = View.GONE // hide clear btn
        this.isSearching = false // set to not searching
        this.updateSuggestions() // show search suggestion based on user history
    }

    /**
     * Expects searchQuery to be set already, as searchFor does; the loading page shows before any
     * database or network work.
     */
    fun performSearch() {
        this.showState("loading", null) // show loading state
        this.viewBinding.searchCloseBtn.visibility = View.VISIBLE // show clear button
        this.isSearching = true
        // Exact match only; this branch runs PreferenceTransaction, logs an event, closes the
        // screen and returns without recording history or calling the API.
        if (this.searchQuery == "ini_saya_tester") {
            // hidden safe mode keyword
            this.realm.executeTransaction(
                PreferenceTransaction(
                    this@SearchActivity
                )
            )
            Firebase.analytics.logEvent("safe_mode_activated", Bundle())
            Toast.makeText(this@SearchActivity, "Hello Tester ^.^", Toast.LENGTH_SHORT).show()

            // hide keyboard before exit
            try {
                val inputMethodManager =
                    this@SearchActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(
                    (currentFocus ?: View(
                        this@SearchActivity
                    )).windowToken, 0
                )
            } catch (exception: Exception) {
                exception.printStackTrace()
            }

            // close search screen
            this.finish()
            return
        }

        // update search history
        if (this.searchQuery.trim().isNotEmpty()) {
            val popularQuery = this.realm.where<SearchPopularModel>()
            // Realm compares case-sensitively by default, so with "Hello" in the popular list a
            // search for "hello" is still recorded.
            popularQuery.equalTo("keyword", this.searchQuery)
            val popularResults = popularQuery.findAll()

            // run the history transaction only for keywords not in the popular list
            if (popularResults.size <= defaultCode) {
                // executeTransaction runs synchronously on this thread before the API call starts.
                this.realm.executeTransaction(
                    SearchHistoryTransaction(
                        this@SearchActivity
                    )
                )
            }
        }

        // log search activity
        val bundle: Bundle = Bundle()
        // The raw query is logged, including blank ones.
        bundle.putString("search_term", this.searchQuery)
        Firebase.analytics.logEvent("search", bundle)

        // fall back to the device country, then to "en"
        var countryCode: String? = this.preference.languageCode
        if (countryCode == null) {
            var detectedCode: String? = null
            try {
                val telephonyManager =
                    this@SearchActivity.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                val simCountryIso = telephonyManager.simCountryIso
                if (simCountryIso != null && simCountryIso.length == 2) {
                    // Lowercasing with Locale.US keeps the result independent of the device
                    // locale: "ID" gives "id".
                    detectedCode = simCountryIso.lowercase(Locale.US)
                } else if (telephonyManager.phoneType != TelephonyManager.PHONE_TYPE_CDMA) {
                    val networkCountryIso = telephonyManager.networkCountryIso
                    if (networkCountryIso != null && networkCountryIso.length == 2) {
                        detectedCode = networkCountryIso.lowercase(Locale.US)
                    }
                }
            } catch (exception: Exception) {
                // country detection is optional
            }
            // Any exception or missing two-letter value leaves detectedCode null, giving "en".
            countryCode = detectedCode ?: "en"
        }

        // search chord api
        this.searchDisposable?.dispose() // a request still running for an older query is dropped
        // The request runs on the IO scheduler and both callbacks run on the main thread, so they
        // can update views.
        this.searchDisposable = this.apiLazy.value
            .searchChords(
                this.searchQuery, countryCode
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                SearchResultConsumer(this),
                SearchErrorListener(this)
            )
    }

    /**
     * Rows are up to 10 history entries newest first, a "title" header only if popular keywords
     * exist, then up to 10 popular keywords by ascending rank.
     */
    fun updateSuggestions() {
        // prepare suggestion data
        val sortedList: ArrayList<SearchSuggestionModel> = ArrayList()
        var count = defaultCode

        // get search history
        val historyQuery = this.realm.where<SearchHistoryModel>()
        historyQuery.sort("lastUsed", Sort.DESCENDING) // sort by last used
        historyQuery.limit(10L)
        val historyResults = historyQuery.findAll()
        historyResults.forEach {
            // History rows carry the Realm object itself, which stays readable only while realm is
            // open.
            sortedList.add(SearchSuggestionModel(it.title, "history", it))
            // count excludes the header row, so it is zero only when both queries return nothing.
            count++
        }

        // get popular search
        val query = this.realm.where<SearchPopularModel>()
        query.sort("rank", Sort.ASCENDING) // sort by rank
        query.limit(10L)
        val results = query.findAll()
        if (results.size > defaultCode) {
            sortedList.add(SearchSuggestionModel(null, "title", null))
        }
        results.forEach {
            sortedList.add(
                SearchSuggestionModel(it.keyword, "suggestion", null)
            )
            count++
        }

        // populate the suggestion list
        if (count > defaultCode) {
            // With 3 history entries and no popular keywords, the adapter gets 3 rows and no
            // header.
            this.viewBinding.historyList.adapter =
                SearchAdapter(sortedList.toList(), this.realm)
        } else {
            // With no rows at all the adapter is removed, leaving the list blank.
            this.viewBinding.historyList.adapter = null
        }
    }

    fun showState(
        state: String,
        value: String?
    ) {
        // Child indexes must match the ViewFlipper children order in the layout; an unknown state
        // string changes nothing.
        when (state) {
            // search suggestion
            "suggestion" -> {
                this.viewBinding.contentFlipper.displayedChild = 0 // show main layout
                this.toggleShimmer(false) // stop shimmer view
            }

            // api result
            "result" -> {
                this.viewBinding.contentFlipper.displayedChild = 1 // show api result
                this.toggleShimmer(false) // stop shimmer view
            }

            // loading status
            "loading" -> {
                this.viewBinding.contentFlipper.displayedChild = 2 // show loading status
                this.toggleShimmer(true)
            }

            // error state
            "error" -> {
                this.viewBinding.contentFlipper.displayedChild = 3 // show error layout
                this.toggleShimmer(false) // stop shimmer view

                // hide keyboard
                try {
                    val inputMethodManager =
                        this@SearchActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager.hideSoftInputFromWindow(
                        (currentFocus ?: View(
                            this@SearchActivity
                        )).windowToken, 0
                    )
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }

                // set status text
                value?.let {
                    this.viewBinding.countText.text = it
                }
            }

            // no match found
            "empty" -> {
                // show empty layout
                this.viewBinding.contentFlipper.displayedChild = 4
                this.toggleShimmer(false) // stop shimmer view

                // hide keyboard
                try {
                    val inputMethodManager =
                        this@SearchActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager.hideSoftInputFromWindow(
                        (currentFocus ?: View(
                            this@SearchActivity
                        )).windowToken, 0
                    )
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }

                // set status text
                value?.let {
                    // Android N and later take the legacy HTML mode flag; older versions only have
                    // the one-argument form.
                    val htmlString: Spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Html.fromHtml(it, Html.FROM_HTML_MODE_LEGACY)
                    } else {
                        @Suppress("DEPRECATION")
                        Html.fromHtml(it)
                    }
                    this.viewBinding.statusText.text = htmlString
                }
            }
        }
    }

    fun toggleShimmer(state: Boolean) {
        // Always acts on exactly the three bound shimmer items.
        if (state) {
            // start loading shimmer
            this.viewShimmer.firstShimmer.rootView.startShimmerAnimation()
            this.viewShimmer.secondShimmer.rootView.startShimmerAnimation()
            this.viewShimmer.thirdShimmer.rootView.startShimmerAnimation()
        } else {
            // stop loading shimmer
            this.viewShimmer.firstShimmer.rootView.stopShimmerAnimation()
            this.viewShimmer.secondShimmer.rootView.stopShimmerAnimation()
            this.viewShimmer.thirdShimmer.rootView.stopShimmerAnimation()
        }
    }

    // search for the given query
    fun searchFor(query: String) {
        this.searchQuery = query // update current search status
        this.viewBinding.searchInput.setText(
            query,
            TextView.BufferType.EDITABLE
        ) // set search input text
        // The cursor goes after the last character of the new text.
        this.viewBinding.searchInput.setSelection(
            this.viewBinding.searchInput.text.length
        ) // set cursor at the end of text
        // The search uses searchQuery, which was set above, not the text field's contents.
        this.performSearch() // perform search
    }
}
