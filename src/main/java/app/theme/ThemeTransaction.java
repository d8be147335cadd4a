/*
 * Realm transaction that records a chosen theme id: it sets appTheme on the ThemeManager's shared
 * preferences and writes them with insertOrUpdate, so the theme applies when a ThemeManager next
 * resolves it.
 */
package app.theme;

import io.realm.Realm;

import kotlin.jvm.internal.Intrinsics;

public final class ThemeTransaction implements Realm.Transaction {
    public final String themeId;
    public final ThemeManager themeManager;

    public ThemeTransaction(ThemeManager themeManager, String themeId) {
        this.themeManager = themeManager;
        this.themeId = themeId;
    }

    @Override
    public final void execute(Realm realm) {
        ThemeManager themeManager = this.themeManager;
        String themeId = this.themeId;
        Intrinsics.checkNotNullParameter(themeManager, "this$0");
        Intrinsics.checkNotNullParameter(themeId, "$themeId");
        themeManager.preferences.setAppTheme(themeId);
        realm.insertOrUpdate(themeManager.preferences);
    }
}
