// Stand-in for firebase-analytics-ktx: Firebase.analytics and logEvent(name) { } over the in-memory
// FirebaseAnalytics stand-in.
@file:JvmName("AnalyticsKt")

package com.google.firebase.analytics.ktx

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase

private val instance = FirebaseAnalytics()

/** The one analytics instance of the process. */
val Firebase.analytics: FirebaseAnalytics
    get() = instance

/** Logs an event whose parameters the block sets. */
inline fun FirebaseAnalytics.logEvent(name: String, block: ParametersBuilder.() -> Unit) {
    val builder = ParametersBuilder()
    builder.block()
    logEvent(name, builder.bundle)
}

/** Receiver of the logEvent block; holds the event's parameters. */
class ParametersBuilder {
    @PublishedApi
    internal val bundle = Bundle()
}
