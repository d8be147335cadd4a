/*
 * Gson model of the recommendation payload. It holds five lists keyed by their JSON names, and
 * each one is null if its field is missing: genre names and top artist names as plain strings,
 * popular and top-hit chords as ChordSummary, and ranked search terms as SearchKeyword.
 */
package app.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchPayload {

    @SerializedName("music_genre")
    private List<String> musicGenre;

    @SerializedName("top_artists")
    private List<String> topArtists;

    @SerializedName("popular")
    private List<ChordSummary> popular;

    @SerializedName("top_hits")
    private List<ChordSummary> topHits;

    @SerializedName("search")
    private List<SearchKeyword> search;

    public List<String> getMusicGenre() {
        return musicGenre;
    }

    public List<ChordSummary> getPopular() {
        return popular;
    }

    public List<SearchKeyword> getSearch() {
        return search;
    }

    public List<String> getTopArtists() {
        return topArtists;
    }

    public List<ChordSummary> getTopHits() {
        return topHits;
    }
}
