/*
 * Gson response for getRecommendations, wrapping a single SearchPayload that holds the grouped
 * lists.
 */
package app.api;

import com.google.gson.annotations.SerializedName;

public class ChordSearchResponse extends BaseResponse {

    @SerializedName("payload")
    private SearchPayload payload;

    public SearchPayload getPayload() {
        return payload;
    }
}
