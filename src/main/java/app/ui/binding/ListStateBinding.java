package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Both the root and listFlipper are ViewFlipper. This class never chooses the displayed child.
 * titleText and subtitleText share a type, so their constructor order matters.
 */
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
}
