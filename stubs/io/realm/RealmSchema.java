// Stand-in for Realm Java: the stored classes of a realm file, as a migration sees them; classes
// can be looked up, created, removed (with their records) and renamed (keeping their records).
package io.realm;

import java.util.Map;

public class RealmSchema {
    private final Map<String, Store.StoredClass> classes;

    RealmSchema(Store store) {
        this.classes = store.classes;
    }

    /** The class's schema, or null if there is no such class. */
    public RealmObjectSchema get(String className) {
        Store.StoredClass stored = classes.get(className);
        return stored == null ? null : new RealmObjectSchema(stored);
    }

    public RealmObjectSchema create(String className) {
        if (classes.containsKey(className)) {
            throw new IllegalArgumentException("Class already exists: " + className);
        }
        Store.StoredClass stored = new Store.StoredClass();
        classes.put(className, stored);
        return new RealmObjectSchema(stored);
    }

    public void remove(String className) {
        if (classes.remove(className) == null) {
            throw new IllegalArgumentException("Cannot remove class because it is not in this Realm: " + className);
        }
    }

    public RealmObjectSchema rename(String oldClassName, String newClassName) {
        if (!classes.containsKey(oldClassName)) {
            throw new IllegalArgumentException("Cannot rename class because it is not in this Realm: " + oldClassName);
        }
        if (classes.containsKey(newClassName)) {
            throw new IllegalArgumentException("Class already exists: " + newClassName);
        }
        Store.StoredClass stored = classes.remove(oldClassName);
        classes.put(newClassName, stored);
        return new RealmObjectSchema(stored);
    }
}
