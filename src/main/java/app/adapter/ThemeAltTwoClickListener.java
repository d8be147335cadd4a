/*
 * On click, passes the captured theme's id to changeTheme on the owning ThemeViewHolder. A null
 * holder or theme throws before changeTheme is reached.
 */
package app.adapter;

import android.view.View;

import app.model.chord.ThemeModel;

import kotlin.jvm.internal.Intrinsics;

public final class ThemeAltTwoClickListener implements View.OnClickListener {
    public final ThemeAdapter.ThemeViewHolder holder;
    /**
     * The theme fixed at construction; its id is read on each click, so it always applies this
     * same theme.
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

    public ThemeAltTwoClickListener(ThemeAdapter.ThemeViewHolder themeViewHolder, ThemeModel themeModel) {
        this.holder = themeViewHolder;
        this.theme = themeModel;
    }
}
