/*
 * Drives the main screen under Robolectric: helpers insert cached and saved chords into Realm,
 * MainActivity is started over them, and each tab's page is found through the fragment manager to
 * read its list rows or tap them. Each tap is checked through the intent the app started next,
 * which nextStarted consumes, so every check sees only what was started since the previous one.
 * Other tests cover the empty tab, the search and menu buttons with back handling, the open count
 * and subscription flag that decide whether ads show, and every drawer item.
 */
package com.galvivo.uchord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.galvivo.uchord.activity.AboutActivity;
import com.galvivo.uchord.activity.LanguageActivity;
import com.galvivo.uchord.activity.MainActivity;
import com.galvivo.uchord.activity.RequestActivity;
import com.galvivo.uchord.activity.SearchActivity;
import com.galvivo.uchord.activity.TextActivity;
import com.galvivo.uchord.activity.ThemeActivity;
import com.galvivo.uchord.activity.ViewerActivity;
import com.galvivo.uchord.model.database.ChordCachedModel;
import com.galvivo.uchord.model.database.ChordSavedModel;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** J4 main screen, J5 ads and pro, J6 drawer. */
public class MainScreenTest extends JobTest {

    /**
     * Inserts a cached chord; its type decides which tab lists it, as popular, top_hits and
     * top_artists show in the first test.
     */
    static void cache(String id, String type, String title, String artist) {
        ChordCachedModel chord = new ChordCachedModel();
        chord.id = id;
        chord.type = type;
        chord.title = title;
        chord.artist = artist;
        realm().executeTransaction(r -> r.insertOrUpdate(chord));
    }

    /**
     * Inserts a saved chord with fixed content; lastUsed orders the Saved tab newest first, so 106
     * at 2000 comes before 105 at 1000.
     */
    static void saved(String id, String title, long lastUsed) {
        ChordSavedModel chord = new ChordSavedModel();
        chord.id = id;
        chord.title = title;
        chord.artist = "Artist " + id;
        chord.content = "[C]la";
        chord.lastUsed = new Date(lastUsed);
        realm().executeTransaction(r -> r.insertOrUpdate(chord));
    }

    /**
     * A tab's page fragment is found under the tag "f" plus its position; requireView throws if
     * that page has no view yet.
     */
    static View page(MainActivity main, int position) {
        return main.getSupportFragmentManager().findFragmentByTag("f" + position).requireView();
    }

