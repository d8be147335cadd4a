/*
 * Handles the splash screen's recommendation response. On success it turns the payload lists into
 * ChordModel rows and writes them, and any popular searches, in separate Realm transactions. It
 * then stamps the sync date through LastOpenDateCallback and moves to the main screen. On failure
 * it passes the error reason back to the activity.
 */
package app.listeners;

import android.util.Log;

import app.api.ChordSearchResponse;
import app.api.ChordSummary;
import app.api.SearchKeyword;
import app.model.chord.ChordModel;
import com.galvivo.uchord.activity.SplashActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import io.reactivex.functions.Consumer;

public final class ChordRecommendationConsumer implements Consumer {
  public final SplashActivity activity;

  public ChordRecommendationConsumer(SplashActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void accept(Object obj) {
    // The raw Consumer receives Object, so any value other than a ChordSearchResponse fails this
    // cast with ClassCastException.
    ChordSearchResponse response = (ChordSearchResponse) obj;

    // A successful response is expected to carry a non-null payload, since every list below is
    // read from it without a check.
    if (!response.getError()) { //.:: if backend call is successful
      List<ChordModel> chordModels = new ArrayList<>();

      for (ChordSummary popular : orEmpty(response.getPayload().getPopular())) {
        // The suffix keeps one server id distinct across sections, so summary id 42 becomes
        // "42_popular" here and "42_top_hits" below.
        chordModels.add(new ChordModel(popular.getId() + "_popular", "popular", popular.getTitle(), popular.getArtist()));
      }

      for (ChordSummary topHit : orEmpty(response.getPayload().getTopHits())) {
        chordModels.add(new ChordModel(topHit.getId() + "_top_hits", "top_hits", topHit.getTitle(), topHit.getArtist()));
      }

      for (String topArtist : orEmpty(response.getPayload().getTopArtists())) {
        // Artists and genres carry no server id, so each sync gives them a fresh random UUID;
        // artists fill only the artist field and genres only the title field.
        chordModels.add(new ChordModel(UUID.randomUUID().toString(), "top_artists", null, topArtist));
      }

      for (String musicGenre : orEmpty(response.getPayload().getMusicGenre())) {
        chordModels.add(new ChordModel(UUID.randomUUID().toString(), "music_genre", musicGenre, null));
      }

      Log.d("UCHORD_DEBUG", "Chord recommendation -> " + chordModels.size());
      // All four sections are written together as one list in a single transaction.
      activity.realm.executeTransaction(new UpdateChordListAction(chordModels));

      // An absent or empty search list skips the popular-search action entirely.
      if (orEmpty(response.getPayload().getSearch()).size() > 0) {
        List<SearchKeyword> searchKeywords = response.getPayload().getSearch();
        Log.d("UCHORD_DEBUG", "Popular search -> " + searchKeywords.size());
        activity.realm.executeTransaction(new UpdatePopularSearchAction(searchKeywords));
      }

      // Runs only after the lists are saved, so the stored sync date is set only when
      // recommendations were written.
      activity.realm.executeTransaction(new LastOpenDateCallback(activity)); //.:: set last sync date for preferences
      activity.navigateToMain();
      return;
    }

    // Reached only when the response reports an error; nothing is written to Realm on this path.
    activity.handleServerResponse(response.getErrorReason());
  }

  /** The payload leaves a list null when its key is absent; that reads as an empty list. */
  private static <T> List<T> orEmpty(List<T> list) {
    return list == null ? Collections.<T>emptyList() : list;
  }
}
