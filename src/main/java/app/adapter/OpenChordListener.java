/*
 * Handles a tap on a chord list item and picks the destination from the adapter's type string. For
 * "popular", "saved" and "top_hits" it opens ViewerActivity with the chord's id, title and artist
 * as extras. Any other type opens SearchActivity with a lowercase query built from the artist or
 * the title. Both paths log a Firebase analytics event whose name includes the type, then launch
 * through launchActivity.
 */
package app.adapter;

import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.model.chord.ChordModel;

import com.galvivo.uchord.activity.SearchActivity;
import com.galvivo.uchord.activity.ViewerActivity;
import com.safedk.android.utils.Logger;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class OpenChordListener implements View.OnClickListener {
    public final ChordAdapter.ChordViewHolder holder;

    @Override
    public final void onClick(View view) {
        Intent intent2;
        String value;
        ChordAdapter.ChordViewHolder chordViewHolder = this.holder;
        Intrinsics.checkNotNullParameter(chordViewHolder, "this$0");
        ChordModel chordModel = chordViewHolder.chord;
        // The holder must already be bound to a chord; a null chord throws here before any event
        // is logged or any screen opens.
        Intrinsics.checkNotNull(chordModel);
        if (Intrinsics.areEqual(chordViewHolder.adapter.type, "popular") || Intrinsics.areEqual(chordViewHolder.adapter.type, "saved") || Intrinsics.areEqual(chordViewHolder.adapter.type, "top_hits")) {
            // The event name is the prefix plus the type, so type "saved" logs "chord_from_saved".
            AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent(Intrinsics.stringPlus("chord_from_", chordViewHolder.adapter.type), new Bundle());
            Intent intent = new Intent(chordViewHolder.activity, ViewerActivity.class);
            intent.putExtra("chordId", chordModel.id);
            intent.putExtra("chordTitle", chordModel.title);
            intent2 = intent;
            value = chordModel.artist;
            intent2.putExtra("chordArtist", value);
        } else {
            AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent(Intrinsics.stringPlus("search_start_by_", chordViewHolder.adapter.type), new Bundle());
            String str = chordViewHolder.adapter.type;
            String str2 = "";
            // Only "top_artists" searches by artist; every other non-viewer type searches by
            // title. A null field becomes an empty query instead of failing.
            if (Intrinsics.areEqual(str, "top_artists")) {
                String str3 = chordModel.artist;
                value = str3 == null ? str2 : str3;
            } else {
                String str4 = chordModel.title;
                value = str4 == null ? str2 : str4;
            }
            Intent intent3 = new Intent(chordViewHolder.activity, SearchActivity.class);
            // Locale.ROOT makes the lowercasing independent of the device language, so "Some
            // Artist" always becomes "some artist".
            String lowerCase = value.toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(Locale.ROOT)");
            intent2 = intent3;
            intent2.putExtra("query", lowerCase);
        }
        launchActivity(chordViewHolder.activity, intent2);
    }

    public OpenChordListener(ChordAdapter.ChordViewHolder chordViewHolder) {
        this.holder = chordViewHolder;
    }

    /**
     * Writes a debug log line, then starts the intent from the given activity; a null intent
     * returns without calling startActivity.
     */
    public static void launchActivity(Activity activity2, Intent launchIntent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (launchIntent == null) {
            return;
        }
        activity2.startActivity(launchIntent);
    }
}
