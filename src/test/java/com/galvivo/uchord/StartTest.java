/*
 * Robolectric tests of the start flow: the splash, the wizard it opens on a first start, and the
 * recommendation sync it runs before the main screen. Most tests seed the preferences with
 * savePrefs (language, theme, last sync date, open count), start the splash, run its delay, and
 * then check the preferences, the Realm cache and the requests ChordServer recorded. The splash's
 * inner flipper tells its pages apart: child 1 while a request is under way, 2 for an error, 3
 * after Continue anyway and 4 for a required update.
 */
package com.galvivo.uchord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.widget.ImageView;

import com.galvivo.uchord.activity.ApiServiceProvider;
import com.galvivo.uchord.activity.MainActivity;
import com.galvivo.uchord.activity.SplashActivity;
import com.galvivo.uchord.activity.WizardActivity;
import com.galvivo.uchord.model.database.ChordCachedModel;
import com.galvivo.uchord.model.database.SearchPopularModel;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;
import java.util.List;

import app.api.ChordSearchResponse;
import app.listeners.ChordRecommendationConsumer;
import app.theme.ThemeManager;
import chordserver.ChordServer;

/** J1 first start and wizard, J2 sync at start, J3 start errors, and the rules they rest on. */
public class StartTest extends JobTest {

    /**
     * One hour in milliseconds (3600 s times 1000); 47 * HOUR dates a sync just inside the 48 hour
     * limit, 49 * HOUR just outside it.
     */
    static final long HOUR = 3600_000L;

