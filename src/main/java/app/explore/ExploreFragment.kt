/*
 * Shows one explore page of chords, chosen by the "page" argument, and flips between a chord list
 * and an empty-state message. onCreate reads the page number, and onCreateView maps it to a type
 * string, sets up the list and calls loadChords. onResume loads again only for the saved page.
 * Saved chords come straight from the Realm database. Other types are looked up in the activity's
 * searchCache map, which is filled from cached database rows on the first miss, so later loads of
 * the same type reuse that list.
 */
package app.explore

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.ChordAdapter
import app.model.chord.ChordModel
import app.ui.binding.ListStateBinding
import com.galvivo.uchord.R
import com.galvivo.uchord.activity.MainActivity
import com.galvivo.uchord.model.database.ChordCachedModel
import com.galvivo.uchord.model.database.ChordSavedModel
import io.realm.Sort
import java.util.ArrayList

class ExploreFragment : Fragment() {

    /**
     * Holds the inflated views from onCreateView until onDestroyView; loadChords and
     * setDisplayedState dereference it with !!, so they need a live view.
     */
    private var binding: ListStateBinding? = null
    /**
     * Stays NO_PAGE (0) when no arguments are given, which the mapping in onCreateView turns into
     * "popular".
     */
    private var pageType = NO_PAGE
    /**
     * Used as the searchCache key and as the ChordCachedModel "type" filter, and passed into each
     * ChordModel and the adapter.
     */
    private var type = "popular"

	override fun onDestroyView() {
		super.onDestroyView()
		// Releases the view references so the fragment does not keep views that have been
		// destroyed.
		binding = null
	}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val extras = arguments
        if (extras != null) {
            // getInt returns 0 when "page" is missing, which equals NO_PAGE.
            pageType = extras.getInt("page")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = ListStateBinding.inflate(layoutInflater, null, false)
        binding = view

        // For example, page 3 gives "top_artists", and any other number, including 0, gives
        // "popular"; only the saved page replaces the empty-state subtitle.
        type = when (pageType) {
            1 -> {
                view.subtitleText.text = getString(R.string.no_saved_chord)
                "saved"
            }
            2 -> "top_hits"
            3 -> "top_artists"
            4 -> "music_genre"
            else -> "popular"
        }

        val dividerItemDecoration = DividerItemDecoration(activity, LinearLayout.VERTICAL)
        // The !! throws if bg_divider cannot be loaded.
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.bg_divider)!!)
        view.itemList.layoutManager = LinearLayoutManager(activity)
        view.itemList.addItemDecoration(dividerItemDecoration)
        view.contentLayout.setOnClickListener(SearchClickListener(this))

        // Casting to MainActivity requires the fragment to be hosted by MainActivity; in dark mode
        // the title is recoloured with colorText.
        if ((activity as MainActivity).themeHelper.isDarkMode())
            view.titleText.setTextColor(ContextCompat.getColor(activity as MainActivity, R.color.colorText))
        // Loading here shows either the list or the message as soon as the view exists; the saved
        // page loads again in onResume.
        loadChords()

        return view.root
    }

    override fun onResume() {
        super.onResume()

        // The saved list reloads on every resume so it reflects the database's current lastUsed
        // order; other types keep their cached list.
        if (pageType == 1) loadChords()
    }

    /**
     * Builds the chord list for the current type, then shows it through a new ChordAdapter or
     * switches to the message when the list is empty.
     */
    fun loadChords() {
        val mainActivity = activity as MainActivity
        var arrayListChord: List<ChordModel>?

        // Saved chords are always read fresh from the database, other types go through the cache
        if (type == "saved") {
            val savedChords = ArrayList<ChordModel>()
            val realm = mainActivity.preferences
            val query = realm.where(ChordSavedModel::class.java)
            // Most recently used chords come first.
            query.sort("lastUsed", Sort.DESCENDING)
            val results = query.findAll()
            if (results.size > 0) {
                results.forEach {
                    savedChords.add(
                        ChordModel(it.id ?: "", type, it.title ?: "", it.artist ?: "")
                    )
                }
            }
            arrayListChord = savedChords.toList()
        } else {
            // A cache hit skips the database and the shuffle, so "popular" keeps the order it had
            // when it was first cached.
            arrayListChord = mainActivity.searchCache[type]

            if (arrayListChord == null) {
                val cachedChords = ArrayList<ChordModel>()
                val realm = mainActivity.preferences
                val query = realm.where(ChordCachedModel::class.java)
                // Only rows stored under the current type are read.
                query.equalTo("type", type)
                val results = query.findAll()
                if (results.size > 0) {
                    results.forEach {
                        cachedChords.add(
                            ChordModel(
                                it.id ?: "",
                                type, it.title ?: "", it.artist ?: ""
                            )
                        )
                    }
                }
                // "popular" is shuffled once before caching; for example, rows A, B, C may become
                // C, A, B and stay in that order while the cache entry lasts.
                if (type == "popular") {
                    val mutableList = cachedChords.toMutableList()
                    mutableList.shuffle()
                    arrayListChord = mutableList
                } else {
                    arrayListChord = cachedChords.toList()
                }
                // An empty list is stored too, so a type with no rows is not queried again while
                // this entry stays in the cache.
                mainActivity.searchCache.put(type, arrayListChord)
            }
        }

        if (arrayListChord!!.size > 0) {
            setDisplayedState("content")
            binding!!.itemList.adapter = ChordAdapter(arrayListChord, type)
        } else {
            setDisplayedState("msg")
        }
    }

    /**
     * "msg" selects flipper child 0 and "content" selects child 1; any other string leaves the
     * flipper unchanged, and message is not read.
     */
    private fun setDisplayedState(state: String, message: String? = null) {
        if (state == "msg") {
            binding!!.listFlipper.displayedChild = 0
        } else if (state == "content") {
            binding!!.listFlipper.displayedChild = 1
        }
    }

    companion object {
        const val NO_PAGE = 0
    }
}
