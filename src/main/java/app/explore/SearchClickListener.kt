package app.explore

import android.os.Bundle
import android.view.View
import com.galvivo.uchord.activity.MainActivity

class SearchClickListener(private val fragment: ExploreFragment) : View.OnClickListener {

	override fun onClick(v: View?) {
        (fragment.activity as MainActivity).openSearch()
        // Logs two analytics events on every tap, both with an empty parameter bundle, after the
        // search screen is opened.
        e.c.d.j.b.a.a(e.c.d.v.a.a).a("search_start", Bundle())
        e.c.d.j.b.a.a(e.c.d.v.a.a).a("search_start_by_empty_recommendation", Bundle())
	}
}
