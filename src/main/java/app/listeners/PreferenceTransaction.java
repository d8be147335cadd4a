package app.listeners;

import com.galvivo.uchord.activity.SearchActivity;
import com.galvivo.uchord.model.database.PreferenceModel;

import app.theme.AppUtilsKt;

import f.b.a0;

import kotlin.jvm.internal.Intrinsics;

/**
 * Runs inside a transaction on the activity's realm. It loads the preference model, sets its
 * search flag to true and hands the model to the argument's o.
 */
public final class PreferenceTransaction implements a0.a {
    public final SearchActivity activity;

    @Override
    public final void a(a0 messageVar) {
        SearchActivity searchActivity = this.activity;
        int i = SearchActivity.defaultCode;
        Intrinsics.checkNotNullParameter(searchActivity, "this$0");
        PreferenceModel preferenceModel = AppUtilsKt.getPreferenceModel(searchActivity.realm);
        preferenceModel.setSearchFlag(true);
        messageVar.o(preferenceModel);
    }

    public PreferenceTransaction(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }
}
