// Stand-in for Realm Java: the interface of Realm's generated model proxies. It declares only the
// F() that the models' constructors call when they are a proxy; nothing implements it here.
package io.realm.internal;

public interface RealmObjectProxy {
    void F();
}
