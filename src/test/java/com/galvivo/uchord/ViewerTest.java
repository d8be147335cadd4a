/*
 * Robolectric tests of the chord viewer. A chord opens by id, either from ChordServer's detail
 * reply or from a saved copy. The viewer loads an HTML asset into its WebView, and only once the
 * page reports it has loaded does it send the content and the saved text state as javascript:
 * URLs. The viewer flipper shows child 0 while loading, 1 for the chord and 2 for an error. The
 * remaining tests cover saving and removing, the tool buttons, the chord overlay, the More menu,
 * sharing, back with an interstitial, and the text size the page saves.
 */
package com.galvivo.uchord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;

import com.galvivo.uchord.activity.MainActivity;
import com.galvivo.uchord.activity.ViewerActivity;
import com.galvivo.uchord.model.database.ChordSavedModel;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import androidx.appcompat.widget.PopupMenu;

import app.listeners.ViewerMenuItemClickListener;
import app.webview.ViewerBridge;
import chordserver.ChordServer;

/** J10 open a chord, J11 save and remove, J12 viewer tools, J13 menu, share and back. */
public class ViewerTest extends JobTest {

    static ViewerActivity open(String id) {
        // Title and artist are only "-" placeholders; the shown ones come from the fetched chord.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewerActivity.class)
                .putExtra("chordId", id).putExtra("chordTitle", "-").putExtra("chordArtist", "-");
        return start(ViewerActivity.class, intent);
    }

    static ViewerActivity loaded(String id) {
        ViewerActivity viewer = open(id);
        // Waits for either outcome, so ids that fail, such as "999", return too, on the error
        // page.
        waitUntil(() -> viewer.chordContent != null || viewer.viewMain.viewerViewFlipper.getDisplayedChild() == 2);
        return viewer;
    }

    /** Plays the WebView's part: reports the page as loaded, and returns the scripts the app then sends to it. */
    static List<String> pageFinished(ViewerActivity viewer) {
        List<String> scripts = new ArrayList<>();
        // The app sends its scripts through loadUrl on the view it is handed, so this subclass
        // catches them in order: the content first, the saved state second.
        WebView page = new WebView(viewer) {
            @Override
            public void loadUrl(String url) {
                scripts.add(url);
            }
        };
        // Calls the viewer's own WebViewClient, as if the real page had finished loading.
        shadowOf(viewer.viewMain.viewerWebView).getWebViewClient().onPageFinished(page, "file:///android_asset/");
        return scripts;
    }

