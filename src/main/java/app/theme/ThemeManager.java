/*
 * Resolves the app theme from a stored preference and applies it to an activity. The constructor
 * opens or takes a Realm and loads the preference model. It then asks getCurrentTheme for the
 * theme, which looks the stored id up in the fixed table built by getThemes, and sets the
 * night-mode default and the activity's style from it. The public realm and preferences fields are
 * shared with ThemeTransaction, which writes a new id back through them, and release closes the
 * realm once it is no longer needed.
 */
package app.theme;

import android.app.Activity;

import androidx.appcompat.app.AppCompatDelegate;

import app.model.chord.ThemeModel;

import com.galvivo.uchord.R;
import com.galvivo.uchord.model.database.PreferenceModel;

import io.realm.Realm;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

public final class ThemeManager {

    /**
     * Closed by release whatever its source, including a realm the caller passed in and may still
     * be using.
     */
    public Realm realm;
    /**
     * Holds the preference row whose appTheme getCurrentTheme reads on every call and
     * ThemeTransaction sets.
     */
    public PreferenceModel preferences;

    /**
     * activity must not be null, while realm may be.
     */
    public ThemeManager(Activity activity, Realm realm) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // With no realm given, one from Realm.getDefaultInstance() is used. release() handles a passed-in realm and
        // this one the same way.
        if (realm == null) {
            realm = Realm.getDefaultInstance();
            Intrinsics.checkNotNullExpressionValue(realm, "getDefaultInstance()");
        }
        this.realm = realm;
        this.preferences = AppUtilsKt.getPreferenceModel(realm);
        // Resolved once here; night mode and the style below both come from this single result.
        ThemeModel currentTheme = getCurrentTheme();
        // Only the "dark" id selects night mode yes. Every other theme, including the fallback for
        // an unknown name, selects no.
        AppCompatDelegate.setDefaultNightMode(Intrinsics.areEqual(currentTheme.id, "dark") ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
        // theme holds a style resource id from R.style, applied to the activity.
        activity.setTheme(currentTheme.theme);
    }

