/*
 * Realm entity for one search-history entry: the searched title and when it was last used, each
 * reachable through a z0 override or a named setter.
 */
package com.galvivo.uchord.model.database;

import f.b.z0;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

public class SearchHistoryModel extends RealmObject implements z0 {

    /**
     * As the primary key, title must be unique, so one stored entry exists per title.
     */
    @PrimaryKey
    public String title;
    /**
     * Null until g() or setLastUsed() is called.
     */
    public Date lastUsed;

    public SearchHistoryModel() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).F();
        }
    }
    @Override public void a(String title) { this.title = title; }
    @Override public String b() { return title; }
    @Override public Date e() { return lastUsed; }
    @Override public void g(Date lastUsed) { this.lastUsed = lastUsed; }

    public void setTitle(String title) { this.title = title; }
    public void setLastUsed(Date lastUsed) { this.lastUsed = lastUsed; }
}
