package app.listeners;

import io.realm.Realm;
import app.model.chord.ChordModel;
import com.galvivo.uchord.model.database.ChordCachedModel;

import java.util.List;

/**
 * Replaces the cached recommendation chords with a new list.
 */
public final class UpdateChordListAction implements Realm.Transaction {
    public final List<ChordModel> chords;

    @Override
    public final void execute(Realm it) {
        // Artist and genre rows get new ids on every sync, so the old rows are dropped first.
        it.delete(ChordCachedModel.class);
        for (ChordModel chord : chords) {
            ChordCachedModel data = new ChordCachedModel();
            data.id = chord.id;
            data.type = chord.type;
            data.title = chord.title;
            data.artist = chord.artist;
            it.insertOrUpdate(data);
        }
    }

    public UpdateChordListAction(List<ChordModel> chords) {
        this.chords = chords;
    }
}
