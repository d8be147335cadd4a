/*
 * Holds the child views of one chord list row so callers can reach them without repeated id
 * lookups: an artist text, an icon and a title text under a LinearLayout root. The static bind
 * method finds each child by id beneath a given root view. It returns a filled binding, or throws
 * naming the first id it could not find, and getRoot hands back that same root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galvivo.uchord.R;

public final class ChordItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView artistText;

  @NonNull
  public final ImageView chordIcon;

  @NonNull
  public final TextView titleText;

  public ChordItemBinding(@NonNull LinearLayout rootView, @NonNull TextView artistText,
      @NonNull ImageView chordIcon, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.artistText = artistText;
    this.chordIcon = chordIcon;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Looks up the artist text, then the icon, then the title, so with several children missing the
   * message names the earliest in that order.
   */
  @NonNull
  public static ChordItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The labeled block lets each failed lookup jump to the shared error path with id still set,
    // e.g. a missing icon leaves id equal to R.id.chord_icon.
    missingId: {
      id = R.id.chord_artist_text;
      TextView artistText = rootView.findViewById(id);
      if (artistText == null) {
        break missingId;
      }

      id = R.id.chord_icon;
      ImageView chordIcon = rootView.findViewById(id);
      if (chordIcon == null) {
        break missingId;
      }

      id = R.id.chord_title_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires the root itself to be a LinearLayout; any other root type throws
      // ClassCastException even when all three children exist.
      return new ChordItemBinding((LinearLayout) rootView, artistText, chordIcon, titleText);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message, and
    // throws Resources.NotFoundException if the id has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
