/*
 * Binds a loading placeholder row whose root is a ShimmerLayout holding three text views. bind
 * checks that the artist, icon and title placeholders exist under that root and throws naming the
 * first missing id. The root is kept as both rootView and shimmerRoot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galvivo.uchord.R;

import io.supercharge.shimmerlayout.ShimmerLayout;

public final class ShimmerChordItemBinding implements ViewBinding {
  @NonNull
  public final ShimmerLayout rootView;

  @NonNull
  public final ShimmerLayout shimmerRoot;

  public ShimmerChordItemBinding(@NonNull ShimmerLayout rootView,
      @NonNull ShimmerLayout shimmerRoot, @NonNull TextView artistText,
      @NonNull TextView chordIcon, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.shimmerRoot = shimmerRoot;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The root must itself be a ShimmerLayout, and the three placeholder ids must resolve beneath
   * it, in artist, icon, title order.
   */
  @NonNull
  public static ShimmerChordItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ShimmerLayout throws
      // ClassCastException even if every child exists.
      ShimmerLayout shimmerRoot = (ShimmerLayout) rootView;

      id = R.id.result_shimmer_chord_artist_text;
      TextView artistText = rootView.findViewById(id);
      if (artistText == null) {
        break missingId;
      }

      // The icon placeholder is fetched as a TextView, so the layout must declare a TextView under
      // this id.
      id = R.id.result_shimmer_chord_icon;
      TextView chordIcon = rootView.findViewById(id);
      if (chordIcon == null) {
        break missingId;
      }

      id = R.id.result_shimmer_chord_title_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      return new ShimmerChordItemBinding(shimmerRoot, shimmerRoot, artistText, chordIcon, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
