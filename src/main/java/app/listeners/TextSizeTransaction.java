/*
 * Realm transaction that loads the app's preference model through AppUtilsKt.getPreferenceModel,
 * stores a text size string and a boolean on it, and writes it back with insertOrUpdate.
 */
package app.listeners;

import io.realm.Realm;
import com.galvivo.uchord.activity.ViewerActivity;
import com.galvivo.uchord.model.database.PreferenceModel;

import app.theme.AppUtilsKt;

import kotlin.jvm.internal.Intrinsics;

public final class TextSizeTransaction implements Realm.Transaction {
    public final String textSize;
    public final boolean notify;

    @Override
    public final void execute(Realm it) {
        String $textSize = textSize;
        boolean $notify = notify;
        // A null textSize throws before any preference is changed.
        Intrinsics.checkNotNullParameter($textSize, "$textSize");

        Intrinsics.checkNotNullExpressionValue(it, "it");
        PreferenceModel data = AppUtilsKt.getPreferenceModel(it);

        // Both values go onto the same model object, and that object is then passed to it.insertOrUpdate.
        data.setTextSize($textSize);
        // The boolean passed in as notify is saved through setTextMode.
        data.setTextMode($notify);

        it.insertOrUpdate(data);
    }

    public TextSizeTransaction(String textSize, boolean notify) {
        this.textSize = textSize;
        this.notify = notify;
    }
}
