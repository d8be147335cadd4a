/*
 * Each tap builds a mailto: URI from the about_email string resource and starts a SENDTO intent
 * from the held AboutActivity.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.galvivo.uchord.R;
import com.galvivo.uchord.activity.AboutActivity;

/**
 * Opens a mail composer addressed to the app's e-mail address.
 */
public final class AboutEmailClickListener implements View.OnClickListener {
  public final AboutActivity activity;

  public AboutEmailClickListener(AboutActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    // SENDTO with a mailto: URI is matched only by apps that handle that scheme, and the address
    // is read from resources at every tap.
    activity.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + activity.getString(R.string.about_email))));
  }
}
