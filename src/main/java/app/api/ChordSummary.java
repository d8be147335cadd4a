/*
 * Gson model of a short chord entry with id, title and artist, used as the element type of
 * SearchPayload's popular and top-hit lists.
 */
package app.api;

import com.google.gson.annotations.SerializedName;

public class ChordSummary {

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
