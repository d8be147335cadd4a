/*
 * Shows a splash screen, then sends the user to a setup wizard, to the main screen, or to a
 * loading, error or update view. onCreate checks and binds the views of a ViewFlipper layout,
 * applies the theme, records an app open in a Realm transaction and posts DelayedStartRunnable to
 * run after 1.5 seconds. checkSessionAndRoute skips the network when the popular data is fresh
 * enough; otherwise it asks ChordApi for recommendations and passes the result or the error to
 * listener objects on the main thread. handleServerResponse turns the server's version string into
 * navigation, an update prompt or a retry screen. The activity owns a Realm, a Handler and a
 * Disposable, and onDestroy releases all three.
 */
package com.galvivo.uchord.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.telephony.TelephonyManager
import android.text.Html
import android.util.Log
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.ViewFlipper

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat

import com.galvivo.uchord.R
import com.galvivo.uchord.model.database.ChordCachedModel
import com.galvivo.uchord.model.database.PreferenceModel
import com.safedk.android.utils.Logger

import app.listeners.RetryClickListener
import app.listeners.UnderstandClickListener
import app.listeners.SplashErrorListener
import app.listeners.OpenCountCallback
import app.listeners.MarketOpenClickListener
import app.listeners.ContinueAnywayClickListener
import app.listeners.ChordRecommendationConsumer
import app.listeners.DelayedStartRunnable
import app.api.ChordApi
import app.api.ClientHeaderInterceptor
import app.ui.binding.ResultStateBinding
import app.theme.ThemeManager
import app.theme.getPreferenceModel

import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase

import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.realm.Realm
import io.realm.kotlin.where

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

import java.util.Date
import java.util.Locale

class SplashActivity : AppCompatActivity() {

    /**
     * Opened when the activity is constructed and closed in onDestroy, so it must not be used
     * after that.
     */
    @JvmField
    var realm: Realm = Realm.getDefaultInstance()
    lateinit var themeHelper: ThemeManager
    lateinit var preference: PreferenceModel
    lateinit var viewMain: ResultStateBinding

        var disposable: Disposable? = null
        /**
         * Age limit in minutes for the cached popular data; 2880 / 60 = 48 hours.
         */
        var maxCacheAgeMinutes = 2880 // 48 hours

    /**
     * Built lazily, so the wizard and cache paths never create the HTTP client; every request
     * passes through ClientHeaderInterceptor.instance.
     */
    val serviceApi: ChordApi by lazy {
        val httpClient = OkHttpClient.Builder()
        httpClient.addInterceptor(ClientHeaderInterceptor.instance)
        val builder = Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient.build())
                .baseUrl("https://service.example/")
        val retrofit = builder.build()
        return@lazy retrofit.create(ChordApi::class.java)
    }
        /**
         * Tied to the main looper so the delayed start runs on the UI thread; onDestroy empties
         * its queue so nothing fires after the activity is gone.
         */
        var handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        themeHelper = ThemeManager(this, realm)
        preference = realm.getPreferenceModel()

        @SuppressLint("InflateParams")
        val views = layoutInflater.inflate(R.layout.activity_splash, null, false)

        val btnContinueAnyway: TextView? = views.findViewById(R.id.btnContinueAnyway)
        val btnRetry: TextView? = views.findViewById(R.id.btnRetry)
        val btnUnderstand: TextView? = views.findViewById(R.id.btnUnderstand)
        val btnUpdate: TextView? = views.findViewById(R.id.btnUpdate)
        val progressBar: ProgressBar? = views.findViewById(R.id.progressBar)
        val textErrorMsg: TextView? = views.findViewById(R.id.textErrorMsg)
        val textUpdateMsg: TextView? = views.findViewById(R.id.textUpdateMsg)

        // Report the first view that the layout lacks
        val missingId = when {
            btnContinueAnyway == null -> R.id.btnContinueAnyway
            btnRetry == null -> R.id.btnRetry
            btnUnderstand == null -> R.id.btnUnderstand
            btnUpdate == null -> R.id.btnUpdate
            progressBar == null -> R.id.progressBar
            textErrorMsg == null -> R.id.textErrorMsg
            textUpdateMsg == null -> R.id.textUpdateMsg
            else -> 0
        }
        // Zero means every view was found; otherwise the message carries the full resource name of
        // the first missing view.
        if (missingId != 0) {
            throw NullPointerException("Missing required view with ID: " + views.resources.getResourceName(missingId))
        }
        // Assumes the layout root is a ViewFlipper; any other root throws ClassCastException here.
        val viewContent = views as ViewFlipper

        // The same flipper fills both the root and the inner-flipper slots, so the child indexes
        // used later (1, 2 and 4) refer to this layout's children.
        viewMain = ResultStateBinding(
                viewContent,
                btnContinueAnyway!!,
                btnRetry!!,
                btnUnderstand!!,
                btnUpdate!!,
                progressBar!!,
                viewContent,
                textErrorMsg!!,
                textUpdateMsg!!
        )
            setContentView(viewContent)

        // Tint progress bar white
            val safeContext = this
            // API 29 and later set the colorFilter property, while older APIs use the deprecated
            // setter; SRC_IN keeps the spinner's shape and paints it white.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                viewMain.loadingBar?.indeterminateDrawable?.colorFilter = PorterDuffColorFilter(ContextCompat.getColor(safeContext, R.color.colorWhite), PorterDuff.Mode.SRC_IN)
            } else {
                @Suppress("DEPRECATION")
                viewMain.loadingBar?.indeterminateDrawable?.setColorFilter(ContextCompat.getColor(safeContext, R.color.colorWhite), PorterDuff.Mode.SRC_IN)
            }

            // Sets the night mode for the whole process, so activities started later follow it
            // too.
            AppCompatDelegate.setDefaultNightMode(if (themeHelper.isDarkMode()) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO)

            // Runs the callback at once inside a write transaction on this activity's Realm.
            realm.executeTransaction(OpenCountCallback(this))

            // Delay in milliseconds before the start logic runs.
            handler.postDelayed(DelayedStartRunnable(this), 1500)
    }

        fun checkSessionAndRoute() {
            // Without saved settings the wizard runs first
            if (preference.languageCode.isNullOrEmpty()) {
                // Route to wizard
                val intent = Intent(this, WizardActivity::class.java)
                // NEW_TASK plus CLEAR_TASK empties the back stack, so Back cannot return to the
                // splash; finish ends this instance as well.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivityWithLog(this, intent)
                finish()
                return
            }

            var useCache = false
            val lastUpdate = preference.lastPopularUpdate
            if (lastUpdate != null) {
                // Example: an update 30 hours ago gives 108,000,000 ms, which is 1800 minutes,
                // below 2880, so the cache is used. The integer division truncates, so 2879.9
                // minutes counts as 2879.
                val diff = Date().time - lastUpdate!!.time
                val diffMinutes = diff / (60 * 1000)
                Log.d("DEV_DEBUG", "Diff -> $diffMinutes")
                if (diffMinutes < maxCacheAgeMinutes) {
                    useCache = true
                }
            }

            if (useCache) {
                navigateToMain()
                return
            }

            // Switches the flipper to child 1 while the request is in flight.
            viewMain.innerFlipper.displayedChild = 1

            val service = serviceApi
            var countryCode = preference.languageCode

            // Tries the SIM country first and asks for the network country only on non-CDMA
            // phones; a two-letter code such as "US" becomes "us". Any exception, or no usable
            // code, falls back to "en".
            if (countryCode == null) {
                var detectedCode: String? = null
                try {
                    val tm = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                    var countryCodeValue = tm.simCountryIso
                    if (countryCodeValue != null && countryCodeValue.length == 2) {
                        detectedCode = countryCodeValue.lowercase(Locale.US)
                    } else if (tm.phoneType != TelephonyManager.PHONE_TYPE_CDMA) {
                        countryCodeValue = tm.networkCountryIso
                        if (countryCodeValue != null && countryCodeValue.length == 2) detectedCode = countryCodeValue.lowercase(Locale.US)
                    }
                } catch (e: Exception) {
                    // Fall back to the default below
                }
                countryCode = detectedCode ?: "en"
            }

            // Kept in a field so onDestroy can dispose it, which stops callbacks from reaching a
            // destroyed activity.
            disposable = service.getRecommendations(countryCode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            ChordRecommendationConsumer(this),
                            SplashErrorListener(this)
                    )
        }

