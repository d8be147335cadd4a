// Stand-in for Realm Java: the base class of the stored models. It only knows whether an object is
// managed by a store (returned by a query) and whether it has been deleted.
package io.realm;

public abstract class RealmObject implements RealmModel {
    /** The store holding this object; null while unmanaged or once deleted. Transient: not stored. */
    transient Store store;
    transient boolean deleted;

    /** False once the object has been deleted from its store; true for unmanaged objects. */
    public static boolean isValid(RealmModel object) {
        return object != null && !(object instanceof RealmObject && ((RealmObject) object).deleted);
    }

    /** Removes this managed object from its store; only inside a write transaction. */
    public final void deleteFromRealm() {
        Store owner = store;
        if (deleted) {
            throw new IllegalStateException("The object has already been deleted.");
        }
        if (owner == null) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        owner.remove(this);
    }
}
