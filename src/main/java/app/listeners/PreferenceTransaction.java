package app.listeners;

import com.galvivo.uchord.activity.SearchActivity;
import com.galvivo.uchord.model.database.PreferenceModel;

import app.theme.AppUtilsKt;

import io.realm.Realm;

import kotlin.jvm.internal.Intrinsics;

/**
 * Runs inside a transaction on the activity's realm. It loads the preference model, sets its
 * search flag to true and hands the model to the argument's insertOrUpdate.
 */
public final class PreferenceTransaction implements Realm.Transaction {
    public final SearchActivity activity;

    @Override
    public final void execute(Realm realm) {
        SearchActivity searchActivity = this.activity;
        Intrinsics.checkNotNullParameter(searchActivity, "this$0");
        PreferenceModel preferenceModel = AppUtilsKt.getPreferenceModel(searchActivity.realm);
        preferenceModel.setSearchFlag(true);
        realm.insertOrUpdate(preferenceModel);
    }

    public PreferenceTransaction(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }
}
