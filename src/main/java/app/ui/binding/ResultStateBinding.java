/*
 * Binds a result screen rooted at a ViewFlipper that also holds an inner ViewFlipper, a
 * ProgressBar and six text views. Callers can switch which state is shown and fill its texts from
 * one object. It is built only through the constructor, which stores each reference as given.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ResultStateBinding implements ViewBinding {
  @NonNull
  public final ViewFlipper rootView;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final ViewFlipper innerFlipper;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final TextView footerText;

  /**
   * Six TextView parameters share one type, so a swapped argument compiles; keep messageText,
   * detailText, errorText and hintText before the progress bar and flipper, then actionText and
   * footerText.
   */
  public ResultStateBinding(@NonNull ViewFlipper rootView, @NonNull TextView messageText,
      @NonNull TextView detailText, @NonNull TextView errorText, @NonNull TextView hintText,
      @NonNull ProgressBar loadingBar, @NonNull ViewFlipper innerFlipper,
      @NonNull TextView actionText, @NonNull TextView footerText) {
    this.rootView = rootView;
    this.messageText = messageText;
    this.detailText = detailText;
    this.errorText = errorText;
    this.hintText = hintText;
    this.loadingBar = loadingBar;
    this.innerFlipper = innerFlipper;
    this.actionText = actionText;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
