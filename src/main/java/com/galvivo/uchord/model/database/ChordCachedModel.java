package com.galvivo.uchord.model.database;

import f.b.w0;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

/**
 * Realm-stored cached chord; each override reads or writes exactly one field, and the letters do
 * not match across models, e.g. a() sets id here.
 */
public class ChordCachedModel extends RealmObject implements w0 {

    public String type;
    public String title;
    @PrimaryKey
    public String id;
    public String artist;

    /**
     * Runs for plain instances and Realm proxies alike; only proxies call F().
     */
    public ChordCachedModel() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).F();
        }
    }
    @Override public String D() { return title; }
    @Override public void L(String title) { this.title = title; }
    @Override public void a(String id) { this.id = id; }
    @Override public String b() { return id; }
    @Override public String c() { return type; }
    @Override public String d() { return artist; }
    @Override public void f(String artist) { this.artist = artist; }
    @Override public void h(String type) { this.type = type; }
}
