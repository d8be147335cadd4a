/*
 * Shows a screen where the user enters a song name for a chord request, prefilled from the
 * launching intent's "songName" extra. onCreate inflates the layout by hand and looks up each
 * required child view. It wraps them in a SearchBarBinding and wires the toolbar's back and save
 * icons to listener objects that receive this activity. A Realm opened at construction is shared
 * with ThemeManager, and onDestroy closes it after disposing any subscription stored in the public
 * disposable field. setLoading locks or unlocks the input, and apiService lazily builds a Retrofit
 * ChordApi client.
 */
package com.galvivo.uchord.activity

import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.api.ClientHeaderInterceptor
import app.api.ChordApi
import app.listeners.RequestBackClickListener
import app.listeners.RequestSubmitClickListener
import app.theme.ThemeManager
import app.ui.binding.SearchBarBinding
import app.ui.binding.ToolbarBinding
import com.galvivo.uchord.R
import io.realm.Realm
import io.reactivex.disposables.Disposable
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class RequestActivity : AppCompatActivity() {

    /**
     * Public so outside code can store a subscription here; null means onDestroy has nothing to
     * dispose.
     */
    @JvmField
    var disposable: Disposable? = null
    lateinit var viewMain: SearchBarBinding
    /**
     * Opened when the activity object is constructed, before onCreate, so it must be closed in
     * onDestroy.
     */
    var realm: Realm = Realm.getDefaultInstance()

    @JvmField
    val apiService = lazy {
        val baseUrl = "https://api.example/"

        val client = OkHttpClient.Builder()
            .addInterceptor(ClientHeaderInterceptor.instance)
            .build()

        val retrofit = Retrofit.Builder()
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .client(client)
            .baseUrl(baseUrl)
            .build()

        retrofit.create(ChordApi::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ThemeManager(this, realm)
        val view = layoutInflater.inflate(R.layout.activity_request, null, false)

        // Each required child view is checked in turn; the id of the first missing one is reported
        var missingId = R.id.requestProgressBar
        val progressBar = view.findViewById<ProgressBar>(R.id.requestProgressBar)
        if (progressBar != null) {
            missingId = R.id.requestTextSong
            val songText = view.findViewById<EditText>(R.id.requestTextSong)
            if (songText != null) {
                missingId = R.id.toolbar
                val toolbarView = view.findViewById<View>(R.id.toolbar)
                if (toolbarView != null) {
                    // The cast needs the layout's root to be a LinearLayout, otherwise it throws
                    // ClassCastException.
                    viewMain = SearchBarBinding (
                        view as LinearLayout,
                        progressBar,
                        songText,
                        ToolbarBinding.bind(toolbarView)
                    )

                    setContentView(viewMain.root)

                    if (intent != null){
                        // Without the extra, getStringExtra returns null and TextView.setText
                        // shows an empty field.
                        val searchText = intent.getStringExtra("songName")
                        viewMain.searchInput.setText(searchText)
                    }

                    with(viewMain.toolbar){
                        txtTitle.text = getString(R.string.request_chord)
                        btnBack.setOnClickListener(RequestBackClickListener(this@RequestActivity))
                        actionIcon.setImageDrawable(
                            ContextCompat.getDrawable(
                                this@RequestActivity,
                                R.drawable.ic_request_save
                            )
                        )
                        actionIcon.visibility = View.VISIBLE
                        actionIcon.setOnClickListener(RequestSubmitClickListener(this@RequestActivity))
                    }
                    // Returning here skips the throw below, which runs only when a lookup failed.
                    return
                }
            }
        }
        // Gives the full package:type/entry name of the first missing view, for the exception
        // message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    //region loading stuff
    companion object {
        const val DEFAULT_VALUE = 0
    }

    fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            viewMain.searchInput.isEnabled = false
            viewMain.progressBar.visibility = View.VISIBLE
            try {
                val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                // A focus-less window falls back to a fresh View, so there is no null dereference;
                // failures are only printed, and the input stays disabled either way.
                imm.hideSoftInputFromWindow((currentFocus ?: View(this)).windowToken, 0)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            viewMain.searchInput.isEnabled = true
            // INVISIBLE keeps the bar's space in the layout, so the surrounding views do not
            // shift.
            viewMain.progressBar.visibility = View.INVISIBLE
        }
    }
    //endregion

    override fun onDestroy() {
        super.onDestroy()
        // Disposing stops any pending result from reaching this activity after it is destroyed.
        disposable?.dispose()
        realm.close()
    }
}
