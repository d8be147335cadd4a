package app.theme;

import f.b.a0;

import h.n.c.i_2;

public final class ThemeTransaction implements a0.a {
    public final String themeId;
    public final ThemeManager themeManager;

    public ThemeTransaction(ThemeManager themeManager, String themeId) {
        this.themeManager = themeManager;
        this.themeId = themeId;
    }

    @Override
    public final void a(a0 realm) {
        ThemeManager themeManager = this.themeManager;
        String themeId = this.themeId;
        i_2.e(themeManager, "this$0");
        i_2.e(themeId, "$themeId");
        themeManager.preferences.setThemeName(themeId);
        realm.o(themeManager.preferences);
    }
}
