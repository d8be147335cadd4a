/*
 * Tests the search screen and the request screen against the chord server and the Realm store. The
 * content flipper's displayed child is the state read throughout: 0 for suggestions, 1 for
 * results, 2 while loading, 3 for an error and 4 for no match. type fills the search field and
 * sends the IME search action, and search then polls until the loading state is left, since the
 * server answers on a background thread. Suggestions come from the history and popular models
 * stored in Realm, and history is read back newest first to check what each search stored.
 */
package com.galvivo.uchord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvivo.uchord.activity.RequestActivity;
import com.galvivo.uchord.activity.SearchActivity;
import com.galvivo.uchord.activity.ViewerActivity;
import com.galvivo.uchord.model.database.SearchHistoryModel;
import com.galvivo.uchord.model.database.SearchPopularModel;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import chordserver.ChordServer;

/** J7 suggestions, J8 search, J9 request a chord. */
public class SearchTest extends JobTest {

    /**
     * History entries are ordered by lastUsed, so a larger value means a newer search.
     */
    static void history(String title, long lastUsed) {
        SearchHistoryModel entry = new SearchHistoryModel();
        entry.title = title;
        entry.lastUsed = new Date(lastUsed);
        realm().executeTransaction(r -> r.insertOrUpdate(entry));
    }

    /**
     * Popular keywords are listed by ascending rank, not by insertion order.
     */
    static void popular(String keyword, int rank) {
        SearchPopularModel entry = new SearchPopularModel();
        entry.keyword = keyword;
        entry.rank = rank;
        realm().executeTransaction(r -> r.insertOrUpdate(entry));
    }

