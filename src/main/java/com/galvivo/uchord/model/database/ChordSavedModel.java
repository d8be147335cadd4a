/*
 * Realm entity for a saved chord, keyed by id, that stores title, artist, content and a last-used
 * date; each x0 override is a one-line read or write of a single field.
 */
package com.galvivo.uchord.model.database;

import f.b.x0;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

/**
 * Realm-stored saved chord; a() sets title here, unlike ChordCachedModel where a() sets
 * id.
 */
public class ChordSavedModel extends RealmObject implements x0 {

    public String content;
    public String title;
    @PrimaryKey
    public String id;
    public String artist;
    /**
     * Nullable; only g() and setLastUsed() set it.
     */
    public Date lastUsed;

    public ChordSavedModel() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).F();
        }
    }
    @Override public void Q(String artist) { this.artist = artist; }
    @Override public String X() { return artist; }
    @Override public void a(String title) { this.title = title; }
    @Override public String b() { return title; }
    @Override public String c() { return content; }
    /**
     * Getter and setter letters differ for each field: id is read by d() but written by f(), and
     * content is read by c() but written by h().
     */
    @Override public String d() { return id; }
    @Override public Date e() { return lastUsed; }
    @Override public void f(String id) { this.id = id; }
    @Override public void g(Date lastUsed) { this.lastUsed = lastUsed; }
    @Override public void h(String content) { this.content = content; }

    public void setLastUsed(Date lastUsed) { this.lastUsed = lastUsed; }
}
