/*
 * Binds a toolbar rooted at a FrameLayout with an action icon, a back icon and a title text. bind
 * looks these up in that order and throws naming the first missing id. The title frame is the root
 * itself rather than a looked-up child. Several screen bindings here nest it as their toolbar
 * field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galvivo.uchord.R;

public final class ToolbarBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView actionIcon;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final FrameLayout titleFrame;

  @NonNull
  public final TextView txtTitle;

  public ToolbarBinding(@NonNull FrameLayout rootView, @NonNull ImageView actionIcon,
      @NonNull ImageView backIcon, @NonNull FrameLayout titleFrame, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.actionIcon = actionIcon;
    this.btnBack = backIcon;
    this.titleFrame = titleFrame;
    this.txtTitle = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Requires the root itself to be a FrameLayout; otherwise the cast at the title step throws
   * ClassCastException after both icons were already found.
   */
  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.toolbarAction;
      ImageView actionIcon = rootView.findViewById(id);
      if (actionIcon == null) {
        break missingId;
      }

      id = R.id.toolbarBack;
      ImageView backIcon = rootView.findViewById(id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      // titleFrame is the root cast, not a found child, so it cannot be null here; id is set first
      // so a missing title still reports R.id.toolbarTitle.
      FrameLayout titleFrame = (FrameLayout) rootView;

      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast again for rootView, so rootView and titleFrame end up as the same object.
      return new ToolbarBinding((FrameLayout) rootView, actionIcon, backIcon, titleFrame,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