    /**
     * Reads only the rows the RecyclerView has laid out, which covers all rows of the short lists
     * these tests build.
     */
    static List<String> titles(MainActivity main, int position) {
        RecyclerView list = page(main, position).findViewById(R.id.exploreRecyclerView);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.chord_title_text)).getText().toString());
        }
        return titles;
    }

    /**
     * row counts laid-out children from the top, so row 0 is the first visible item.
     */
    static void tapRow(MainActivity main, int position, int row) {
        RecyclerView list = page(main, position).findViewById(R.id.exploreRecyclerView);
        list.getChildAt(row).performClick();
    }

    @Test
    public void tabsListTheStoredChordsAndOpenThem() {
        cache("101_popular", "popular", "Paper Lanterns", "The Harbor Lights");
        cache("102_popular", "popular", "Gravel Road Home", "Mason Creek");
        cache("103_top_hits", "top_hits", "Neon Morning", "The Harbor Lights");
        // A top artist has no title, yet its tab shows the artist name in the title view.
        cache("a1", "top_artists", null, "Broken Compass");
        saved("105", "Maple and Rain", 1000);
        saved("106", "Last Train to Nowhere", 2000);
        savePrefs("en", "default", new Date(), 1);
        MainActivity main = start(MainActivity.class);

        TabLayout tabs = main.findViewById(R.id.exploreTabLayout);
        assertEquals("Popular", tabs.getTabAt(0).getText());
        assertEquals("Saved", tabs.getTabAt(1).getText());
        assertEquals("Top Hits", tabs.getTabAt(2).getText());
        assertEquals("Top Artists", tabs.getTabAt(3).getText());
        // Only membership is checked for the Popular tab, not order.
        assertTrue(titles(main, 0).containsAll(List.of("Paper Lanterns", "Gravel Road Home")));
        assertEquals(List.of("Last Train to Nowhere", "Maple and Rain"), titles(main, 1));
        assertEquals(List.of("Neon Morning"), titles(main, 2));
        assertEquals(List.of("Broken Compass"), titles(main, 3));

        // The first Saved row is the newest chord, so the viewer receives id 106.
        tapRow(main, 1, 0);
        Intent viewer = nextStarted();
        assertEquals(ViewerActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals("106", viewer.getStringExtra("chordId"));
        // Tapping an artist opens search with the artist name lower-cased as the query.
        tapRow(main, 3, 0);
        Intent search = nextStarted();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("broken compass", search.getStringExtra("query"));
    }

    @Test
    public void anEmptyTabShowsItsMessageAndOpensSearch() {
        savePrefs("en", "default", new Date(), 1);
        MainActivity main = start(MainActivity.class);
        // The Saved page's root is a ViewFlipper; with no saved chords its child 0, the empty
        // message, is shown.
        ViewFlipper saved = (ViewFlipper) page(main, 1);
        assertEquals(0, saved.getDisplayedChild());
        assertEquals(main.getString(R.string.no_saved_chord),
                ((TextView) saved.findViewById(R.id.exploreEmptyMessage)).getText().toString());
        // The empty layout itself is clickable and leads to search.
        saved.findViewById(R.id.exploreEmptyLayout).performClick();
        assertEquals(SearchActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void menuSearchAndBackButtons() {
        savePrefs("en", "default", new Date(), 1);
        MainActivity main = start(MainActivity.class);
        // Both the search button and the search text field start SearchActivity.
        main.findViewById(R.id.mainSearchBtn).performClick();
        assertEquals(SearchActivity.class.getName(), nextStarted().getComponent().getClassName());
        main.findViewById(R.id.mainSearchText).performClick();
        assertEquals(SearchActivity.class.getName(), nextStarted().getComponent().getClassName());

        main.findViewById(R.id.mainMenuBtn).performClick();
        // settle draws the window repeatedly so the drawer's slide finishes before its state is
        // read.
        settle(main);
        assertTrue(main.viewMain.drawerWrapper.isDrawerOpen(GravityCompat.START));
        // The first back press only closes the open drawer; the second, with the drawer closed,
        // finishes the activity.
        main.onBackPressed();
        settle(main);
        assertFalse(main.viewMain.drawerWrapper.isDrawerOpen(GravityCompat.START));
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void fromTheThirdOpenTheBannerAndRemoveAdsShow() {
        // An open count of 3 shows the banner and the remove-ads button, while 2 in the next test
        // hides them.
        savePrefs("en", "default", new Date(), 3);
        MainActivity main = start(MainActivity.class);
        assertEquals(View.VISIBLE, main.findViewById(R.id.containerAds).getVisibility());
        assertEquals(View.VISIBLE, main.viewDrawer.btnRemoveAds.getVisibility());
        main.viewDrawer.btnRemoveAds.performClick();
        // Remove ads opens the store page of the pro package through a market: URI.
        assertEquals("market://details?id=com.example.uchord.pro", nextStarted().getDataString());
    }

    @Test
    public void beforeTheThirdOpenOrWhenSubscribedNoAdsShow() {
        savePrefs("en", "default", new Date(), 2);
        MainActivity main = start(MainActivity.class);
        assertEquals(View.GONE, main.findViewById(R.id.containerAds).getVisibility());
        assertEquals(View.GONE, main.viewDrawer.btnRemoveAds.getVisibility());

        // A high open count alone would show ads, so hiding them here comes from the subscribed
        // flag set next.
        savePrefs("en", "default", new Date(), 14);
        // The flag is set on the stored prefs inside a transaction so that the next activity
        // started reads it.
        realm().executeTransaction(r -> {
            com.galvivo.uchord.model.database.PreferenceModel p = prefs();
            p.isSubscribed = true;
            r.insertOrUpdate(p);
        });
        // A second MainActivity is started to read the changed prefs; the first stays in started
        // and is destroyed after the test.
        main = start(MainActivity.class);
        assertEquals(View.GONE, main.findViewById(R.id.containerAds).getVisibility());
        assertEquals(View.GONE, main.viewDrawer.btnRemoveAds.getVisibility());
    }

    @Test
    public void eachDrawerItemOpensItsScreenAndClosesTheDrawer() {
        savePrefs("en", "default", new Date(), 1);
        MainActivity main = start(MainActivity.class);
        // items and screens are parallel arrays; the last three items all open TextActivity, told
        // apart only by their extras.
        int[] items = {R.id.nav_theme, R.id.nav_language, R.id.nav_request, R.id.nav_about, R.id.nav_how_to_use,
                R.id.nav_privacy_policy, R.id.nav_terms};
        Class<?>[] screens = {ThemeActivity.class, LanguageActivity.class, RequestActivity.class, AboutActivity.class,
                TextActivity.class, TextActivity.class, TextActivity.class};
        for (int i = 0; i < items.length; i++) {
            // The drawer is opened without animation so each item is chosen from an open drawer,
            // and its closing is checked after settle.
            main.viewMain.drawerWrapper.openDrawer(GravityCompat.START, false);
            main.viewMain.navigationView.getMenu().performIdentifierAction(items[i], 0);
            settle(main);
            Intent intent = nextStarted();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            assertFalse(main.viewMain.drawerWrapper.isDrawerOpen(GravityCompat.START));
        }
        // The terms item is chosen once more to read its extras: the file name and the translated
        // title.
        main.viewMain.navigationView.getMenu().performIdentifierAction(R.id.nav_terms, 0);
        Intent terms = nextStarted();
        assertEquals("terms_of_use.txt", terms.getStringExtra("filename"));
        assertEquals(main.getString(R.string.terms_of_use), terms.getStringExtra("title"));
        // nextStarted consumes the intent, so null shows the terms item started exactly one
        // screen.
        assertNull(nextStarted());
    }
}
