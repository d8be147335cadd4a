package app.listeners;

import android.content.DialogInterface;

/**
 * Dialog button listeners shared by several screens.
 */
public final class DialogListeners {
  /** Only closes the dialog. */
  public static final DialogInterface.OnClickListener CANCEL = (dialog, which) -> dialog.dismiss();

  private DialogListeners() { }
}
