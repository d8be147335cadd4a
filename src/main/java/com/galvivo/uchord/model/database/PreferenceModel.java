/*
 * Realm entity keyed by an int id that holds app settings and session data: tokens, language name
 * and code, text size and mode, theme, counters, flags, search and chord keys, and timestamps.
 * Each y0 override reads or writes exactly one field. The named getters and setters at the end
 * reach those same fields, so a write through one route is seen by the other. No method does
 * anything beyond plain field access.
 */
package com.galvivo.uchord.model.database;

import f.b.y0;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

public class PreferenceModel extends RealmObject implements y0 {

    public String token;
    public String refreshToken;
    public String languageName;
    public String languageCode;
    public String textSize;
    /**
     * Primitive fields start at 0 or false on a new object, while the boxed lastUpdateTime and
     * textMode start as null.
     */
    public int openCount;
    public boolean isSubscribed;
    @PrimaryKey
    public int id;
    public boolean searchFlag;
    public String appTheme;
    public String cacheKey;
    public String lastSearch;
    public Date lastPopularUpdate;
    public String lastChordKey;
    public String deviceId;
    public Long lastUpdateTime;
    public String userName;
    public Boolean textMode;

    public PreferenceModel() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).F();
        }
    }
    @Override public Boolean A() { return textMode; }
    @Override public String B() { return token; }
    @Override public void C(String appTheme) { this.appTheme = appTheme; }
    @Override public Long E() { return lastUpdateTime; }
    @Override public void G(Boolean textMode) { this.textMode = textMode; }
    @Override public String H() { return appTheme; }
    @Override public void I(String token) { this.token = token; }
    @Override public Date J() { return lastPopularUpdate; }
    @Override public int K() { return openCount; }
    /**
     * languageName is read by M() and written by U(); languageCode is a separate field, handled by
     * s() and i().
     */
    @Override public String M() { return languageName; }
    @Override public String N() { return cacheKey; }
    @Override public void O(String userName) { this.userName = userName; }
    @Override public void P(String deviceId) { this.deviceId = deviceId; }
    @Override public boolean R() { return isSubscribed; }
    @Override public void S(Date lastPopularUpdate) { this.lastPopularUpdate = lastPopularUpdate; }
    @Override public String T() { return deviceId; }
    @Override public void U(String languageName) { this.languageName = languageName; }
    @Override public String V() { return textSize; }
    @Override public void Y(String cacheKey) { this.cacheKey = cacheKey; }
    @Override public void a0(String lastSearch) { this.lastSearch = lastSearch; }
    @Override public int c() { return id; }
    @Override public void i(String languageCode) { this.languageCode = languageCode; }
    @Override public void j(int id) { this.id = id; }
    @Override public void k(String lastChordKey) { this.lastChordKey = lastChordKey; }
    @Override public void l(Long lastUpdateTime) { this.lastUpdateTime = lastUpdateTime; }
    @Override public String m() { return refreshToken; }
    /**
     * openCount is written by n() or setOpenCount() and read by K() or getOpenCount(); for
     * example, setOpenCount(3) followed by K() returns 3.
     */
    @Override public void n(int openCount) { this.openCount = openCount; }
    @Override public void o(String refreshToken) { this.refreshToken = refreshToken; }
    @Override public String q() { return userName; }
    @Override public String r() { return lastSearch; }
    @Override public String s() { return languageCode; }
    /**
     * isSubscribed is reachable only through t() and R(), with no named accessor.
     */
    @Override public void t(boolean isSubscribed) { this.isSubscribed = isSubscribed; }
    @Override public void u(boolean searchFlag) { this.searchFlag = searchFlag; }
    @Override public boolean v() { return searchFlag; }
    @Override public void w(String textSize) { this.textSize = textSize; }
    @Override public String y() { return lastChordKey; }

    /**
     * Named accessors alias the letter methods on the same fields: after setAppTheme("dark"), H()
     * returns "dark", and after C("dark"), getAppTheme() does too.
     */
    public String getAppTheme() { return appTheme; }
    public void setAppTheme(String appTheme) { this.appTheme = appTheme; }
    public String getLanguageCode() { return languageCode; }
    public void setLanguageCode(String languageCode) { this.languageCode = languageCode; }
    /**
     * lastPopularUpdate has a named setter but is read only through J().
     */
    public void setLastPopularUpdate(Date lastPopularUpdate) { this.lastPopularUpdate = lastPopularUpdate; }
    public int getOpenCount() { return openCount; }
    public void setOpenCount(int openCount) { this.openCount = openCount; }
    public String getTextSize() { return textSize; }
    public void setTextSize(String textSize) { this.textSize = textSize; }
    public Boolean getTextMode() { return textMode; }
    public void setTextMode(Boolean textMode) { this.textMode = textMode; }
    public void setSearchFlag(boolean searchFlag) { this.searchFlag = searchFlag; }
    /**
     * setToken writes the same field as I(), and B() reads it back; refreshToken is separate,
     * handled by o() and m().
     */
    public void setToken(String token) { this.token = token; }
}
