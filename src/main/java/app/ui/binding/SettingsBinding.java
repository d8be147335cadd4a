/*
 * Binds a settings screen rooted at a ScrollView, with header, options and footer layouts, two
 * mode icons, and nested language picker and toolbar bindings. It is built only through the
 * constructor, which stores references as passed. getRoot returns the ScrollView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SettingsBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final LinearLayout optionsLayout;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final LanguageOptionsBinding button;

  @NonNull
  public final ImageView iconDarkMode;

  @NonNull
  public final ImageView iconLightMode;

  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Argument names differ from the fields: languageBinding becomes button, avatarIcon becomes
   * iconDarkMode and logoIcon becomes iconLightMode. The three LinearLayouts are positional, so
   * swapping them compiles silently.
   */
  public SettingsBinding(@NonNull ScrollView rootView, @NonNull LinearLayout headerLayout,
      @NonNull LinearLayout optionsLayout, @NonNull LinearLayout footerLayout,
      @NonNull LanguageOptionsBinding languageBinding, @NonNull ImageView avatarIcon,
      @NonNull ImageView logoIcon, @NonNull TextView subtitleText, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.optionsLayout = optionsLayout;
    this.footerLayout = footerLayout;
    this.button = languageBinding;
    this.iconDarkMode = avatarIcon;
    this.iconLightMode = logoIcon;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