    /**
     * Builds a fresh map on each call, so every caller gets its own copy; LinkedHashMap keeps
     * insertion order, which puts "default" first for getCurrentTheme's fallback.
     */
    public static final Map<String, ThemeModel> getThemes() {
        // The array size must equal the number of themes: a null slot fails at entry.getFirst(), and a 20th
        // theme would overflow the array.
        Pair[] pairs = new Pair[19];
        // Each entry holds an id, a display name, a style resource and two color resources; the
        // map key repeats the id.
        ThemeModel theme = new ThemeModel("default", "Default", R.style.AppThemeDefault, R.color.colorDefault, R.color.colorDefaultDark);
        Pair pair = new Pair<>("default", theme);
        pairs[0] = pair;
        theme = new ThemeModel("dark", "Dark Mode", R.style.AppThemeDark, R.color.colorPrimaryDarkMode, R.color.colorPrimaryDarkenDarkMode);
        pair = new Pair<>("dark", theme);
        pairs[1] = pair;
        theme = new ThemeModel("deep_red", "Deep Red", R.style.AppThemeDeepRed, R.color.colorPrimaryDeepRed, R.color.colorPrimaryDarkenDeepRed);
        pair = new Pair<>("deep_red", theme);
        pairs[2] = pair;
        theme = new ThemeModel("red", "Red", R.style.AppThemeRed, R.color.colorPrimaryRed, R.color.colorPrimaryDarkenRed);
        pair = new Pair<>("red", theme);
        pairs[3] = pair;
        theme = new ThemeModel("pink", "Pink", R.style.AppThemePink, R.color.colorPrimaryPink, R.color.colorPrimaryDarkenPink);
        pair = new Pair<>("pink", theme);
        pairs[4] = pair;
        theme = new ThemeModel("purple", "Purple", R.style.AppThemePurple, R.color.colorPrimaryPurple, R.color.colorPrimaryDarkenPurple);
        pair = new Pair<>("purple", theme);
        pairs[5] = pair;
        theme = new ThemeModel("dark_purple", "Dark Purple", R.style.AppThemeDarkPurple, R.color.colorPrimaryDarkPurple, R.color.colorPrimaryDarkenDarkPurple);
        pair = new Pair<>("dark_purple", theme);
        pairs[6] = pair;
        theme = new ThemeModel("deep_purple", "Deep Purple", R.style.AppThemeDeepPurple, R.color.colorPrimaryDeepPurple, R.color.colorPrimaryDarkenDeepPurple);
        pair = new Pair<>("deep_purple", theme);
        pairs[7] = pair;
        theme = new ThemeModel("indigo", "Indigo", R.style.AppThemeIndigo, R.color.colorPrimaryIndigo, R.color.colorPrimaryDarkenIndigo);
        pair = new Pair<>("indigo", theme);
        pairs[8] = pair;
        theme = new ThemeModel("blue", "Blue", R.style.AppThemeBlue, R.color.colorPrimaryBlue, R.color.colorPrimaryDarkenBlue);
        pair = new Pair<>("blue", theme);
        pairs[9] = pair;
        theme = new ThemeModel("light_blue", "Light Blue", R.style.AppThemeLightBlue, R.color.colorPrimaryLightBlue, R.color.colorPrimaryDarkenLightBlue);
        pair = new Pair<>("light_blue", theme);
        pairs[10] = pair;
        theme = new ThemeModel("teal", "Teal", R.style.AppThemeTeal, R.color.colorPrimaryTeal, R.color.colorPrimaryDarkenTeal);
        pair = new Pair<>("teal", theme);
        pairs[11] = pair;
        theme = new ThemeModel("green", "Green", R.style.AppThemeGreen, R.color.colorPrimaryGreen, R.color.colorPrimaryDarkenGreen);
        pair = new Pair<>("green", theme);
        pairs[12] = pair;
        theme = new ThemeModel("yellow", "Yellow", R.style.AppThemeYellow, R.color.colorPrimaryYellow, R.color.colorPrimaryDarkenYellow);
        pair = new Pair<>("yellow", theme);
        pairs[13] = pair;
        theme = new ThemeModel("orange", "Orange", R.style.AppThemeOrange, R.color.colorPrimaryOrange, R.color.colorPrimaryDarkenOrange);
        pair = new Pair<>("orange", theme);
        pairs[14] = pair;
        theme = new ThemeModel("deep_orange", "Deep Orange", R.style.AppThemeDeepOrange, R.color.colorPrimaryDeepOrange, R.color.colorPrimaryDarkenDeepOrange);
        pair = new Pair<>("deep_orange", theme);
        pairs[15] = pair;
        theme = new ThemeModel("blue_grey", "Blue Grey", R.style.AppThemeBlueGrey, R.color.colorPrimaryBlueGrey, R.color.colorPrimaryDarkenBlueGrey);
        pair = new Pair<>("blue_grey", theme);
        pairs[16] = pair;
        theme = new ThemeModel("grey", "Grey", R.style.AppThemeGrey, R.color.colorPrimaryGrey, R.color.colorPrimaryDarkenGrey);
        pair = new Pair<>("grey", theme);
        pairs[17] = pair;
        theme = new ThemeModel("brown", "Brown", R.style.AppThemeBrown, R.color.colorPrimaryBrown, R.color.colorPrimaryDarkenBrown);
        pair = new Pair<>("brown", theme);
        pairs[18] = pair;
        Intrinsics.checkNotNullParameter(pairs, "pairs");
        // Sized from the pair count so the 19 entries fit without the map resizing.
        LinkedHashMap themes = new LinkedHashMap(MapsKt.mapCapacity(pairs.length));
        Intrinsics.checkNotNullParameter(pairs, "<this>");
        Intrinsics.checkNotNullParameter(themes, "destination");
        Intrinsics.checkNotNullParameter(themes, "<this>");
        Intrinsics.checkNotNullParameter(pairs, "pairs");
        int length = pairs.length;
        int i = 0;
        // Copies pairs in array order; a repeated key would replace the earlier theme while
        // keeping its first position.
        while (i < length) {
            Pair entry = pairs[i];
            i++;
            themes.put(entry.getFirst(), entry.getSecond());
        }
        return themes;
    }

    /**
     * Returns the stored theme, or the first table entry when the stored id is null or unknown.
     */
    public final ThemeModel getCurrentTheme() {
        String themeName = this.preferences.getAppTheme();
        // A null id, as in rows that predate the appTheme field added by PreferenceMigration,
        // falls back to "default".
        if (themeName == null) {
            themeName = "default";
        }
        // The cast holds because getThemes always builds a LinkedHashMap.
        LinkedHashMap<String, ThemeModel> themes = (LinkedHashMap) getThemes();
        ThemeModel storedTheme = themes.get(themeName);
        ThemeModel currentTheme;
        if (storedTheme != null) {
            currentTheme = storedTheme;
        } else {
            // Unknown id, e.g. a stored "sepia": get returns null, and the first value in
            // insertion order, the "default" theme, is taken.
            Iterable<ThemeModel> values = themes.values();
            if (values instanceof List) {
                List<ThemeModel> list = (List<ThemeModel>) values;
                if (list.isEmpty()) {
                    throw new NoSuchElementException("List is empty.");
                }
                currentTheme = list.get(0);
            } else {
                // LinkedHashMap.values() is not a List, so this iterator branch is the one taken
                // for the map from getThemes.
                Iterator<ThemeModel> iterator = values.iterator();
                if (!iterator.hasNext()) {
                    throw new NoSuchElementException("Collection is empty.");
                }
                currentTheme = iterator.next();
            }
        }
        return currentTheme;
    }

    public final boolean isDarkMode() {
        // Applies the same id test as the constructor's night-mode choice, re-resolving the theme
        // on each call.
        return Intrinsics.areEqual(getCurrentTheme().id, "dark");
    }

    public final void release() {
        // The isClosed guard lets release run more than once without closing an already-closed
        // realm.
        if (!this.realm.isClosed()) {
            this.realm.close();
        }
    }
}
