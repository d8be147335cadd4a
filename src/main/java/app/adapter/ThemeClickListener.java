/*
 * On click, hands the captured theme's id to changeTheme on the owning ThemeViewHolder. If either
 * captured value is null, the click throws before the theme changes.
 */
package app.adapter;

import android.view.View;

import app.model.chord.ThemeModel;

import kotlin.jvm.internal.Intrinsics;

public final class ThemeClickListener implements View.OnClickListener {
    public final ThemeAdapter.ThemeViewHolder holder;
    /**
     * The theme bound to this listener; its id is read only when the click happens.
     */
    public final ThemeModel theme;

    @Override
    public final void onClick(View view) {
        ThemeAdapter.ThemeViewHolder themeViewHolder = this.holder;
        ThemeModel themeModel = this.theme;
        Intrinsics.checkNotNullParameter(themeViewHolder, "this$0");
        Intrinsics.checkNotNullParameter(themeModel, "$theme");
        themeViewHolder.changeTheme(themeModel.id);
    }

    public ThemeClickListener(ThemeAdapter.ThemeViewHolder themeViewHolder, ThemeModel themeModel) {
        this.holder = themeViewHolder;
        this.theme = themeModel;
    }
}
