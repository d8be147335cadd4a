package com.galvivo.uchord.model.database;

import f.b.w0;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

/**
 * Realm-stored cached chord; each override reads or writes exactly one field, and the letters do
 * not match across models, e.g. a() sets chordContent here.
 */
public class ChordCachedModel extends RealmObject implements w0 {

    public String chordKey;
    public String chordName;
    public String chordContent;
    public String chordArtist;

    /**
     * Runs for plain instances and Realm proxies alike; only proxies call F().
     */
    public ChordCachedModel() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).F();
        }
    }
    @Override public String D() { return chordName; }
    @Override public void L(String chordName) { this.chordName = chordName; }
    @Override public void a(String chordContent) { this.chordContent = chordContent; }
    @Override public String b() { return chordContent; }
    @Override public String c() { return chordKey; }
    @Override public String d() { return chordArtist; }
    @Override public void f(String chordArtist) { this.chordArtist = chordArtist; }
    @Override public void h(String chordKey) { this.chordKey = chordKey; }
}
