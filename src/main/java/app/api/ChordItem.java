/*
 * Gson model of one search result with id, title and artist, used as the element type of
 * ChordListResponse's payload.
 */
package app.api;

import com.google.gson.annotations.SerializedName;

public class ChordItem {
    @SerializedName("id")
    private String id;

    @SerializedName("title")
    private String title;

    @SerializedName("artist")
    private String artist;

    public String getArtist() {
        return artist;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
