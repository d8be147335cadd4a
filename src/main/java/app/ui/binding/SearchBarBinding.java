/*
 * Pairs a search EditText and a ProgressBar with a nested ToolbarBinding under a LinearLayout
 * root, so callers can read the query and show progress from one object. Instances come only from
 * the constructor, so the ToolbarBinding must already be bound.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SearchBarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final ToolbarBinding toolbar;

  public SearchBarBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar progressBar,
      @NonNull EditText searchInput, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.searchInput = searchInput;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
