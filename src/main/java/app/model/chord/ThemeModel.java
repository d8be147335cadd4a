/*
 * Immutable description of a theme: an id and name plus three int values. colorPrimaryDark is a
 * color resource id, which the web view client resolves through ContextCompat.getColor.
 */
package app.model.chord;

import kotlin.jvm.internal.Intrinsics;

/**
 * A data model for a theme: its style and its primary colors.
 * */
public final class ThemeModel {
    public final String id, name;
    public final int theme, colorPrimary, colorPrimaryDark;

    /**
     * id and name are checked for null, which lets hashCode call their hashCode without null
     * guards.
     */
    public ThemeModel(final String id, final String name, final int theme, final int colorPrimary, final int colorPrimaryDark) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        this.id = id;
        this.name = name;
        this.theme = theme;
        this.colorPrimary = colorPrimary;
        this.colorPrimaryDark = colorPrimaryDark;
    }


    @Override
    public boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof ThemeModel))
            return false;
        final ThemeModel otherModel = (ThemeModel) other;
        if (!Intrinsics.areEqual(this.id, otherModel.id))
            return false;
        if (!Intrinsics.areEqual(this.name, otherModel.name))
            return false;
        // The three ints are compared by value after the two strings, and any difference makes the
        // models unequal.
        if (this.theme != otherModel.theme)
            return false;
        if (this.colorPrimary != otherModel.colorPrimary)
            return false;
        return this.colorPrimaryDark == otherModel.colorPrimaryDark;
    }

    @Override
    public int hashCode() {
        int result = this.id.hashCode() * 31;
        // Same 31-multiplier fold as the other models, with the ints added as they are, so theme,
        // colorPrimary and colorPrimaryDark end up weighted by 961, 31 and 1.
        return (((result + this.name.hashCode()) * 31 + this.theme) * 31 + this.colorPrimary) * 31 + this.colorPrimaryDark;
    }

    @Override
    public String toString() {
        return "ThemeModel(" +
                "id=" + this.id +
                ", name=" + this.name +
                ", theme=" + this.theme +
                ", colorPrimary=" + this.colorPrimary +
                ", colorPrimaryDark=" + this.colorPrimaryDark +
                ')';
    }

}
