/*
 * Pairs a LinearLayout root with one label TextView and a nested ToolbarBinding. Instances come
 * only from the constructor, which stores each reference unchanged. getRoot returns the
 * LinearLayout for placing the layout on screen.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LabelToolbarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final ToolbarBinding toolbar;

  public LabelToolbarBinding(@NonNull LinearLayout rootView, @NonNull TextView labelText,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.labelText = labelText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
