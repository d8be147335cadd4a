/*
 * Gives the viewer page's JavaScript two entry points: one stores the page's text size and mode in
 * Realm, and the other hands a chord to the activity on its UI thread.
 */
package app.webview;

import android.webkit.JavascriptInterface;

import app.listeners.ShowChordTask;
import app.listeners.TextSizeTransaction;

import com.galvivo.uchord.activity.ViewerActivity;

import io.realm.Realm;

import kotlin.jvm.internal.Intrinsics;

/**
 * JavaScript interface through which the viewer page calls back into the {@link ViewerActivity}.
 */
public final class ViewerBridge {
    public final ViewerActivity context;

    public ViewerBridge(final ViewerActivity ctx) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        this.context = ctx;
    }

    @JavascriptInterface
    public final void saveCurrentState(final String textSize, final boolean textMode) {
        Intrinsics.checkNotNullParameter(textSize, "textSize");
        // Bridge calls arrive off the UI thread, so a fresh default Realm instance is opened, used
        // for one synchronous transaction and then closed.
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(new TextSizeTransaction(textSize, textMode));
        realm.close();
    }

    @JavascriptInterface
    public final void showChord(final String chord) {
        Intrinsics.checkNotNullParameter(chord, "chord");
        ViewerActivity ctx = this.context;
        // ShowChordTask is posted to the UI thread because views may only be touched there.
        ctx.runOnUiThread(new ShowChordTask(ctx, chord));
    }
}