    /**
     * scrollToPosition and idle make the RecyclerView lay out that position, since
     * findViewHolderForAdapterPosition returns null for items not laid out.
     */
    static View row(SearchActivity screen, int listId, int position) {
        RecyclerView list = screen.findViewById(listId);
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The suggestion rows' texts: history and popular keywords, and the title row's text. */
    static List<String> suggestions(SearchActivity screen) {
        RecyclerView list = screen.findViewById(R.id.searchHistoryRecyclerView);
        List<String> rows = new ArrayList<>();
        // Before an adapter is attached the list counts as empty.
        int count = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
        // Each row's first visible text stands for it, which for the title row is the popular
        // searches heading.
        for (int i = 0; i < count; i++) rows.add(visibleTexts(row(screen, R.id.searchHistoryRecyclerView, i)).get(0));
        return rows;
    }

    static int shown(SearchActivity screen) {
        return screen.viewBinding.contentFlipper.getDisplayedChild();
    }

    static void type(SearchActivity screen, String query) {
        EditText input = screen.findViewById(R.id.searchText);
        // The IME search action starts the search as the keyboard's search key would, with no
        // button tap.
        input.setText(query);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** Types the query and waits until the search has left the loading state. */
    static void search(SearchActivity screen, String query) {
        type(screen, query);
        // Leaving state 2 covers results, error and no match alike; callers check which one
        // followed.
        waitUntil(() -> shown(screen) != 2);
    }

    static SearchActivity searched(String query) {
        SearchActivity screen = start(SearchActivity.class);
        search(screen, query);
        return screen;
    }

    static List<String> historyTitles() {
        List<String> titles = new ArrayList<>();
        // Read straight from Realm, newest first, to see which searches were stored.
        for (SearchHistoryModel m : realm().where(SearchHistoryModel.class).sort("lastUsed", io.realm.Sort.DESCENDING).findAll()) {
            titles.add(m.title);
        }
        return titles;
    }

    @Test
    public void suggestionsListHistoryThenPopularSearches() {
        history("older", 1000);
        history("newer", 2000);
        popular("second", 2);
        popular("first", 1);
        SearchActivity screen = start(SearchActivity.class);
        String title = screen.getString(R.string.popular_searches);
        // History comes first, newest first, then the heading and the popular keywords by rank:
        // first has rank 1 though it was inserted last.
        assertEquals(List.of("newer", "older", title, "first", "second"), suggestions(screen));

        // Deleting the top history row removes newer, so every later row moves up one.
        row(screen, R.id.searchHistoryRecyclerView, 0).findViewById(R.id.historyItemDelete).performClick();
        assertEquals(List.of("older", title, "first", "second"), suggestions(screen));
        // After the deletion, position 2 is the first popular keyword: older, heading, first.
        row(screen, R.id.searchHistoryRecyclerView, 2).findViewById(R.id.popularItemBody).performClick();
        assertEquals("first", screen.searchQuery);
        // Tapping a popular keyword runs the search, confirmed by the server receiving the query.
        waitUntil(() -> ChordServer.queries().contains("first"));
    }

    @Test
    public void suggestionsKeepTheTenNewestAndTheTitleOnlyWithPopularSearches() {
        // Twelve entries with lastUsed 1 to 12: only the ten newest, q12 down to q3, remain, and
        // with no popular keywords there is no heading row, so exactly ten rows.
        for (int i = 1; i <= 12; i++) history("q" + i, i);
        SearchActivity screen = start(SearchActivity.class);
        List<String> rows = suggestions(screen);
        assertEquals(10, rows.size());
        assertEquals("q12", rows.get(0));
        assertFalse(rows.contains("q2"));
    }

    @Test
    public void aSearchShowsResultsAndEntersHistory() {
        SearchActivity screen = start(SearchActivity.class);
        // Spaces around the query are trimmed before it is searched and stored.
        type(screen, " harbor ");
        // The loading state shows right away, before the server answers.
        assertEquals(2, shown(screen));
        waitUntil(() -> shown(screen) == 1);
        View first = row(screen, R.id.searchResultRecyclerView, 0);
        assertEquals("Neon Morning", ((TextView) first.findViewById(R.id.chord_title_text)).getText().toString());
        assertEquals("The Harbor Lights", ((TextView) first.findViewById(R.id.chord_artist_text)).getText().toString());
        assertEquals(List.of("harbor"), historyTitles());

        first.performClick();
        Intent viewer = nextStarted();
        assertEquals(ViewerActivity.class.getName(), viewer.getComponent().getClassName());
        // The result's id goes to the viewer as chordId.
        assertEquals("103", viewer.getStringExtra("chordId"));

        // Back from results returns to the suggestions and hides the clear button; a second back
        // finishes.
        screen.onBackPressed();
        assertEquals(0, shown(screen));
        assertEquals(View.GONE, screen.findViewById(R.id.searchCloseBtn).getVisibility());
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        // Destroying the activity closes its Realm.
        destroyActivities();
        assertTrue(screen.realm.isClosed());
    }

    @Test
    public void historyMovesARepeatedQueryUpAndLeavesPopularSearchesOut() {
        popular("compass", 1);
        // Trace: harbor, nadia, harbor, compass. The repeat moves harbor back to the top, and
        // compass, a popular keyword, is not added, leaving harbor then nadia.
        SearchActivity screen = searched("harbor");
        search(screen, "nadia");
        search(screen, "harbor");
        search(screen, "compass");
        assertEquals(List.of("harbor", "nadia"), historyTitles());
    }

    @Test
    public void noMatchShowsTheEmptyStateAndLeadsToARequest() {
        SearchActivity screen = searched("zzz");
        // No match shows state 4 with a message ending in the query, and its request link passes
        // the query as songName.
        assertEquals(4, shown(screen));
        assertTrue(text(screen, R.id.searchTextEmptyMsg).endsWith("zzz"));
        screen.findViewById(R.id.searchTapRequest).performClick();
        Intent request = nextStarted();
        assertEquals(RequestActivity.class.getName(), request.getComponent().getClassName());
        assertEquals("zzz", request.getStringExtra("songName"));
    }

    @Test
    public void aFailedSearchShowsItsMessageAndRetriesOnTap() {
        // With every request failing the search ends in state 3 with the HTTP 500 message; after
        // reset, tapping refresh repeats the search and reaches results.
        ChordServer.failEveryRequest();
        SearchActivity screen = searched("harbor");
        assertEquals(3, shown(screen));
        assertEquals(screen.getString(R.string.msg_http_error_500), text(screen, R.id.searchTextErrorMsg));
        ChordServer.reset();
        screen.findViewById(R.id.searchTapRefresh).performClick();
        waitUntil(() -> shown(screen) == 1);
    }

    @Test
    public void clearReturnsToSuggestionsAndABlankQueryDoesNothing() {
        SearchActivity screen = searched("harbor");
        // Clearing empties the field and returns to the suggestions.
        screen.findViewById(R.id.searchCloseBtn).performClick();
        assertEquals(0, shown(screen));
        assertEquals("", text(screen, R.id.searchText));
        // A blank query stays on suggestions and sends nothing, so the server still holds only the
        // first query.
        type(screen, "   ");
        assertEquals(0, shown(screen));
        assertEquals(1, ChordServer.queries().size());
    }

    @Test
    public void aQueryExtraSearchesAtOnce() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("query", "harbor");
        // A query extra starts the search as soon as the screen opens, sending it once.
        SearchActivity screen = start(SearchActivity.class, intent);
        waitUntil(() -> shown(screen) == 1);
        assertEquals(List.of("harbor"), ChordServer.queries());
    }

    @Test
    public void theTesterKeywordSetsItsFlagAndCloses() {
        SearchActivity screen = start(SearchActivity.class);
        // This keyword is handled before any search: it sets searchFlag, shows a toast and closes,
        // with no server call and no history entry.
        type(screen, "ini_saya_tester");
        assertTrue(prefs().searchFlag);
        assertEquals("Hello Tester ^.^", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        assertTrue(ChordServer.calls().isEmpty());
        assertTrue(historyTitles().isEmpty());
    }

    static RequestActivity request(String song) {
        // The songName extra prefills the request field.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RequestActivity.class).putExtra("songName", song);
        return start(RequestActivity.class, intent);
    }

    @Test
    public void aRequestSendsTheTrimmedSongAndCloses() {
        RequestActivity screen = request("zzz");
        assertEquals("zzz", text(screen, R.id.requestTextSong));
        ((EditText) screen.findViewById(R.id.requestTextSong)).setText("  My Song  ");
        screen.findViewById(R.id.toolbarAction).performClick();
        // The screen finishes once the server accepts the request, after which the sent song and
        // the toast are checked.
        waitUntil(screen::isFinishing);
        assertEquals(List.of("My Song"), ChordServer.songRequests());
        assertEquals(screen.getString(R.string.msg_song_requested), ShadowToast.getTextOfLatestToast());
        destroyActivities();
        assertTrue(screen.getRealm().isClosed());
    }

    @Test
    public void aBlankRequestDoesNothingAndAFailedOneCanBeSentAgain() {
        // A blank song sends nothing: the field stays enabled and no toast is shown.
        RequestActivity screen = request("   ");
        screen.findViewById(R.id.toolbarAction).performClick();
        assertTrue(screen.findViewById(R.id.requestTextSong).isEnabled());
        assertNull(ShadowToast.getLatestToast());

        ChordServer.failEveryRequest();
        ((EditText) screen.findViewById(R.id.requestTextSong)).setText("My Song");
        screen.findViewById(R.id.toolbarAction).performClick();
        // While a request is in flight the field is disabled; on failure it is enabled again with
        // a toast and the screen stays open so it can be sent again.
        assertFalse(screen.findViewById(R.id.requestTextSong).isEnabled());
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.findViewById(R.id.requestTextSong).isEnabled());
        assertFalse(screen.isFinishing());
    }
}
