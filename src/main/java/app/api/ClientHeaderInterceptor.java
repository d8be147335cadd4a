/*
 * OkHttp interceptor that copies each outgoing request, sets client headers on the copy and passes
 * it down the chain. It adds a header decoded from a Base64 constant, the client version, a
 * User-Agent naming the Android release, device and API level, and Accept-Language from the
 * default locale. One shared instance is exposed for clients to register.
 */
package app.api;

import android.os.Build;
import android.util.Base64;

import app.theme.AppUtilsKt;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class ClientHeaderInterceptor implements Interceptor {
    public static final ClientHeaderInterceptor instance = new ClientHeaderInterceptor();

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        String str;
        Request.Builder newBuilder = chain.request().newBuilder();
        try {
            // The constant is decoded as UTF-8 on every request; if UTF-8 decoding threw, the
            // header would be sent as an empty string.
            str = new String(Base64.decode("YW5kcm9pZENsaWVudA==", 0), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            str = "";
        }
        String model = Build.MODEL;
        String manufacturer = Build.MANUFACTURER;
        // Both names are lowercased with Locale.ROOT only for the prefix test: manufacturer "Acme"
        // with model "ACME X1" uses the model alone, while model "X1" gets "Acme" in front of it.
        String lowerModel = model.toLowerCase(Locale.ROOT);
        String lowerManufacturer = manufacturer.toLowerCase(Locale.ROOT);
        // The manufacturer is only prefixed when the model name does not already carry it
        String deviceName = lowerModel.startsWith(lowerManufacturer) ? AppUtilsKt.capitalize(model) : AppUtilsKt.capitalize(manufacturer) + " " + model;
        Request.Builder addHeader = newBuilder.header("X-Gerbang", str).header("X-Client-Version", "1.01.019").header("User-Agent", "uChordClient (Linux; Android " + ((Object) Build.VERSION.RELEASE) + "; " + deviceName + "; API " + Build.VERSION.SDK_INT + ") uChord/1.01.019");
        String language = Locale.getDefault().getLanguage();
        Intrinsics.checkNotNullExpressionValue(language, "getDefault().language");
        // Request.Builder.header replaces any earlier value under the same name, so these values
        // override headers set before this interceptor.
        return chain.proceed(addHeader.header("Accept-Language", language).build());
    }
}
