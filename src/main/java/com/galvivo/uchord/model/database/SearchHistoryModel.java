package com.galvivo.uchord.model.database;

import f.b.z0;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

/**
 * Realm-stored search history entry: the query text and when it was searched.
 */
public class SearchHistoryModel extends RealmObject implements z0 {

    public String queryText;
    /**
     * Null until g() is called.
     */
    public Date searchedAt;

    public SearchHistoryModel() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).F();
        }
    }
    @Override public void a(String queryText) { this.queryText = queryText; }
    @Override public String b() { return queryText; }
    @Override public Date e() { return searchedAt; }
    @Override public void g(Date searchedAt) { this.searchedAt = searchedAt; }
}
