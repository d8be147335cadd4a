package com.galvivo.uchord.model.database;

import f.b.a1;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

/**
 * Realm-stored search query with its count.
 */
public class SearchPopularModel extends RealmObject implements a1 {

    public String queryText;
    /**
     * Starts at 0; only Z() changes it.
     */
    public int searchCount;

    public SearchPopularModel() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).F();
        }
    }
    @Override public void Z(int searchCount) { this.searchCount = searchCount; }
    @Override public void p(String queryText) { this.queryText = queryText; }
    @Override public int x() { return searchCount; }
    @Override public String z() { return queryText; }
}
