/*
 * A Runnable carrying one chord name: when run, it writes the name into the viewChordText view
 * inside the binding's viewChord overlay, then shows the overlay through setOverlayVisible.
 * Because it touches views, it must run on the main thread.
 */
package app.listeners;

import android.widget.TextView;

import com.galvivo.uchord.R;
import com.galvivo.uchord.activity.ViewerActivity;

/**
 * Shows the chord the page tapped in the viewer's chord overlay.
 */
public final class ShowChordTask implements Runnable {
    public final ViewerActivity activity;
    public final String chord;

    @Override
    public final void run() {
        TextView chordText = activity.viewMain.viewChord.findViewById(R.id.viewChordText);
        chordText.setText(chord);
        activity.setOverlayVisible(true);
    }

    public ShowChordTask(ViewerActivity activity, String chord) {
        this.activity = activity;
        this.chord = chord;
    }
}
