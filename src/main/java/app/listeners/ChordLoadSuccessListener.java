package app.listeners;

import io.reactivex.functions.Consumer;

import com.galvivo.uchord.activity.ViewerActivity;

import app.api.ChordDetail;
import app.api.ChordDetailResponse;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shows a loaded chord: its content goes to the page, its title and artist to the app bar. An
 * error answer shows the server's reason.
 */
public final class ChordLoadSuccessListener implements Consumer {
    public final ViewerActivity activity;

    @Override
    public final void accept(Object it) {
        ChordDetailResponse response = (ChordDetailResponse) it;
        Boolean error = response.getError();
        Intrinsics.checkNotNull(error);

        if (!error) {
            ChordDetail detail = response.getPayload();
            activity.chordContent = detail.getContent();
            activity.chordTitle = detail.getTitle();
            activity.chordArtist = detail.getArtist();
            activity.viewMain.viewerTitleText.setText(activity.chordTitle);
            activity.viewMain.viewerArtistText.setText(activity.chordArtist);
            // The page shows the content once it has loaded (ChordWebViewClient).
            activity.setupWebView();
        } else {
            activity.setViewState("error", response.getErrorReason());
        }
    }

    public ChordLoadSuccessListener(ViewerActivity activity) {
        this.activity = activity;
    }
}
