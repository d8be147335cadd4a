/*
 * Binds one row of a history list: a LinearLayout root containing a body layout, a text view, an
 * icon and a keyword text. bind looks the four children up by id in order and builds the binding
 * from them, or throws naming the first missing id. The text found under the delete id is stored
 * as titleText, and the keyword text as valueText.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galvivo.uchord.R;

public final class ItemDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout bodyLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView valueText;

  public ItemDetailBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bodyLayout,
      @NonNull TextView titleText, @NonNull ImageView valueIcon, @NonNull TextView valueText) {
    this.rootView = rootView;
    this.bodyLayout = bodyLayout;
    this.titleText = titleText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Looks up the body, the delete control, the icon and the keyword in that order.
   * The first absent view is named in the NullPointerException.
   */
  @NonNull
  public static ItemDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each lookup sets id before searching, so at a break id holds the id that failed, e.g.
    // R.id.historyItemIcon when only the icon is absent.
    missingId: {
      id = R.id.historyItemBody;
      LinearLayout bodyLayout = rootView.findViewById(id);
      if (bodyLayout == null) {
        break missingId;
      }

      // The view under historyItemDelete must be a TextView; a view of another type there throws
      // ClassCastException at this assignment rather than reaching the null check.
      id = R.id.historyItemDelete;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.historyItemIcon;
      ImageView valueIcon = rootView.findViewById(id);
      if (valueIcon == null) {
        break missingId;
      }

      id = R.id.historyItemKeyword;
      TextView valueText = rootView.findViewById(id);
      if (valueText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a row inflated with another top-level type fails here
      // after all four lookups succeed.
      return new ItemDetailBinding((LinearLayout) rootView, bodyLayout, titleText, valueIcon, valueText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