/**
 * Expects either "error-unsupported|<version>" or a message to show. For example,
 * "error-unsupported|2.1.0" leads to the update view with v2.1.0. A null value keeps the generic
 * network message.
 */
fun handleServerResponse(appVersion: String?) {
    var isNeedUpdateApp = false
    var newVersion = ""

    var pesan = getString(R.string.msg_network_unknown)

    if (appVersion != null) {
        val message = appVersion.split("|")
        if (message[0] == "error-unsupported") {
            isNeedUpdateApp = true
            newVersion = message[1]
        } else {
            isNeedUpdateApp = false
            pesan = appVersion
        }
    } else {
        isNeedUpdateApp = false
    }

    // With cached chords the app can still open the main screen
    if (!isNeedUpdateApp) {
        // When no update is required, one cached chord row is enough to open the main screen
        // instead of showing an error.
        val chordCache = realm.where<ChordCachedModel>().findAll()

        if (chordCache.size > 0) {
           navigateToMain()
           return
        }
    }

    // Logged only on paths that end in the update or error view.
    Firebase.analytics.logEvent("splash_error") { }

    viewMain.actionText.text = pesan
    if (isNeedUpdateApp) {
        viewMain.innerFlipper.displayedChild = 4
        // Bold heading, a blank line, the update text, then the target version; on API 24 and
        // later it is parsed with the legacy HTML mode.
        val updateMsg = """<b>${getString(R.string.new_vesion_available)}</b><br><br>${getString(R.string.msg_update_application)}<br>${getString(R.string.update_to)} v$newVersion"""
        viewMain.footerText.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(updateMsg, Html.FROM_HTML_MODE_LEGACY)
        } else {
            @Suppress("DEPRECATION")
            Html.fromHtml(updateMsg)
        }
        viewMain.hintText.setOnClickListener(MarketOpenClickListener(this))
    } else {
        // Child 2 is the error view with three actions, each given this activity.
        viewMain.innerFlipper.displayedChild = 2
        viewMain.detailText.setOnClickListener(RetryClickListener(this))
        viewMain.errorText.setOnClickListener(UnderstandClickListener(this))
        viewMain.messageText.setOnClickListener(ContinueAnywayClickListener(this))
    }
}

        /**
         * Shared by the fresh-cache path and the cached-chords error path; it clears the task the
         * same way as the wizard route.
         */
        fun navigateToMain() {
            val intent = Intent(this, MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivityWithLog(this, intent)
            finish()
        }

        /**
         * The handler callbacks and the subscription are cancelled before the Realm is closed, so
         * no pending work can touch a closed Realm.
         */
        override fun onDestroy() {
            super.onDestroy()
            handler.removeCallbacksAndMessages(null)
            disposable?.dispose()
            realm.close()
        }

        companion object {
            const val NO_FLAGS = 0

            @JvmStatic
        fun startActivityWithLog(activity: Activity, intent: Intent?) {
  Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if(intent == null)return;
        activity.startActivity(intent);
}

        }
    }
