/*
 * Shows search suggestions in three kinds of rows, chosen from each item's type string: history,
 * title and popular. getItemViewType maps the string to 0, 1 or 2, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder fills that kind's text and listeners. The Realm passed in
 * is kept as a public field on the adapter. Every holder casts its context to SearchActivity, so
 * the list only works inside that activity.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.model.chord.SearchSuggestionModel
import app.ui.binding.ItemDetailBinding
import app.ui.binding.ItemSectionBinding
import com.galvivo.uchord.R
import com.galvivo.uchord.activity.SearchActivity
import io.realm.Realm

class SearchAdapter(private val items: List<SearchSuggestionModel>, @JvmField val realm: Realm): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemViewType(position: Int): Int {
        // Unknown types fall back to 2. For example, "trending" renders exactly like "suggestion",
        // as a popular row.
        return when (items[position].type) {
            "history" -> 0
            "title" -> 1
            "suggestion" -> 2
            else -> 2
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {
            0 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.view_search_history_item, parent, false)
                HistoryViewHolder(view)
            }
            1 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.view_search_title_item, parent, false)
                TitleViewHolder(view)
            }
            2 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.view_search_popular_item, parent, false)
                PopularViewHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.view_search_popular_item, parent, false)
                PopularViewHolder(view)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            0 -> {
                val row = holder as HistoryViewHolder
                val item = items[position]
                row.binding.valueText.text = item.keyword
                // Listeners are rebuilt on each bind because they capture the item at this
                // position. The body and titleText get separate listeners, and only the second
                // also receives this adapter.
                row.binding.bodyLayout.setOnClickListener(HistorySearchClickListener(row, item))
                row.binding.titleText.setOnClickListener(HistoryDeleteClickListener(this, row, item))
            }
            1 -> {
                // Title rows show only their static layout, and nothing is bound to them.
                holder as TitleViewHolder
            }
            2 -> {
                holder as PopularViewHolder
                val item = items[position]
                holder.binding.titleText.text = item.keyword
                holder.binding.bodyLayout.setOnClickListener(PopularSearchClickListener(holder, item))
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class HistoryViewHolder(view: View): RecyclerView.ViewHolder(view) {
        val binding = ItemDetailBinding.bind(view)
        /**
         * The cast throws if the context is not a SearchActivity.
         */
        @JvmField
        val activity: SearchActivity = itemView.context as SearchActivity
    }

    inner class TitleViewHolder(view: View): RecyclerView.ViewHolder(view)

    inner class PopularViewHolder(view: View): RecyclerView.ViewHolder(view) {
        val binding = ItemSectionBinding.bind(view)
        @JvmField
        val activity: SearchActivity = itemView.context as SearchActivity
    }
}
