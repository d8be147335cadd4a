/*
 * Immutable value holder for a chord entry. equals, hashCode and toString all cover the same four
 * fields, so two instances with equal fields compare equal and hash alike.
 */
package app.model.chord;

import kotlin.jvm.internal.Intrinsics;

/**
 * A chord entry with its id, type, title and artist.
 * */
public final class ChordModel {
    public final String id, title, artist;
    public final String type;

    /**
     * Only type is checked for null. id, title and artist may be null, and equals and hashCode
     * handle that.
     */
    public ChordModel(final String id, final String type, final String title, final String artist) {
        Intrinsics.checkNotNullParameter(type, "type");
        this.id = id;
        this.type = type;
        this.title = title;
        this.artist = artist;
    }


    @Override
    public boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof ChordModel))
            return false;
        ChordModel otherModel = (ChordModel) other;
        if (!Intrinsics.areEqual(this.id, otherModel.id))
            return false;
        if (!Intrinsics.areEqual(this.type, otherModel.type))
            return false;
        if (!Intrinsics.areEqual(this.title, otherModel.title))
            return false;
        return Intrinsics.areEqual(this.artist, otherModel.artist);
    }

    @Override
    public int hashCode() {
        // Each field is folded in with a multiplier of 31, with null counting as 0. For example,
        // null id, title and artist with type "a" (hash 97) gives 97*31*31 = 93217.
        int result = (this.id == null ? 0 : this.id.hashCode()) * 31;
        result = (result + this.type.hashCode()) * 31;
        result = (result + (this.title == null ? 0 : this.title.hashCode())) * 31;
        return result + (this.artist == null ? 0 : this.artist.hashCode());
    }

    @Override
    public String toString() {
        return "ChordModel(" +
                "id=" + this.id +
                ", type=" + this.type +
                ", title=" + this.title +
                ", artist=" + this.artist +
                ')';
    }

}