    /**
     * Returns the resource id Robolectric recorded as the drawable's source, so a test can tell
     * the checked circle from the plain one without comparing pixels.
     */
    static int checkedIcon(ImageView icon) {
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    /** Launches the splash and runs its 1.5 s delay. */
    static SplashActivity splash() {
        SplashActivity splash = start(SplashActivity.class);
        // Until the clock passes the delay, the splash has neither counted the open nor started
        // the next screen, so follow and the open-count checks would see nothing yet.
        idleFor(1500);
        return splash;
    }

    @Test
    public void firstStartRunsTheWizardAndSavesItsChoices() {
        // Nothing is seeded with savePrefs here, so the splash treats this as the first open: the
        // count becomes 1 and the wizard is started instead of a sync.
        splash();
        assertEquals(1, prefs().getOpenCount());
        WizardActivity wizard = follow(WizardActivity.class);
        // The wizard starts with the iconLangAmerica and light-mode icons checked.
        assertEquals(R.drawable.ic_circle_check_white, checkedIcon(wizard.viewMain.button.iconLangAmerica));
        assertEquals(R.drawable.ic_circle_check_white, checkedIcon(wizard.viewMain.iconLightMode));

        // Picking a language unchecks the one picked before, so only one language icon is checked
        // at a time.
        wizard.findViewById(R.id.btnLangIndonesia).performClick();
        wizard.findViewById(R.id.btnDarkMode).performClick();
        assertEquals(R.drawable.ic_circle_check_white, checkedIcon(wizard.viewMain.button.iconLangIndonesia));
        assertEquals(R.drawable.ic_circle_white, checkedIcon(wizard.viewMain.button.iconLangAmerica));
        assertEquals(R.drawable.ic_circle_check_white, checkedIcon(wizard.viewMain.iconDarkMode));
        // Save records one event per choice, stores "id" and "dark", and leaves lastPopularUpdate
        // null, so the next splash still has to sync.
        wizard.findViewById(R.id.btnSave).performClick();

        assertTrue(events().containsAll(List.of("song_language_id", "theme_changed_to_dark")));
        assertEquals("id", prefs().getLanguageCode());
        assertEquals("dark", prefs().getAppTheme());
        assertNull(prefs().lastPopularUpdate);
        // Save goes back to the splash rather than straight to the main screen.
        follow(SplashActivity.class);
    }

    @Test
    public void wizardPreselectsTheSimCountryOnlyWhenItIsASongLanguage() {
        TelephonyManager tm = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        // The upper-case "MS" is matched as "ms", which is one of the song languages, so it is
        // preselected; "fr" is not, so the wizard falls back to "en".
        shadowOf(tm).setSimCountryIso("MS");
        assertEquals("ms", start(WizardActivity.class).selectedLanguage);
        shadowOf(tm).setSimCountryIso("fr");
        assertEquals("en", start(WizardActivity.class).selectedLanguage);
    }

    @Test
    public void syncStoresTheRecommendationsAndOpensTheMainScreen() {
        // This search comes first because the last check relies on it: the synced popular keywords
        // must rank "harbor" first.
        ApiServiceProvider.INSTANCE.invoke().searchChords("harbor", "en").blockingFirst();
        // A null last sync date forces the splash to request recommendations.
        savePrefs("en", "default", null, 3);
        SplashActivity splash = splash();
        assertEquals(1, splash.viewMain.innerFlipper.getDisplayedChild());
        // The request has to finish before the splash starts the main screen that follow expects.
        waitForScreen();
        follow(MainActivity.class);

        assertTrue(ChordServer.calls().contains("GET https://service.example/chord/recommendation/?lang=en"));
        // Each list of the recommendation reply is stored under its own type: 6 popular, 5 top
        // hits, and the top artists.
        assertEquals(6, realm().where(ChordCachedModel.class).equalTo("type", "popular").findAll().size());
        assertEquals(5, realm().where(ChordCachedModel.class).equalTo("type", "top_hits").findAll().size());
        assertEquals("The Harbor Lights", realm().where(ChordCachedModel.class).equalTo("type", "top_artists").findFirst().artist);
        assertEquals(1, realm().where(SearchPopularModel.class).equalTo("keyword", "harbor").findFirst().rank);
        // The sync stamps lastPopularUpdate with the current time; anything within the last hour
        // shows this run set it.
        assertTrue(prefs().lastPopularUpdate.getTime() > System.currentTimeMillis() - HOUR);
    }

    @Test
    public void aSyncYoungerThan48HoursSkipsTheRequest() {
        // At 47 hours the cached data is still fresh: the main screen opens and no request is
        // sent.
        savePrefs("en", "default", new Date(System.currentTimeMillis() - 47 * HOUR), 3);
        splash();
        follow(MainActivity.class);
        assertTrue(ChordServer.calls().isEmpty());

        // At 49 hours the splash syncs again; the limit lies between these two ages, and the
        // single recorded call is this one.
        savePrefs("en", "default", new Date(System.currentTimeMillis() - 49 * HOUR), 3);
        splash();
        waitForScreen();
        assertEquals(1, ChordServer.calls().size());
    }

    @Test
    public void openCountStopsAt14() {
        // Starting at 13, two more opens give 14 rather than 15, so the count is capped there.
        savePrefs("en", "default", new Date(), 13);
        splash();
        splash();
        assertEquals(14, prefs().getOpenCount());
    }

    @Test
    public void aFailedStartShowsTheErrorThenRetriesOrContinues() {
        savePrefs("en", "default", null, 3);
        // Every request now fails, and the splash shows the message for an HTTP 500.
        ChordServer.failEveryRequest();
        SplashActivity splash = splash();
        waitUntil(() -> splash.viewMain.innerFlipper.getDisplayedChild() == 2);
        assertEquals(splash.getString(R.string.msg_http_error_500), text(splash, R.id.textErrorMsg));

        // Retry switches back to child 1 at once and sends the request again, which makes two
        // calls in all.
        splash.findViewById(R.id.btnRetry).performClick();
        assertEquals(1, splash.viewMain.innerFlipper.getDisplayedChild());
        waitUntil(() -> splash.viewMain.innerFlipper.getDisplayedChild() == 2);
        assertEquals(2, ChordServer.calls().size());

        // Continue anyway shows a notice (child 3); only Understand then moves on to the main
        // screen, though nothing was synced.
        splash.findViewById(R.id.btnContinueAnyway).performClick();
        assertEquals(3, splash.viewMain.innerFlipper.getDisplayedChild());
        splash.findViewById(R.id.btnUnderstand).performClick();
        follow(MainActivity.class);
    }

    @Test
    public void cachedChordsLetAFailedSyncThrough() {
        // The id joins the chord id and its type, as the recommendation consumer writes them.
        ChordCachedModel cached = new ChordCachedModel();
        cached.id = "101_popular";
        cached.type = "popular";
        realm().executeTransaction(r -> r.insertOrUpdate(cached));
        savePrefs("en", "default", null, 3);
        // With at least one cached chord, the failed sync skips the error page and goes on to the
        // main screen.
        ChordServer.failEveryRequest();
        splash();
        waitForScreen();
        follow(MainActivity.class);
    }

    @Test
    public void anOldClientIsSentToTheStorePage() {
        savePrefs("en", "default", null, 3);
        // A minimum version above the app's own makes the splash show the update page (child 4)
        // with the required version in its message.
        ChordServer.setMinimumClientVersion("9.0");
        SplashActivity splash = splash();
        waitUntil(() -> splash.viewMain.innerFlipper.getDisplayedChild() == 4);
        assertTrue(text(splash, R.id.textUpdateMsg).contains("v9.0"));

        splash.findViewById(R.id.btnUpdate).performClick();
        // Update first tries the store app's market URI.
        assertEquals("market://details?id=com.galvivo.uchord", nextStarted().getDataString());

        // With no store app, the store's web page opens instead.
        String web = "http://play.google.com/store/apps/details?id=com.galvivo.uchord";
        // With checkActivities on, Robolectric's startActivity throws when no activity resolves
        // the intent; only the web URL is given a resolver below, so the market intent fails and
        // the app has to fall back to the web page.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        splash.findViewById(R.id.btnUpdate).performClick();
        assertEquals(web, nextStarted().getDataString());
    }

    @Test
    public void anyOtherErrorReasonIsShownAsTheMessage() {
        savePrefs("en", "default", null, 3);
        SplashActivity splash = start(SplashActivity.class);
        // A reason the splash does not map to a message of its own is shown as is, pipe included,
        // on the error page.
        splash.handleServerResponse("maintenance|tonight");
        assertEquals(2, splash.viewMain.innerFlipper.getDisplayedChild());
        assertEquals("maintenance|tonight", text(splash, R.id.textErrorMsg));
    }

    @Test
    public void recommendationsGetTheirTypeInTheId() {
        savePrefs("en", "default", null, 3);
        SplashActivity splash = start(SplashActivity.class);
        ChordSearchResponse response = ApiServiceProvider.INSTANCE.invoke().getRecommendations("en").blockingFirst();
        // Chord 103 is in both the popular and top hits lists; the suffixed ids 103_popular and
        // 103_top_hits keep one row per list instead of one overwriting the other, and the
        // music_genre list is stored too.
        new ChordRecommendationConsumer(splash).accept(response);
        assertEquals("popular", realm().where(ChordCachedModel.class).equalTo("id", "103_popular").findFirst().type);
        assertEquals("top_hits", realm().where(ChordCachedModel.class).equalTo("id", "103_top_hits").findFirst().type);
        assertFalse(realm().where(ChordCachedModel.class).equalTo("type", "music_genre").findAll().isEmpty());
    }

    @Test
    public void aResponseLeavingOutListsStoresTheRestAndOpensTheMainScreen() {
        savePrefs("en", "default", null, 3);
        SplashActivity splash = start(SplashActivity.class);
        // The payload has only top_hits; the absent lists do not stop the rest being stored, so
        // chord "7" is saved as "7_top_hits" and the main screen still opens.
        String json = "{\"error\":false,\"payload\":{\"top_hits\":[{\"id\":\"7\",\"title\":\"Tide\",\"artist\":\"Kai\"}]}}";
        new ChordRecommendationConsumer(splash).accept(new Gson().fromJson(json, ChordSearchResponse.class));
        assertEquals("Tide", realm().where(ChordCachedModel.class).equalTo("id", "7_top_hits").findFirst().title);
        follow(MainActivity.class);
    }

    @Test
    public void anUnknownThemeFallsBackToTheDefault() {
        savePrefs("en", "no-such-theme", null, 3);
        // An unknown theme id resolves to the "default" theme rather than failing.
        assertEquals("default", new ThemeManager(start(SplashActivity.class), realm()).getCurrentTheme().id);
    }
}
