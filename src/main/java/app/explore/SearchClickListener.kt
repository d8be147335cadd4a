/*
 * Opens the host MainActivity's search when the view is clicked and logs two analytics events.
 */
package app.explore

import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import android.os.Bundle
import android.view.View
import com.galvivo.uchord.activity.MainActivity

class SearchClickListener(private val fragment: ExploreFragment) : View.OnClickListener {

	override fun onClick(v: View?) {
        (fragment.activity as MainActivity).openSearch()
        // Both events are logged on each click with empty parameter bundles.
        Firebase.analytics.logEvent("search_start", Bundle())
        Firebase.analytics.logEvent("search_start_by_empty_recommendation", Bundle())
	}
}
