/*
 * Tests the theme, song language, about and text screens. The theme and language choices are
 * written to the prefs in Realm and then followed into SplashActivity, which applies the theme or
 * asks the chord server for data in the chosen language. The about and text screens are checked
 * through the texts they show and the intents their links start.
 */
package com.galvivo.uchord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.galvivo.uchord.activity.AboutActivity;
import com.galvivo.uchord.activity.LanguageActivity;
import com.galvivo.uchord.activity.SplashActivity;
import com.galvivo.uchord.activity.TextActivity;
import com.galvivo.uchord.activity.ThemeActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.Date;

import chordserver.ChordServer;

/** J14 theme, J15 song language, J16 about, J17 text pages. */
public class SettingsTest extends JobTest {

    /**
     * Scrolls the row into layout first, since only laid-out rows have a view holder.
     */
    static View themeRow(ThemeActivity screen, int position) {
        RecyclerView list = screen.findViewById(R.id.themeRecyclerView);
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void anotherThemeIsSavedAndTheAppRestartsInIt() {
        savePrefs("en", "red", new Date(), 1);
        ThemeActivity screen = start(ThemeActivity.class);
        RecyclerView list = screen.findViewById(R.id.themeRecyclerView);
        // The list offers 19 themes, and row 3 holds the saved red theme, marked with the check
        // icon.
        assertEquals(19, list.getAdapter().getItemCount());
        ImageView redCheck = themeRow(screen, 3).findViewById(R.id.themeItemIcon);
        assertEquals(R.drawable.ic_circle_check_white, shadowOf(redCheck.getDrawable()).getCreatedFromResId());

        // Choosing the theme already in use starts nothing.
        themeRow(screen, 3).findViewById(R.id.themeItemContent).performClick();
        assertEquals(null, nextStarted());
        // Row 1 is the dark theme: it is saved, the screen finishes and the app restarts at
        // SplashActivity.
        themeRow(screen, 1).findViewById(R.id.themeItemContent).performClick();
        assertEquals("dark", prefs().getAppTheme());
        assertTrue(screen.isFinishing());
        SplashActivity splash = follow(SplashActivity.class);
        // The dark theme turns on night mode and gives the splash the dark mode primary colour.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        TypedValue primary = new TypedValue();
        splash.getTheme().resolveAttribute(com.google.android.material.R.attr.colorPrimary, primary, true);
        assertEquals(ContextCompat.getColor(splash, R.color.colorPrimaryDarkMode), primary.data);
    }

    @Test
    public void anotherSongLanguageIsSavedAndFetchedAtTheNextStart() {
        savePrefs("en", "default", new Date(), 1);
        LanguageActivity screen = start(LanguageActivity.class);
        ImageView english = screen.viewMain.button.iconLangAmerica;
        assertEquals(R.drawable.ic_circle_check_white, shadowOf(english.getDrawable()).getCreatedFromResId());

        // The Malaysia button saves ms, clears the last popular update so the next start fetches
        // again, and logs a song_language_ms event.
        screen.findViewById(R.id.btnLangMalaysia).performClick();
        assertEquals("ms", prefs().getLanguageCode());
        assertNull(prefs().lastPopularUpdate);
        assertTrue(events().contains("song_language_ms"));
        follow(SplashActivity.class);
        // idleFor runs delayed splash work up to 1500 ms, then waitForScreen polls until the
        // server's answer leads to the next screen.
        idleFor(1500);
        waitForScreen();
        // The recommendation request carries lang=ms.
        assertTrue(ChordServer.calls().contains("GET https://service.example/chord/recommendation/?lang=ms"));
    }

    @Test
    public void aboutShowsTheVersionAndOpensMailAndWebsite() {
        AboutActivity screen = start(AboutActivity.class);
        // The version text ends with the app's version, and the pro label stays hidden.
        assertTrue(text(screen, R.id.txtVersion).endsWith(" 1.01.019"));
        assertEquals(View.GONE, screen.findViewById(R.id.txtProVersion).getVisibility());

        // The mail link starts a SENDTO with a mailto URI of the about email, and the website link
        // a VIEW of the site.
        screen.findViewById(R.id.txtLinkEmail).performClick();
        Intent mail = nextStarted();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:" + screen.getString(R.string.about_email), mail.getDataString());
        screen.findViewById(R.id.txtLinkWebsite).performClick();
        Intent web = nextStarted();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals(screen.getString(R.string.about_website), web.getDataString());

        // The toolbar back button finishes the screen.
        screen.findViewById(R.id.toolbarBack).performClick();
        assertTrue(screen.isFinishing());
    }

    /**
     * The title and filename extras set the toolbar title and pick the text file that is loaded.
     */
    static TextActivity textPage(String title, String file) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TextActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("filename", file);
        return start(TextActivity.class, intent);
    }

    @Test
    public void textPagesFillInYearAndVersion() {
        TextActivity page = textPage("Terms of use", "terms_of_use.txt");
        String text = text(page, R.id.textViewer);
        assertEquals("Terms of use", text(page, R.id.toolbarTitle));
        // The %year% and %version% markers in the file are replaced by the current year and the
        // app version.
        assertTrue(text.contains(String.valueOf(Calendar.getInstance().get(Calendar.YEAR))));
        assertTrue(text.contains("1.01.019"));
        assertFalse(text.contains("%version%") || text.contains("%year%"));
    }

    @Test
    public void aMissingTextPageSaysSo() {
        // A file that cannot be opened shows a fixed message instead of text.
        assertEquals("File not found!", text(textPage("Gone", "missing.txt"), R.id.textViewer));
    }
}
