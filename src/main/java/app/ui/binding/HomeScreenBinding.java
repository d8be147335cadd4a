/*
 * Collects the views of a search screen under one ConstraintLayout root, so callers can drive the
 * query input, two separate lists, two panels, status texts and a content ViewFlipper from one
 * object. The loading placeholders are reached through a nested ShimmerListBinding. Only the
 * constructor builds it, storing each reference as passed.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class HomeScreenBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView searchCloseBtn;

  @NonNull
  public final RecyclerView resultList;

  @NonNull
  public final RecyclerView historyList;

  @NonNull
  public final LinearLayout searchPanel;

  @NonNull
  public final LinearLayout filterPanel;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView countText;

  /**
   * A ViewFlipper shows one child at a time; nothing here chooses which, so callers set the
   * displayed child.
   */
  @NonNull
  public final ViewFlipper contentFlipper;

  @NonNull
  public final ImageView toolbarBack;

  @NonNull
  public final ShimmerListBinding shimmerSection;

  /**
   * Arguments are positional and several share a type, e.g. resultList and historyList are both
   * RecyclerView and searchPanel and filterPanel both LinearLayout. Swapping such a pair compiles
   * silently, so keep call sites in this order.
   */
  public HomeScreenBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout contentLayout,
      @NonNull ImageView searchCloseBtn, @NonNull RecyclerView resultList,
      @NonNull RecyclerView historyList, @NonNull LinearLayout searchPanel,
      @NonNull LinearLayout filterPanel, @NonNull EditText searchInput,
      @NonNull TextView statusText, @NonNull TextView countText,
      @NonNull ViewFlipper contentFlipper, @NonNull ImageView toolbarBack,
      @NonNull ShimmerListBinding shimmerSection) {
    this.rootView = rootView;
    this.searchCloseBtn = searchCloseBtn;
    this.resultList = resultList;
    this.historyList = historyList;
    this.searchPanel = searchPanel;
    this.filterPanel = filterPanel;
    this.searchInput = searchInput;
    this.statusText = statusText;
    this.countText = countText;
    this.contentFlipper = contentFlipper;
    this.toolbarBack = toolbarBack;
    this.shimmerSection = shimmerSection;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
