/*
 * Realm entity for a popular search keyword and its rank, with no logic beyond a1 field accessors.
 */
package com.galvivo.uchord.model.database;

import f.b.a1;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

public class SearchPopularModel extends RealmObject implements a1 {

    @PrimaryKey
    public String keyword;
    /**
     * Starts at 0 on a new object; it is set by Z() and read by x().
     */
    public int rank;

    public SearchPopularModel() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).F();
        }
    }
    @Override public void Z(int rank) { this.rank = rank; }
    @Override public void p(String keyword) { this.keyword = keyword; }
    @Override public int x() { return rank; }
    @Override public String z() { return keyword; }
}
