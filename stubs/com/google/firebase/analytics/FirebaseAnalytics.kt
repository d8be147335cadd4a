// Stand-in for Firebase Analytics (com.google.firebase.analytics.FirebaseAnalytics): records each event in memory
// (readable by tests) and logs it with android.util.Log; nothing is sent anywhere.
package com.google.firebase.analytics

import android.os.Bundle
import android.util.Log

class FirebaseAnalytics internal constructor() {

    /** One logged event: its name. */
    data class LoggedEvent(val name: String)

    object Param {
        const val ITEM_ID = "item_id"
    }

    object Event {
        const val SELECT_CONTENT = "select_content"
    }

    private val events = mutableListOf<LoggedEvent>()

    /** The events logged so far, oldest first (a copy). */
    val loggedEvents: List<LoggedEvent>
        get() = synchronized(events) { events.toList() }

    fun logEvent(name: String, params: Bundle?) {
        synchronized(events) { events.add(LoggedEvent(name)) }
        Log.i("FirebaseAnalytics", "event $name $params")
    }

    fun clearLoggedEvents() {
        synchronized(events) { events.clear() }
    }
}
