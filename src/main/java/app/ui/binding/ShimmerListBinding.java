/*
 * Groups three placeholder rows, each its own ShimmerChordItemBinding, under one LinearLayout root
 * so a loading list can be handled as a unit. HomeScreenBinding holds it as shimmerSection. It is
 * built only through the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ShimmerListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ShimmerChordItemBinding firstShimmer;

  @NonNull
  public final ShimmerChordItemBinding secondShimmer;

  @NonNull
  public final ShimmerChordItemBinding thirdShimmer;

  public ShimmerListBinding(@NonNull LinearLayout rootView,
      @NonNull ShimmerChordItemBinding firstShimmer,
      @NonNull ShimmerChordItemBinding secondShimmer,
      @NonNull ShimmerChordItemBinding thirdShimmer) {
    this.rootView = rootView;
    this.firstShimmer = firstShimmer;
    this.secondShimmer = secondShimmer;
    this.thirdShimmer = thirdShimmer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
