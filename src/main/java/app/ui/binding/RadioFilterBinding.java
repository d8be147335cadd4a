/*
 * Wraps a RadioGroup root and a second RadioGroup reference, sortGroup, so a caller can read or
 * set the checked option from one object. It is built only through the constructor, and a caller
 * may pass the same RadioGroup for both.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RadioFilterBinding implements ViewBinding {
  @NonNull
  public final RadioGroup rootView;

  @NonNull
  public final RadioGroup sortGroup;

  public RadioFilterBinding(@NonNull RadioGroup rootView, @NonNull RadioGroup sortGroup,
      @NonNull RadioButton nameSortButton, @NonNull RadioButton artistSortButton,
      @NonNull RadioButton dateSortButton) {
    this.rootView = rootView;
    this.sortGroup = sortGroup;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
