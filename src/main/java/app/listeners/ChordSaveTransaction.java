/*
 * A Realm transaction body that copies the viewer's chordId, title, artist and content into a new
 * ChordSavedModel, stamps it with the current time and writes it with insertOrUpdate.
 */
package app.listeners;

import io.realm.Realm;
import com.galvivo.uchord.activity.ViewerActivity;
import com.galvivo.uchord.model.database.ChordSavedModel;

import java.util.Date;

/**
 * Stores the shown chord, with its content, so that it opens again without the network.
 */
public final class ChordSaveTransaction implements Realm.Transaction {
    public final ViewerActivity activity;

    @Override
    public final void execute(Realm it) {
        ChordSavedModel data = new ChordSavedModel();
        // The activity's fields are read when execute runs, not at construction, so the chord must
        // have loaded by then.
        data.id = activity.chordId;
        data.title = activity.chordTitle;
        data.artist = activity.chordArtist;
        data.content = activity.chordContent;
        // The time comes from the device clock at the moment of the write.
        data.setLastUsed(new Date());
        it.insertOrUpdate(data);
    }

    public ChordSaveTransaction(ViewerActivity activity) {
        this.activity = activity;
    }
}
