/*
 * Gson base class for API responses: subclasses add a typed "payload", and this class holds the
 * shared error fields.
 */
package app.api;

import com.google.gson.annotations.SerializedName;

public class BaseResponse {

    @SerializedName("error")
    private Boolean error;

    @SerializedName("status_code")
    private Integer statusCode;

    @SerializedName("error_reason")
    private String errorReason;

    /**
     * The flag is a boxed Boolean, so it is null when the response omits "error".
     */
    public Boolean getError() {
        return error;
    }

    public String getErrorReason() {
        return errorReason;
    }
}
