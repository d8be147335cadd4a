/*
 * Combines a LinearLayout root with a nested LanguageOptionsBinding, exposed as button, and a
 * nested ToolbarBinding. It is built only through the constructor, so both nested bindings must
 * already exist when it is called.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LanguageScreenBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LanguageOptionsBinding button;

  @NonNull
  public final ToolbarBinding toolbar;

  public LanguageScreenBinding(@NonNull LinearLayout rootView,
      @NonNull LanguageOptionsBinding languageList, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.button = languageList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
