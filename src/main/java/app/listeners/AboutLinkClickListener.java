/*
 * Each tap reads the about_website string resource, parses it into a URI and starts an ACTION_VIEW
 * intent from the held AboutActivity.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.galvivo.uchord.R;
import com.galvivo.uchord.activity.AboutActivity;

/**
 * Opens the app's website in a browser.
 */
public final class AboutLinkClickListener implements View.OnClickListener {
  public final AboutActivity activity;

  public AboutLinkClickListener(AboutActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    // The resource must hold a full URI with its scheme, since ACTION_VIEW lets the system pick
    // the handler by that scheme.
    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.about_website))));
  }
}
