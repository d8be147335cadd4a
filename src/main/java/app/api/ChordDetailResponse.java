/*
 * Gson response for getChordDetail; the payload is one ChordDetail, left null when the field is
 * absent.
 */
package app.api;

import com.google.gson.annotations.SerializedName;

public class ChordDetailResponse extends BaseResponse {

    @SerializedName("payload")
    private ChordDetail payload;

    public ChordDetail getPayload() {
        return payload;
    }
}
