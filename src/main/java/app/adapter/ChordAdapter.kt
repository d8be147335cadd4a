/*
 * Binds a list of chords to rows that all use one layout. Each row shows the chord's title and
 * artist, and its icon and text layout depend on the adapter's type string. Each holder keeps the
 * chord it last bound, its hosting MainActivity and its adapter. The holder attaches its click
 * listener once when it is created, so a tap acts on whichever chord was bound most recently. With
 * the type "top_artists", each row becomes an artist-only entry.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.model.chord.ChordModel
import app.ui.binding.ChordItemBinding
import com.galvivo.uchord.R
import com.galvivo.uchord.activity.MainActivity

/**
 * type is checked only against "saved" and "top_artists", and any other value keeps the layout's
 * own icon. The type is fixed for the adapter, so every row takes the same branch, and a recycled
 * row never carries another branch's changes.
 */
class ChordAdapter(private val chords: List<ChordModel>, @JvmField val type: String): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_chord_item, parent, false)
        return ChordViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ChordViewHolder
        val chord = chords[position]

        // Stored so that the listener created in the holder's init, which outlives this bind, sees
        // the chord now at this position.
        holder.chord = chord
        holder.binding.titleText.text = chord.title
        holder.binding.artistText.text = chord.artist

        if (type == "saved") {
            holder.binding.chordIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    holder.activity,
                    R.drawable.ic_chord_saved
                )
            )
        } else if (type == "top_artists") {
            holder.binding.chordIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    holder.activity,
                    R.drawable.ic_star
                )
            )
            // The artist moves into the title slot and the second line is hidden. For example, a
            // chord by "X" shows as the single line "X".
            holder.binding.titleText.text = chord.artist
            holder.binding.artistText.visibility = View.GONE
        }
    }

    override fun getItemCount(): Int {
        return chords.size
    }

    inner class ChordViewHolder(view: View): RecyclerView.ViewHolder(view) {
        @JvmField
        var chord: ChordModel? = null
        val binding = ChordItemBinding.bind(view)
        /**
         * The cast throws ClassCastException if the list is hosted by any context other than
         * MainActivity.
         */
        @JvmField
        val activity = itemView.context as MainActivity

        // The adapter this row belongs to; its type decides where a tap leads.
        @JvmField
        val adapter = this@ChordAdapter

        init {
            // Attached once per holder rather than on each bind, so the listener must read chord
            // at tap time.
            itemView.setOnClickListener(OpenChordListener(this))
        }
    }
}
