/*
 * Each tap fills the share_chord format string with the activity's chordTitle and chordArtist,
 * puts it in a text/plain SEND intent, wraps that in a chooser titled share_via, and starts it.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.galvivo.uchord.R;
import com.galvivo.uchord.activity.ViewerActivity;

/**
 * Shares the shown chord's title and artist through the system's share chooser.
 */
public final class MoreButtonListener implements View.OnClickListener {
    public final ViewerActivity activity;

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // Title and artist are read at tap time, so they reflect the chord shown when the button
        // is pressed.
        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_chord, activity.chordTitle, activity.chordArtist));
        // createChooser makes the system show its picker each time instead of reusing a default
        // share app.
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_via)));
    }

    public MoreButtonListener(ViewerActivity activity) {
        this.activity = activity;
    }
}
