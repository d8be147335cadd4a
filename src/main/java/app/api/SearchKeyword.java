/*
 * Gson model of one popular search term and its rank; the rank stays 0 when the field is absent.
 */
package app.api;

import com.google.gson.annotations.SerializedName;

public class SearchKeyword {

    @SerializedName("keyword")
    private String keyword;

    @SerializedName("rank")
    private int rank;

    public String getKeyword() {
        return keyword;
    }

    public int getRank() {
        return rank;
    }
}
