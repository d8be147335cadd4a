package com.galvivo.uchord.model.database;

import f.b.x0;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

/**
 * Realm-stored saved chord; a() sets savedTitle here, unlike ChordCachedModel where a() sets
 * chordContent.
 */
public class ChordSavedModel extends RealmObject implements x0 {

    public String savedKey;
    public String savedTitle;
    public String savedContent;
    public String savedArtist;
    /**
     * Nullable; nothing in this class sets it except g().
     */
    public Date savedAt;

    public ChordSavedModel() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).F();
        }
    }
    @Override public void Q(String savedArtist) { this.savedArtist = savedArtist; }
    @Override public String X() { return savedArtist; }
    @Override public void a(String savedTitle) { this.savedTitle = savedTitle; }
    @Override public String b() { return savedTitle; }
    @Override public String c() { return savedKey; }
    @Override public String d() { return savedContent; }
    @Override public Date e() { return savedAt; }
    @Override public void f(String savedContent) { this.savedContent = savedContent; }
    @Override public void g(Date savedAt) { this.savedAt = savedAt; }
    @Override public void h(String savedKey) { this.savedKey = savedKey; }
}
