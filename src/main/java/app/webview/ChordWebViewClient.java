/*
 * When the viewer page finishes loading, this client pushes the chord text and saved display
 * settings into the page through javascript: URLs. It reads font size and text mode from the first
 * stored PreferenceModel and turns the theme's dark primary color into a #rrggbb string. It then
 * Base64-encodes the chord content, calls setContent before loadCurrentState, and switches the
 * activity to its content state.
 */
package app.webview;

import android.app.Activity;
import android.util.Base64;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.content.ContextCompat;

import app.theme.ThemeManager;

import com.galvivo.uchord.activity.ViewerActivity;
import com.galvivo.uchord.model.database.PreferenceModel;

import io.realm.Realm;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.Locale;

public final class ChordWebViewClient extends WebViewClient {
    public final Activity activity;

    public ChordWebViewClient(final Activity activity) {
        super();
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
    }

    @Override
    public void onPageFinished(final WebView view, final String url) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(url, "url");
        // The cast throws ClassCastException if the client was built with any Activity other than
        // a ViewerActivity.
        ViewerActivity viewer = (ViewerActivity) this.activity;
        String fontSize = null;
        Boolean textMode = null;
        // Look up the first stored PreferenceModel
        Realm realm = viewer.realm;
        PreferenceModel preferenceData = realm.where(PreferenceModel.class).findFirst();
        if (preferenceData != null) {
            fontSize = preferenceData.getTextSize();
            textMode = preferenceData.getTextMode();
        }
        ThemeManager themeManager = viewer.themeHelper;
        // An unset themeHelper ends the call here with an exception, before any script reaches the
        // page.
        if (themeManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("themeHelper");
            throw null;
        }
        String themeColor = Integer.toHexString(ContextCompat.getColor(viewer, themeManager.getCurrentTheme().colorPrimaryDark));
        Intrinsics.checkNotNullExpressionValue(themeColor, "toHexString(primaryColorInt)");
        // getColor returns ARGB, and substring(2) drops the two alpha digits; for example,
        // 0xFF3F51B5 becomes "ff3f51b5" and then "#3f51b5".
        String colorHex = Intrinsics.stringPlus("#", themeColor.substring(2));
        viewer.showMenuEnabled = true;

        String value = viewer.chordContent;
        if (value == null) value = "";
        byte[] data = value.getBytes(Charsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(data, "this as java.lang.String).getBytes(charset)");
        // The Base64 alphabet has no apostrophe, so the chord text cannot close the single-quoted
        // JavaScript literal. Null content is sent as an encoded empty string.
        byte[] bytes = Base64.encode(data, Base64.DEFAULT);
        String chordOutput;
        try {
            // Never taken; keeps the checked catch below legal
            if (false) {
                throw (UnsupportedEncodingException) null;
            }
            Intrinsics.checkNotNullExpressionValue(bytes, "data");
            Charset forName = Charset.forName("UTF-8");
            Intrinsics.checkNotNullExpressionValue(forName, "forName(\"UTF-8\")");
            chordOutput = new String(bytes, forName);
        } catch (UnsupportedEncodingException exception) {
            exception.printStackTrace();
            chordOutput = null;
        }
        if (chordOutput != null) chordOutput = chordOutput.replace("'", "\\'");
        String evaluateString = "javascript:setContent('"+chordOutput+"');";
        view.loadUrl(evaluateString);
        // Missing preferences arrive as the text null. fontSize passes through String.valueOf and
        // escaping, while textMode is concatenated as a bare null.
        view.loadUrl("javascript:loadCurrentState('" + escapeJsString(String.valueOf(fontSize)) + "', " + textMode + ", '" + colorHex + "');");
        viewer.setViewState("content", null);
    }

    private static String escapeJsString(final String value) {
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                    || c == '.' || c == '-' || c == '_' || c == ' ') {
                sb.append(c);
            } else {
                sb.append(String.format(Locale.ROOT, "\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }

}
