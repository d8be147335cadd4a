// Stand-in for Realm Java: the marker interface of the classes a Realm stores.
package io.realm;

public interface RealmModel {
}
