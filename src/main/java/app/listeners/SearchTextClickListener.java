package app.listeners;

import android.os.Bundle;
import android.view.View;

import com.galvivo.uchord.activity.MainActivity;

/**
 * Same events as the search button, except the source event is "search_start_by_text".
 */
public final class SearchTextClickListener implements View.OnClickListener {
  public final MainActivity activity;

  public SearchTextClickListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    activity.openSearch();
    e.c.d.j.b.a.a(e.c.d.v.a.a).a("search_start", new Bundle());
    e.c.d.j.b.a.a(e.c.d.v.a.a).a("search_start_by_text", new Bundle());
  }
}
