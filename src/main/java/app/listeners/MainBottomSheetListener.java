package app.listeners;

import com.galvivo.uchord.activity.MainActivity;

/**
 * Keeps the main activity and declares no methods of its own.
 */
public final class MainBottomSheetListener implements e.c.b.c.b0.e_2.b_2 {
  public final MainActivity activity;

  public MainBottomSheetListener(MainActivity activity) {
    this.activity = activity;
  }

}
