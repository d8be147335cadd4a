/*
 * Handles items chosen from the chord viewer's popup menu. One item opens a YouTube search for the
 * current song. Another builds a report dialog from an inflated radio-group layout, checks its
 * three radio buttons, and wires the confirm button to RadioDialogClickListener.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;

import com.galvivo.uchord.R;
import com.galvivo.uchord.activity.ViewerActivity;
import app.ui.binding.RadioFilterBinding;
import com.safedk.android.utils.Logger;

public final class ViewerMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
  public final ViewerActivity activity;

  public ViewerMenuItemClickListener(ViewerActivity activity) {
    this.activity = activity;
  }

  @Override
  public final boolean onMenuItemClick(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.menu_viewer_search_youtube:
        String youtubeUrl = "https://www.youtube.com/results?search_query=";
        // Artist comes first, then title, joined by one space, so artist "A B" and title "C" give
        // the query "A B C".
        String searchQuery = activity.chordArtist +" "+ activity.chordTitle;
        // Uri.encode escapes the spaces, so "A B C" becomes "A%20B%20C" in the query string.
        String youtubeSearch = youtubeUrl + Uri.encode(searchQuery);
        startActivityWithLog(activity, new Intent(Intent.ACTION_VIEW, Uri.parse(youtubeSearch)));
        break;

      case R.id.menu_viewer_report:
        // inflate the report dialog and make sure every radio button is present
        View root = activity.getLayoutInflater().inflate(R.layout.view_dialog_report, null, false);
        // The layout's root view must itself be a RadioGroup; it is used both as the binding's
        // root and as its group.
        RadioGroup radioGroup = (RadioGroup) root;
        // Holds the id of the button about to be checked, so the exception below names the first
        // one not found; if button 2 is missing, it names dialogReportRadioBtn2.
        int missingId = R.id.dialogReportRadioBtn1;
        RadioButton radioBtn1 = (RadioButton) root.findViewById(R.id.dialogReportRadioBtn1);
        if (radioBtn1 != null) {
          missingId = R.id.dialogReportRadioBtn2;
          RadioButton radioBtn2 = (RadioButton) root.findViewById(R.id.dialogReportRadioBtn2);
          if (radioBtn2 != null) {
            missingId = R.id.dialogReportRadioBtn3;
            RadioButton radioBtn3 = (RadioButton) root.findViewById(R.id.dialogReportRadioBtn3);
            if (radioBtn3 != null) {
              // Built only once all three buttons exist; the same RadioGroup fills both the root
              // and the group parameters.
              RadioFilterBinding binding = new RadioFilterBinding(radioGroup, radioGroup, radioBtn1, radioBtn2, radioBtn3);
              AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
              dialog.setTitle(R.string.report);
              dialog.setView(radioGroup);
              dialog.setNegativeButton(activity.getResources().getString(R.string.cancel), DialogListeners.CANCEL);
              // The positive handler receives the binding and the activity to act on the selected
              // option.
              dialog.setPositiveButton(R.string.ok, new RadioDialogClickListener(binding, activity));
              dialog.create().show();
              // This break leaves the switch, so the throw below is reached only when a radio
              // button lookup returned null.
              break;
            }
          }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    // Every item, matched or not, is reported as handled.
    return true;
  }

    /**
     * Writes a fixed Logger.d line and then starts the intent; a null intent stops after the log
     * line.
     */
    public static void startActivityWithLog(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) return;
        activity.startActivity(intent);
    }
}
