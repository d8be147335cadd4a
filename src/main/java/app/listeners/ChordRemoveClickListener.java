/*
 * Runs when the remove dialog is confirmed: inside one Realm write transaction it deletes the
 * ChordSavedModel whose id equals the activity's chordId, then resets the save button and the
 * isSaved flag and shows a toast. Any exception shows its message instead.
 */
package app.listeners;

import android.content.DialogInterface;
import android.widget.Toast;

import com.galvivo.uchord.R;
import com.galvivo.uchord.activity.ViewerActivity;
import com.galvivo.uchord.model.database.ChordSavedModel;

/**
 * The remove dialog's "yes": deletes the saved chord and turns the button back to Save.
 */
public final class ChordRemoveClickListener implements DialogInterface.OnClickListener {
    public final ViewerActivity activity;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        try {
            activity.realm.executeTransaction(realm -> {
                // findFirst gives null when no row matches, so removing a chord that is already
                // gone just commits an empty transaction.
                ChordSavedModel saved = realm.where(ChordSavedModel.class).equalTo("id", activity.chordId).findFirst();
                if (saved != null) {
                    saved.deleteFromRealm();
                }
            });
            // These steps run only after executeTransaction returns, so a failed delete leaves the
            // button and isSaved as they were.
            activity.updateSaveButton(false);
            activity.isSaved = false;
            Toast.makeText(activity, activity.getString(R.string.msg_removed_successfully), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            // String.valueOf turns a null message into the text "null" instead of failing.
            Toast.makeText(activity, String.valueOf(e.getMessage()), Toast.LENGTH_SHORT).show();
        }
    }

    public ChordRemoveClickListener(ViewerActivity activity) {
        this.activity = activity;
    }
}
