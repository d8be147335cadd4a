/*
 * Handles a tap on a search result row. It logs the "chord_from_search" analytics event and opens
 * ViewerActivity with the holder's current id, title and artist as extras. It then tries to hide
 * the soft keyboard.
 */
package app.adapter

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.galvivo.uchord.activity.ViewerActivity

class ChordItemClickListener(private val holder: SearchResultAdapter.SearchResultViewHolder): View.OnClickListener {
    override fun onClick(v: View) {
        val firebaseAnalytics = Firebase.analytics
        firebaseAnalytics.logEvent("chord_from_search", Bundle())
        val intent = Intent(holder.activity, ViewerActivity::class.java)
        // A null model gives "-" for every extra, so each of the three keys is always present.
        intent.putExtra("chordId", holder.model?.id ?: "-")
        intent.putExtra("chordTitle", holder.model?.title ?: "-")
        intent.putExtra("chordArtist", holder.model?.artist ?: "-")
        holder.activity.startActivity(intent)

        try {
            val imm: InputMethodManager = holder.activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
            // If nothing has focus, a new View that is not attached to any window is used instead.
            // Any exception is printed and swallowed, so the launch already made is not affected.
            imm.hideSoftInputFromWindow((holder.activity.currentFocus ?: View(holder.activity)).windowToken, 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
