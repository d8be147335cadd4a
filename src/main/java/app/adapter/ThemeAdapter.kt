/*
 * Renders theme choices as colored tiles and marks the tile whose id matches activeTheme with a
 * check icon. Each tile's background, icon and label get separate listeners built from the holder
 * and that theme. changeTheme is the only holder method. For a different id, it runs
 * ThemeTransaction in the theme helper's Realm, restarts the app from SplashActivity in a cleared
 * task, finishes this activity, and logs two analytics events.
 */
package app.adapter

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.model.chord.ThemeModel
import app.theme.ThemeTransaction
import app.ui.binding.EmptyStateBinding
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.galvivo.uchord.R
import com.galvivo.uchord.activity.SplashActivity
import com.galvivo.uchord.activity.ThemeActivity

class ThemeAdapter(private val themes: MutableList<ThemeModel>, private val activeTheme: ThemeModel): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_theme_item, parent, false)
        return ThemeViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ThemeViewHolder
        val theme = themes[position]

        // colorPrimary is a color resource id, resolved against the activity.
        holder.binding.contentLayout.setBackgroundColor(ContextCompat.getColor(holder.activity, theme.colorPrimary))

        // Matching by id checks the active theme's tile even when the list holds a different
        // instance of the same theme.
        if (theme.id == activeTheme.id) {
            holder.binding.iconView.setImageDrawable(ContextCompat.getDrawable(holder.activity, R.drawable.ic_circle_check_white))
        } else {
            holder.binding.iconView.setImageDrawable(ContextCompat.getDrawable(holder.activity, R.drawable.ic_circle_white))
        }

        holder.binding.labelText.text = theme.name

        // Rebuilt on each bind because each listener captures the theme at this position.
        holder.binding.contentLayout.setOnClickListener(ThemeAltClickListener(holder, theme))
        holder.binding.iconView.setOnClickListener(ThemeAltTwoClickListener(holder, theme))
        holder.binding.labelText.setOnClickListener(ThemeClickListener(holder, theme))
    }

    override fun getItemCount(): Int {
        return themes.size
    }

    inner class ThemeViewHolder(view: View): RecyclerView.ViewHolder(view) {
        val binding = EmptyStateBinding.bind(view)
        /**
         * The cast throws unless the list is hosted by ThemeActivity.
         */
        val activity = itemView.context as ThemeActivity

        fun changeTheme(themeId: String) {

            // Choosing the active theme does nothing: no write, no relaunch and no events.
            if (themeId != activeTheme.id) {
                val themeHelper = activity.themeHelper
                // executeTransaction runs synchronously, so the write finishes before the relaunch
                // starts.
                themeHelper.realm.executeTransaction(ThemeTransaction(themeHelper, themeId))
                // Relaunch from the splash screen in a fresh task
                val intent = Intent(activity, SplashActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // Combined with NEW_TASK, this flag removes every activity already in the task, so
                // SplashActivity becomes its root.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                activity.startActivity(intent)
                activity.finish()
                Firebase.analytics.logEvent("theme_changed", Bundle())
                // The event name embeds the id. For example, the id "dark" logs
                // "theme_changed_to_dark".
                Firebase.analytics.logEvent("theme_changed_to_$themeId", Bundle())
            }
        }
    }
}
