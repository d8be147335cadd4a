/*
 * Robolectric tests for the headers sent with chord-server requests and for how getErrorMessage
 * maps failures to text. The header tests run a real SearchActivity search and read the headers
 * ChordServer recorded for the last call, while the message test calls getErrorMessage directly on
 * a bare Activity.
 */
package com.galvivo.uchord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.galvivo.uchord.activity.SearchActivity;
import com.google.gson.stream.MalformedJsonException;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowBuild;

import java.net.SocketTimeoutException;
import java.util.Map;

import app.theme.AppUtilsKt;
import chordserver.ChordServer;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

/** J19 request headers and J20 error messages. */
public class ApiTest extends JobTest {

    /**
     * Starts the search screen, searches for "harbor" and waits until ChordServer has recorded at
     * least one call, so the headers returned belong to a real request.
     */
    static Map<String, String> headersOfASearch() {
        SearchActivity screen = start(SearchActivity.class);
        screen.searchFor("harbor");
        waitUntil(() -> !ChordServer.calls().isEmpty());
        return ChordServer.lastHeaders();
    }

    @Test
    public void everyRequestCarriesTheClientHeaders() {
        // A lowercase "acme" is expected as "Acme" in User-Agent below, so the client must
        // capitalise the manufacturer's first letter.
        ShadowBuild.setManufacturer("acme");
        ShadowBuild.setModel("Phone 7");
        Map<String, String> headers = headersOfASearch();
        // X-Gerbang only has to be non-empty; its value isn't checked, and a missing header fails
        // with a NullPointerException.
        assertFalse(headers.get("X-Gerbang").isEmpty());
        assertEquals("1.01.019", headers.get("X-Client-Version"));
        assertTrue(headers.get("User-Agent").contains("; Acme Phone 7; API "));
        // Compared with the default locale's language, so the test holds on a machine of any
        // locale.
        assertEquals(java.util.Locale.getDefault().getLanguage(), headers.get("Accept-Language"));
    }

    @Test
    public void theManufacturerIsNotRepeatedWhenTheModelStartsWithIt() {
        // The model "acme phone 7" already starts with the manufacturer, ignoring case, so
        // User-Agent must read "Acme phone 7" and not repeat the maker; only the first letter is
        // changed.
        ShadowBuild.setManufacturer("Acme");
        ShadowBuild.setModel("acme phone 7");
        assertTrue(headersOfASearch().get("User-Agent").contains("; Acme phone 7; API "));
    }

    /**
     * Builds a Retrofit HttpException for a status code with a small JSON body; getErrorMessage
     * reads only its code().
     */
    static HttpException http(int code) {
        return new HttpException(Response.error(code, ResponseBody.create(MediaType.get("application/json"), "{}")));
    }

    @Test
    public void failuresMapToTheirMessages() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        // codes and messages are parallel arrays: codes[i] must map to messages[i], so both need
        // the same order and length.
        int[] codes = {400, 401, 403, 404, 408, 500, 501, 502, 503, 504};
        int[] messages = {R.string.msg_http_error_400, R.string.msg_http_error_401, R.string.msg_http_error_403,
                R.string.msg_http_error_404, R.string.msg_http_error_408, R.string.msg_http_error_500,
                R.string.msg_http_error_501, R.string.msg_http_error_502, R.string.msg_http_error_503,
                R.string.msg_http_error_504};
        for (int i = 0; i < codes.length; i++) {
            assertEquals(activity.getString(messages[i]), AppUtilsKt.getErrorMessage(activity, http(codes[i])));
        }
        // 418 matches no branch, so it falls to the else that formats the raw code into the text.
        assertEquals("HTTP Error Code 418", AppUtilsKt.getErrorMessage(activity, http(418)));
        assertEquals(activity.getString(R.string.msg_connection_timeout),
                AppUtilsKt.getErrorMessage(activity, new SocketTimeoutException()));
        assertEquals(activity.getString(R.string.msg_network_parse_error),
                AppUtilsKt.getErrorMessage(activity, new MalformedJsonException("<html>")));
        assertEquals(activity.getString(R.string.msg_network_response_from_server_error),
                AppUtilsKt.getErrorMessage(activity, new kotlin.KotlinNullPointerException()));
        // IllegalStateException matches none of the non-HTTP cases, so it gets the unknown-network
        // message.
        assertEquals(activity.getString(R.string.msg_network_unknown),
                AppUtilsKt.getErrorMessage(activity, new IllegalStateException()));
    }
}
