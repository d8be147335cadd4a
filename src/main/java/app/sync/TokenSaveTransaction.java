/*
 * Realm transaction that puts a token on a PreferenceModel and persists it with insertOrUpdate,
 * which creates the record if absent or overwrites it.
 */
package app.sync;

import com.galvivo.uchord.model.database.PreferenceModel;

import io.realm.Realm;

/**
 * Stores the token on the preferences and writes them to the realm.
 */
public final class TokenSaveTransaction implements Realm.Transaction {
    public final PreferenceModel preferenceData;
    public final String token;

    public TokenSaveTransaction(final PreferenceModel preferenceData, final String token) {
        this.preferenceData = preferenceData;
        this.token = token;
    }


    @Override
    public final void execute(Realm realm) {
        // The token is set before insertOrUpdate so the stored record carries the new token.
        this.preferenceData.setToken(this.token);
        realm.insertOrUpdate(this.preferenceData);
    }

}
