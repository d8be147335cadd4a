package com.galvivo.uchord.model.database;

import f.b.y0;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

/**
 * Realm-stored preferences; getter and setter letters are unrelated, e.g. languageName is read by
 * M() and written by U().
 */
public class PreferenceModel extends RealmObject implements y0 {

    public String accessToken;
    public String refreshToken;
    public String languageName;
    /**
     * Kept apart from languageName: s() and i() read and write this field, M() and U() the other.
     */
    public String languageCode;
    public String fontFamily;
    /**
     * Primitive fields start at 0 or false on a new object, while the boxed lastUpdateTime and
     * notificationsEnabled start as null.
     */
    public int fontSize;
    public boolean darkModeEnabled;
    public int themeIndex;
    public boolean firstRunDone;
    public String themeName;
    public String cacheKey;
    public String lastSearch;
    public Date lastSyncDate;
    public String lastChordKey;
    public String deviceId;
    public Long lastUpdateTime;
    public String userName;
    public Boolean notificationsEnabled;

    public PreferenceModel() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).F();
        }
    }
    /**
     * Returns a Boolean that may be null, so unboxing it without a check can throw.
     */
    @Override public Boolean A() { return notificationsEnabled; }
    @Override public String B() { return accessToken; }
    @Override public void C(String themeName) { this.themeName = themeName; }
    @Override public Long E() { return lastUpdateTime; }
    @Override public void G(Boolean notificationsEnabled) { this.notificationsEnabled = notificationsEnabled; }
    @Override public String H() { return themeName; }
    @Override public void I(String accessToken) { this.accessToken = accessToken; }
    @Override public Date J() { return lastSyncDate; }
    @Override public int K() { return fontSize; }
    @Override public String M() { return languageName; }
    @Override public String N() { return cacheKey; }
    @Override public void O(String userName) { this.userName = userName; }
    @Override public void P(String deviceId) { this.deviceId = deviceId; }
    @Override public boolean R() { return darkModeEnabled; }
    @Override public void S(Date lastSyncDate) { this.lastSyncDate = lastSyncDate; }
    @Override public String T() { return deviceId; }
    @Override public void U(String languageName) { this.languageName = languageName; }
    @Override public String V() { return fontFamily; }
    @Override public void Y(String cacheKey) { this.cacheKey = cacheKey; }
    @Override public void a0(String lastSearch) { this.lastSearch = lastSearch; }
    @Override public int c() { return themeIndex; }
    @Override public void i(String languageCode) { this.languageCode = languageCode; }
    @Override public void j(int themeIndex) { this.themeIndex = themeIndex; }
    @Override public void k(String lastChordKey) { this.lastChordKey = lastChordKey; }
    @Override public void l(Long lastUpdateTime) { this.lastUpdateTime = lastUpdateTime; }
    @Override public String m() { return refreshToken; }
    @Override public void n(int fontSize) { this.fontSize = fontSize; }
    @Override public void o(String refreshToken) { this.refreshToken = refreshToken; }
    @Override public String q() { return userName; }
    @Override public String r() { return lastSearch; }
    @Override public String s() { return languageCode; }
    @Override public void t(boolean darkModeEnabled) { this.darkModeEnabled = darkModeEnabled; }
    @Override public void u(boolean firstRunDone) { this.firstRunDone = firstRunDone; }
    @Override public boolean v() { return firstRunDone; }
    @Override public void w(String fontFamily) { this.fontFamily = fontFamily; }
    @Override public String y() { return lastChordKey; }
}
