/*
 * Gson model of one chord's full record in a detail response: id, title, artist, a hit count kept
 * as a string, and the content text.
 */
package app.api;

import com.google.gson.annotations.SerializedName;

public class ChordDetail {

    @SerializedName("id")
    private String id;

    @SerializedName("title")
    private String title;

    @SerializedName("artist")
    private String artist;

    @SerializedName("hits")
    private String hits;

    @SerializedName("content")
    private String content;

    public String getArtist() {
        return artist;
    }

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }
}
