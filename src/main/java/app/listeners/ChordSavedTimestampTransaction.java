package app.listeners;

import io.realm.Realm;
import io.realm.RealmModel;
import com.galvivo.uchord.activity.ViewerActivity;
import com.galvivo.uchord.model.database.ChordSavedModel;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

/**
 * Refreshes the lastUsed time of a saved chord.
 */
public final class ChordSavedTimestampTransaction implements Realm.Transaction {
    public final ChordSavedModel chordSaved;

    @Override
    public final void execute(Realm it) {
        ChordSavedModel $dbData = chordSaved;

        // lastUsed is set on the object that it.copyFromRealm returns, not on chordSaved itself;
        // that object is then passed to it.insertOrUpdate.
        RealmModel copy = it.copyFromRealm($dbData);
        Intrinsics.checkNotNullExpressionValue(copy, "it.copyFromRealm(dbData)");

        ChordSavedModel data = (ChordSavedModel) copy;
        data.setLastUsed(new Date());

        it.insertOrUpdate(data);
    }

    public ChordSavedTimestampTransaction(ChordSavedModel chordSaved) {
        this.chordSaved = chordSaved;
    }
}
