/*
 * Gathers small helpers. Two Realm extensions read the single preference row with id 0, and
 * isLimitReached builds on getPreferenceModel to compare the open count. The other functions turn
 * a caught error into a localized message, find a lowercase two-letter country code from telephony
 * data, upper-case a string's first character, and write debug logs.
 */
package app.theme

import android.app.Activity
import android.content.Context
import android.telephony.TelephonyManager
import android.util.Log
import com.galvivo.uchord.R
import com.galvivo.uchord.model.database.PreferenceModel
import com.google.gson.stream.MalformedJsonException
import io.realm.Realm
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.util.Locale
import retrofit2.HttpException

// Finds the preference row with id 0 and returns a detached copy, or a fresh model if none exists
fun Realm.getPreferenceModel(): PreferenceModel {
    // Casting 0 to Int? selects Realm's equalTo overload for a nullable Integer value.
    val found = where(PreferenceModel::class.java).equalTo("id", 0 as Int?).findFirst()
    return if (found != null) {
        // copyFromRealm returns an unmanaged copy, which can be read or changed outside a
        // transaction without touching the stored row.
        copyFromRealm(found)
    } else {
        // The new model is returned without being written to the database.
        PreferenceModel()
    }
}

fun getErrorMessage(activity: Activity, t: Any?): String {
    // Listed codes map to their own strings; for example, 404 gives msg_http_error_404, while an
    // unlisted code such as 429 gives the unlocalized "HTTP Error Code 429".
    return if (t is HttpException) {
        when (t.code()) {
            HttpURLConnection.HTTP_BAD_REQUEST -> activity.getString(R.string.msg_http_error_400)
            HttpURLConnection.HTTP_UNAUTHORIZED -> activity.getString(R.string.msg_http_error_401)
            HttpURLConnection.HTTP_FORBIDDEN -> activity.getString(R.string.msg_http_error_403)
            HttpURLConnection.HTTP_NOT_FOUND -> activity.getString(R.string.msg_http_error_404)
            HttpURLConnection.HTTP_CLIENT_TIMEOUT -> activity.getString(R.string.msg_http_error_408)
            HttpURLConnection.HTTP_INTERNAL_ERROR -> activity.getString(R.string.msg_http_error_500)
            HttpURLConnection.HTTP_NOT_IMPLEMENTED -> activity.getString(R.string.msg_http_error_501)
            HttpURLConnection.HTTP_BAD_GATEWAY -> activity.getString(R.string.msg_http_error_502)
            HttpURLConnection.HTTP_UNAVAILABLE -> activity.getString(R.string.msg_http_error_503)
            HttpURLConnection.HTTP_GATEWAY_TIMEOUT -> activity.getString(R.string.msg_http_error_504)
            else -> "HTTP Error Code ${t.code()}"
        }
    } else {
        // A null value or any unmatched type falls through to msg_network_unknown.
        when (t) {
            is SocketTimeoutException -> activity.getString(R.string.msg_connection_timeout)
            is MalformedJsonException -> activity.getString(R.string.msg_network_parse_error)
            is KotlinNullPointerException -> activity.getString(R.string.msg_network_response_from_server_error)
            else -> activity.getString(R.string.msg_network_unknown)
        }
    }
}

fun getCountryCode(context: Context): String? {
    try {
        // Any exception here, including a failed cast, is swallowed and leads to null.
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

        // 1st way
        val simCountry = tm.simCountryIso
        // Only two-letter codes are accepted; for example, "US" is returned as "us".
        if (simCountry != null && simCountry.length == 2) {
            return simCountry.toLowerCase(Locale.US)
        } else if (tm.phoneType != TelephonyManager.PHONE_TYPE_CDMA) {
            // 2nd way,if not CDMA.
            val networkCountry = tm.networkCountryIso
            if (networkCountry != null && networkCountry.length == 2) {
                return networkCountry.toLowerCase(Locale.US)
            }
        }
    } catch (e: Exception) { }

    // Reached when no source yields a two-letter code, or on a CDMA phone whose SIM code is
    // unusable.
    return null
}

fun Realm.isLimitReached(): Boolean {
    val preferenceModel = getPreferenceModel()

    // An openCount of 2 gives true and 3 gives false, unless the user is subscribed, which always
    // gives true.
    return preferenceModel.openCount < 3 || preferenceModel.isSubscribed
}

/**
 * Only the first character changes: "hello" becomes "Hello", "Hello" is returned as is, and ""
 * stays empty.
 */
fun capitalize(s: String): String {
    if (s.isEmpty()) return ""

	if (Character.isUpperCase(s[0])) {
		return s
	}

	return Character.toUpperCase(s[0]) + s.substring(1)
}

fun logDebug(msg: Any?) {
    // Strings are logged as they are and other values through a string template, so null is logged
    // as "null".
    Log.d("DEV_DEBUG", ( msg as? String ) ?: "$msg"    )
}
