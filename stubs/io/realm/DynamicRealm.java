// Stand-in for Realm Java: the untyped view of a realm file that a RealmMigration receives; it
// edits the stored schema and records by class name.
package io.realm;

public class DynamicRealm {
    private final Store store;

    DynamicRealm(Store store) {
        this.store = store;
    }

    public RealmSchema getSchema() {
        return new RealmSchema(store);
    }

    public RealmQuery<DynamicRealmObject> where(String className) {
        Store.StoredClass stored = store.classes.get(className);
        if (stored == null) {
            throw new IllegalArgumentException("Class does not exist in the Realm and cannot be queried: " + className);
        }
        return new RealmQuery<>(store, stored, true);
    }
}
