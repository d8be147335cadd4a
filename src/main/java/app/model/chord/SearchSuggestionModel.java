/*
 * Value holder pairing a search keyword and a suggestion type with an optional SearchHistoryModel,
 * compared and hashed over all three fields.
 */
package app.model.chord;

import com.galvivo.uchord.model.database.SearchHistoryModel;

import kotlin.jvm.internal.Intrinsics;

/**
 * A search suggestion model
 *
 * @param keyword the keyword
 * @param type    the suggestion type
 * @param history the matching {@link SearchHistoryModel}, if any
 */
public final class SearchSuggestionModel {
    /**
     * The fields are public and mutable, and hashCode reads them, so changing one while the
     * instance sits in a hash-based collection leaves it filed under its old hash.
     */
    public String keyword;
    public String type;
    public SearchHistoryModel history;

    /**
     * type is the only argument rejected when null; keyword and history may be null.
     */
    public SearchSuggestionModel(final String keyword, final String type, final SearchHistoryModel history) {
        Intrinsics.checkNotNullParameter(type, "type");
        this.keyword = keyword;
        this.type = type;
        this.history = history;
    }


    @Override
    public boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof SearchSuggestionModel))
            return false;
        SearchSuggestionModel otherModel = (SearchSuggestionModel) other;
        if (!Intrinsics.areEqual(this.keyword, otherModel.keyword))
            return false;
        if (!Intrinsics.areEqual(this.type, otherModel.type))
            return false;
        // Intrinsics.areEqual treats two nulls as equal and otherwise defers to
        // SearchHistoryModel's own equals.
        return Intrinsics.areEqual(this.history, otherModel.history);
    }

    @Override
    public int hashCode() {
        int result = (this.keyword == null ? 0 : this.keyword.hashCode()) * 31;
        result = (result + this.type.hashCode()) * 31;
        return result + (this.history == null ? 0 : this.history.hashCode());
    }

    @Override
    public String toString() {
        return "SearchSuggestionModel(" +
                "keyword=" + this.keyword +
                ", type=" + this.type +
                ", history=" + this.history +
                ')';
    }
}
