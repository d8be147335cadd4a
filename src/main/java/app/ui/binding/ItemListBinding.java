/*
 * Pairs a LinearLayout root with one RecyclerView and a nested ToolbarBinding, for a screen made
 * of a toolbar and a list. It is created only through the constructor, which keeps each reference
 * as given.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ItemListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final ToolbarBinding toolbar;

  public ItemListBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView itemList,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.itemList = itemList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
