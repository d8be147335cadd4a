/*
 * Lists chord items from search results in one row layout, binding each item's title and artist
 * and storing the item in the holder. The holder attaches ChordItemClickListener once at creation.
 * That listener reads model at tap time, so a row recycled to a new position opens the chord bound
 * there.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.api.ChordItem
import app.ui.binding.ChordItemBinding
import com.galvivo.uchord.R
import com.galvivo.uchord.activity.SearchActivity

class SearchResultAdapter(private val chords: List<ChordItem>): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_chord_item, parent, false)
        return SearchResultViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as SearchResultViewHolder
        val chord = chords[position]

        holder.model = chord
        holder.binding.titleText.text = chord.title
        holder.binding.artistText.text = chord.artist
    }

    override fun getItemCount(): Int {
        return chords.size
    }

    inner class SearchResultViewHolder(view: View): RecyclerView.ViewHolder(view) {
        /**
         * Stays null until the first bind. The listener then substitutes "-" for each field.
         */
        var model: ChordItem? = null
        val binding = ChordItemBinding.bind(view)
        /**
         * The cast throws if the list is shown outside SearchActivity.
         */
        val activity: SearchActivity = itemView.context as SearchActivity

        init {
            // Attached once per holder, so the same listener serves every position this row is
            // recycled to.
            itemView.setOnClickListener(ChordItemClickListener(this))
        }
    }
}
