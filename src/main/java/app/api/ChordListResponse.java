/*
 * Gson response for searchChords; the payload is a list of ChordItem rows, left null if the field
 * is missing.
 */
package app.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChordListResponse extends BaseResponse {

    @SerializedName("payload")
    private List<ChordItem> payload;

    public List<ChordItem> getPayload() {
        return payload;
    }
}
