/*
 * Binds a language picker of three options under a LinearLayout root, each option made of a
 * clickable LinearLayout, an icon and a title text. bind looks up all nine children by id, buttons
 * first, then icons, then titles. It returns a binding only when every one exists; otherwise it
 * throws naming the first missing id. LanguageScreenBinding and SettingsBinding each hold one as
 * their button field, so the same views are reachable through those parents.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galvivo.uchord.R;

public final class LanguageOptionsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout americaButton;

  @NonNull
  public final LinearLayout indonesiaButton;

  @NonNull
  public final LinearLayout malaysiaButton;

  @NonNull
  public final ImageView iconLangAmerica;

  @NonNull
  public final ImageView iconLangIndonesia;

  @NonNull
  public final ImageView iconLangMalaysia;

  @NonNull
  public final TextView americaTitle;

  @NonNull
  public final TextView indonesiaTitle;

  @NonNull
  public final TextView malaysiaTitle;

  /**
   * Parameters follow the same buttons, icons, titles order as bind; the three icon parameters are
   * stored under the iconLang field names.
   */
  public LanguageOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout americaButton, @NonNull LinearLayout indonesiaButton,
      @NonNull LinearLayout malaysiaButton, @NonNull ImageView americaIcon,
      @NonNull ImageView indonesiaIcon, @NonNull ImageView malaysiaIcon,
      @NonNull TextView americaTitle, @NonNull TextView indonesiaTitle,
      @NonNull TextView malaysiaTitle) {
    this.rootView = rootView;
    this.americaButton = americaButton;
    this.indonesiaButton = indonesiaButton;
    this.malaysiaButton = malaysiaButton;
    this.iconLangAmerica = americaIcon;
    this.iconLangIndonesia = indonesiaIcon;
    this.iconLangMalaysia = malaysiaIcon;
    this.americaTitle = americaTitle;
    this.indonesiaTitle = indonesiaTitle;
    this.malaysiaTitle = malaysiaTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * With two children missing, the error names whichever comes first in this order, e.g. if both
   * R.id.btnLangMalaysia and R.id.titleLangAmerica are absent, only btnLangMalaysia appears in the
   * message.
   */
  @NonNull
  public static LanguageOptionsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Every lookup writes its id before searching, so at a break id never holds a stale value from
    // an earlier successful lookup.
    missingId: {
      id = R.id.btnLangAmerica;
      LinearLayout americaButton = rootView.findViewById(id);
      if (americaButton == null) {
        break missingId;
      }

      id = R.id.btnLangIndonesia;
      LinearLayout indonesiaButton = rootView.findViewById(id);
      if (indonesiaButton == null) {
        break missingId;
      }

      id = R.id.btnLangMalaysia;
      LinearLayout malaysiaButton = rootView.findViewById(id);
      if (malaysiaButton == null) {
        break missingId;
      }

      // Icons are fetched as ImageView; a view of another type under these ids throws
      // ClassCastException at the assignment instead of reaching the null check.
      id = R.id.iconLangAmerica;
      ImageView americaIcon = rootView.findViewById(id);
      if (americaIcon == null) {
        break missingId;
      }

      id = R.id.iconLangIndonesia;
      ImageView indonesiaIcon = rootView.findViewById(id);
      if (indonesiaIcon == null) {
        break missingId;
      }

      id = R.id.iconLangMalaysia;
      ImageView malaysiaIcon = rootView.findViewById(id);
      if (malaysiaIcon == null) {
        break missingId;
      }

      id = R.id.titleLangAmerica;
      TextView americaTitle = rootView.findViewById(id);
      if (americaTitle == null) {
        break missingId;
      }

      id = R.id.titleLangIndonesia;
      TextView indonesiaTitle = rootView.findViewById(id);
      if (indonesiaTitle == null) {
        break missingId;
      }

      id = R.id.titleLangMalaysia;
      TextView malaysiaTitle = rootView.findViewById(id);
      if (malaysiaTitle == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a LinearLayout; that same object
      // becomes rootView and is what getRoot returns.
      return new LanguageOptionsBinding((LinearLayout) rootView, americaButton, indonesiaButton,
          malaysiaButton, americaIcon, indonesiaIcon, malaysiaIcon, americaTitle, indonesiaTitle,
          malaysiaTitle);
    }
    // The message carries the resource name, e.g. a missing Indonesia title yields text ending in
    // id/titleLangIndonesia.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
