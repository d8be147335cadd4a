/*
 * Binds a list screen rooted at a ViewFlipper that contains a message layout with a title and
 * text, and a RecyclerView. inflate builds the view tree from the explore layout and then calls
 * bind, which finds the four children by id and throws naming the first one missing. The same
 * ViewFlipper is stored as both rootView and listFlipper, so both fields refer to one view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galvivo.uchord.R;

public final class ListStateBinding implements ViewBinding {
  @NonNull
  public final ViewFlipper rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final ViewFlipper listFlipper;

  public ListStateBinding(@NonNull ViewFlipper rootView, @NonNull LinearLayout contentLayout,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull RecyclerView itemList,
      @NonNull ViewFlipper listFlipper) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.itemList = itemList;
    this.listFlipper = listFlipper;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates the explore list layout, adding it to parent only when attachToParent is set.
   */
  @NonNull
  public static ListStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view separately, so the value passed to bind
    // is always the inflated ViewFlipper and never parent. When attachToParent is true, parent
    // must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_explore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so when a child is missing the exception comes after the view
    // is already attached to parent.
    return bind(root);
  }

  /**
   * Looks up the message layout, its title and text, and the list in that order.
   * The first absent view is named in the NullPointerException.
   */
  @NonNull
  public static ListStateBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The labeled block jumps to the error path with id set to the lookup that failed; the success
    // path returns from inside the block.
    missingId: {
      id = R.id.exploreEmptyLayout;
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.exploreEmptyTitle;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.exploreEmptyMessage;
      TextView subtitleText = rootView.findViewById(id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.exploreRecyclerView;
      RecyclerView itemList = rootView.findViewById(id);
      if (itemList == null) {
        break missingId;
      }

      // The root is cast to ViewFlipper for both fields; a root of any other type throws
      // ClassCastException even when all four children exist.
      return new ListStateBinding((ViewFlipper) rootView, contentLayout, titleText, subtitleText, itemList,
          (ViewFlipper) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
