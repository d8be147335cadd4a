/*
 * Gson response for the request and report calls, whose payload is a plain string.
 */
package app.api;

import com.google.gson.annotations.SerializedName;

public class ChordActionResponse extends BaseResponse {
    @SerializedName("payload")
    private String payload;
}