    /**
     * Reads an asset as UTF-8 text, to compare it with the HTML the viewer loaded.
     */
    static String asset(String name) throws Exception {
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    static String lastScript(ViewerActivity viewer) {
        // This is the URL last loaded into the viewer's real WebView; it is null when nothing has
        // been loaded, hence String.valueOf where it is used.
        return shadowOf(viewer.viewMain.viewerWebView).getLastLoadedUrl();
    }

    @Test
    public void aChordIsFetchedForTheSavedLanguageAndShownInThePage() throws Exception {
        // The saved language "id" must appear as lang=id in the detail request.
        savePrefs("id", "default", new Date(), 1);
        // Saves text size "20" and true before the chord is loaded; the page must get them back in
        // loadCurrentState.
        new ViewerBridge(open("202_popular")).saveCurrentState("20", true);
        ViewerActivity viewer = loaded("202_popular");
        assertTrue(ChordServer.calls().contains("GET https://api.example/chord/detail/202/?lang=id"));
        assertEquals("Payung Kuning", text(viewer, R.id.viewerTitleText));
        assertEquals("Rina Kartika", text(viewer, R.id.viewerArtistText));
        // A non-dark theme loads view.html as data with a base URL.
        assertEquals(asset("viewer/view.html"), shadowOf(viewer.viewMain.viewerWebView).getLastLoadDataWithBaseURL().data);

        List<String> scripts = pageFinished(viewer);
        // The content goes to the page as Base64 inside javascript:setContent('...'); the regex
        // strips that wrapper, and flag 0 is Base64.DEFAULT.
        String content = new String(Base64.decode(scripts.get(0).replaceAll("^javascript:setContent\\('|'\\);$", ""), 0),
                StandardCharsets.UTF_8);
        assertEquals(viewer.chordContent, content);
        assertTrue(content.contains("["));
        // The state comes back as '20', true, followed by an argument starting with #.
        assertTrue(scripts.get(1).startsWith("javascript:loadCurrentState('20', true, '#"));
        assertEquals(1, viewer.viewMain.viewerViewFlipper.getDisplayedChild());
    }

    @Test
    public void aSavedChordOpensWithNoRequest() {
        // A saved copy with lastUsed at 1000 ms lets the test see that opening it moves lastUsed
        // forward.
        ChordSavedModel saved = new ChordSavedModel();
        saved.id = "101";
        saved.title = "Paper Lanterns";
        saved.content = "[C]saved copy";
        saved.lastUsed = new Date(1000);
        realm().executeTransaction(r -> r.insertOrUpdate(saved));
        // The "_saved" suffix makes the viewer read chord 101 from the saved copies rather than
        // the server.
        ViewerActivity viewer = open("101_saved");
        assertEquals("[C]saved copy", viewer.chordContent);
        assertTrue(ChordServer.calls().isEmpty());
        assertTrue(realm().where(ChordSavedModel.class).equalTo("id", "101").findFirst().lastUsed.getTime() > 1000);
        assertEquals(viewer.getString(R.string.remove), text(viewer, R.id.viewerBtnSaveText));
        // Destroying the viewer must close the Realm it holds.
        destroyActivities();
        assertTrue(viewer.realm.isClosed());
    }

    @Test
    public void aFailureShowsTheErrorAndRetryLoadsAgain() {
        // ChordServer answers "999" with an error, whose reason is shown as the message.
        ViewerActivity viewer = loaded("999");
        assertEquals(2, viewer.viewMain.viewerViewFlipper.getDisplayedChild());
        assertEquals("Chord not found", text(viewer, R.id.viewerTextErrorMsg));

        ChordServer.failEveryRequest();
        viewer.findViewById(R.id.viewerTapRefresh).performClick();
        // Tap to refresh goes back to the loading page (child 0) before the new failure arrives.
        assertEquals(0, viewer.viewMain.viewerViewFlipper.getDisplayedChild());
        waitUntil(() -> viewer.viewMain.viewerViewFlipper.getDisplayedChild() == 2);
        assertEquals(viewer.getString(R.string.msg_http_error_500), text(viewer, R.id.viewerTextErrorMsg));
    }

    @Test
    public void theDarkThemeUsesTheDarkPage() throws Exception {
        savePrefs("en", "dark", new Date(), 1);
        ViewerActivity viewer = loaded("101");
        // The dark theme loads view-dark.html instead of view.html.
        assertEquals(asset("viewer/view-dark.html"), shadowOf(viewer.viewMain.viewerWebView).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void saveThenRemoveAfterConfirming() {
        ViewerActivity viewer = loaded("105");
        // Save stores title, artist, content and a lastUsed date, shows a toast and relabels the
        // button Remove.
        viewer.findViewById(R.id.viewerBtnSave).performClick();
        ChordSavedModel saved = realm().where(ChordSavedModel.class).equalTo("id", "105").findFirst();
        assertEquals("Maple and Rain", saved.title);
        assertEquals("Ivy Lane", saved.artist);
        assertEquals(viewer.chordContent, saved.content);
        assertNotNull(saved.lastUsed);
        assertEquals(viewer.getString(R.string.remove), text(viewer, R.id.viewerBtnSaveText));
        assertEquals(viewer.getString(R.string.msg_saved_successfully), ShadowToast.getTextOfLatestToast());
        savePrefs("en", "default", new Date(), 1);
        // A main screen started after the save lists the new saved chord.
        MainActivity main = start(MainActivity.class);
        assertEquals(List.of("Maple and Rain"), MainScreenTest.titles(main, 1));

        // While the saved chord is shown, the button asks first: the record is still there while
        // the dialog is open and goes only after the positive button.
        viewer.findViewById(R.id.viewerBtnSave).performClick();
        AlertDialog confirm = (AlertDialog)
                ShadowDialog.getLatestDialog();
        assertNotNull(realm().where(ChordSavedModel.class).equalTo("id", "105").findFirst());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The removal finishes only after queued work runs, so the test idles before checking.
        idle();
        assertNull(realm().where(ChordSavedModel.class).equalTo("id", "105").findFirst());
        assertEquals(viewer.getString(R.string.save), text(viewer, R.id.viewerBtnSaveText));
    }

    @Test
    public void withNoContentSaveDoesNothing() {
        ViewerActivity viewer = loaded("999");
        // With no content loaded, Save stores nothing and shows no toast.
        viewer.findViewById(R.id.viewerBtnSave).performClick();
        assertTrue(realm().where(ChordSavedModel.class).findAll().isEmpty());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void toolsCallThePageMenuOnceItHasLoaded() {
        ViewerActivity viewer = loaded("101");
        // Before the page has loaded, a tool button sends no showMenu script.
        viewer.findViewById(R.id.viewerBtnAdjustFont).performClick();
        assertFalse(String.valueOf(lastScript(viewer)).startsWith("javascript:showMenu"));
        pageFinished(viewer);
        // The buttons and menu names pair up by index: font size, auto scroll, note scale, dark
        // mode.
        int[] buttons = {R.id.viewerBtnAdjustFont, R.id.viewerBtnAutoScroll, R.id.viewerBtnNoteScale, R.id.viewerBtnDarkMode};
        String[] menus = {"font_size", "auto_scroll", "note_scale", "dark_mode"};
        for (int i = 0; i < buttons.length; i++) {
            viewer.findViewById(buttons[i]).performClick();
            assertEquals("javascript:showMenu('" + menus[i] + "');", lastScript(viewer));
        }
    }

    @Test
    public void aTappedChordShowsInTheOverlayUntilTappedOrBack() {
        ViewerActivity viewer = loaded("101");
        // The bridge call is posted to the main thread, so the overlay appears only after idle().
        new ViewerBridge(viewer).showChord("Am7");
        idle();
        assertEquals(View.VISIBLE, viewer.viewMain.viewChord.getVisibility());
        assertEquals("Am7", text(viewer, R.id.viewChordText));
        viewer.viewMain.viewChord.performClick();
        // Hiding takes up to 500 ms of clock before the overlay is GONE.
        idleFor(500);
        assertEquals(View.GONE, viewer.viewMain.viewChord.getVisibility());

        new ViewerBridge(viewer).showChord("G");
        idle();
        // Back with the overlay showing closes the overlay and leaves the viewer open.
        viewer.onBackPressed();
        assertFalse(viewer.overlayVisible);
        assertFalse(viewer.isFinishing());
    }

    @Test
    public void moreSearchesYouTubeAndReportsAReason() {
        ViewerActivity viewer = loaded("104");
        View more = viewer.findViewById(R.id.toolbarMore);
        more.performClick();
        // The same menu and listener as the popup that More shows.
        PopupMenu popup = new PopupMenu(viewer, more);
        popup.inflate(R.menu.viewer_menu);
        ViewerMenuItemClickListener listener = new ViewerMenuItemClickListener(viewer);
        listener.onMenuItemClick(popup.getMenu().findItem(R.id.menu_viewer_search_youtube));
        // The query joins artist and title with spaces, encoded as %20: "Broken Compass" plus
        // "Static on the Radio".
        assertEquals("https://www.youtube.com/results?search_query=Broken%20Compass%20Static%20on%20the%20Radio", nextStarted().getDataString());

        listener.onMenuItemClick(popup.getMenu().findItem(R.id.menu_viewer_report));
        AlertDialog dialog = (AlertDialog)
                ShadowDialog.getLatestDialog();
        // The report reasons are the three radio buttons in the group holding the first one.
        RadioGroup reasons = (RadioGroup) dialog.findViewById(R.id.dialogReportRadioBtn1).getParent();
        assertEquals(3, reasons.getChildCount());
        RadioButton second = dialog.findViewById(R.id.dialogReportRadioBtn2);
        second.setChecked(true);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(viewer.getString(R.string.msg_report_success), ShadowToast.getTextOfLatestToast());
        // The server receives the chord id and the text of the checked reason.
        assertEquals(List.of(new ChordServer.Report("104", second.getText().toString())), ChordServer.reports());
    }

    @Test
    public void shareSendsTitleAndArtistToAChooser() {
        ViewerActivity viewer = loaded("104");
        viewer.findViewById(R.id.toolbarShare).performClick();
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the share intent, whose text names both title and artist.
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.contains("Static on the Radio") && text.contains("Broken Compass"));
    }

    @Test
    public void backShowsAReadyInterstitialAndLeavesAfterIt() {
        // With the open count at 3, an interstitial is loaded and ready before back is pressed.
        savePrefs("en", "default", new Date(), 3);
        ViewerActivity viewer = loaded("101");
        idle();
        assertTrue(viewer.mInterstitialOnBack.isReady());
        // Back shows the ad and does not finish at once; the viewer finishes after the queued work
        // runs and the ads_show_on_back event is recorded.
        viewer.onBackPressed();
        assertFalse(viewer.isFinishing());
        idle();
        assertTrue(viewer.isFinishing());
        assertTrue(events().contains("ads_show_on_back"));

        savePrefs("en", "default", new Date(), 1);
        ViewerActivity noAds = loaded("101");
        // With the open count at 1, back finishes the viewer at once.
        noAds.onBackPressed();
        assertTrue(noAds.isFinishing());
    }

    @Test
    public void textSizeAndModeSavedByThePageComeBackOnTheNextChord() {
        ViewerActivity viewer = loaded("101");
        // State saved by the page is stored in the preferences, so the next chord's page gets
        // loadCurrentState('24', false, ...).
        new ViewerBridge(viewer).saveCurrentState("24", false);
        assertEquals("24", prefs().getTextSize());
        assertTrue(pageFinished(loaded("102")).get(1).startsWith("javascript:loadCurrentState('24', false, "));
    }
}
