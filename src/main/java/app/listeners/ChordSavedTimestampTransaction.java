package app.listeners;

import com.galvivo.uchord.activity.ViewerActivity;
import com.galvivo.uchord.model.database.ChordSavedModel;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

/**
 * Refreshes the updatedAt time of a saved chord.
 */
public final class ChordSavedTimestampTransaction implements f.b.a0.a {
    public final ChordSavedModel chordSaved;

    @Override
    public final void a(f.b.a0 it) {
        ChordSavedModel $dbData = chordSaved;
        int i = ViewerActivity.zeroValue;

        // updatedAt is set on the object that it.n returns, not on chordSaved itself; that object
        // is then passed to it.o.
        f.b.m0 copy = it.n($dbData);
        Intrinsics.checkNotNullExpressionValue(copy, "it.copyFromRealm(dbData)");

        ChordSavedModel data = (ChordSavedModel) copy;
        data.setUpdatedAt(new Date());

        it.o(data);
    }

    public ChordSavedTimestampTransaction(ChordSavedModel chordSaved) {
        this.chordSaved = chordSaved;
    }
}
