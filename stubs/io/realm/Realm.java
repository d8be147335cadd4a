// Stand-in for Realm Java: the app's database handle. Each instance works on the shared store of
// its configuration's file (see Store), which it reads and changes in write transactions.
package io.realm;

import android.content.Context;
import android.os.Looper;

public class Realm {
    /** The application context given to init; configurations put their files in its files dir. */
    static Context context;
    private static RealmConfiguration defaultConfiguration;

    private final RealmConfiguration configuration;
    private final Store store;
    private volatile boolean closed;

    /** The body of a write transaction. */
    public interface Transaction {
        void execute(Realm realm);
    }

    private Realm(RealmConfiguration configuration) {
        this.configuration = configuration;
        this.store = Store.open(configuration);
    }

    /** Must come first; it also sets a default configuration ("default.realm", version 0). */
    public static synchronized void init(Context context) {
        Context application = context.getApplicationContext();
        Realm.context = application != null ? application : context;
        defaultConfiguration = new RealmConfiguration.Builder().build();
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    /** Opens the default configuration's file, migrating it first if its version is older. */
    public static synchronized Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return new Realm(defaultConfiguration);
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(store(), store.typed(clazz), false);
    }

    /** Runs the transaction; its changes are saved if it returns and undone if it throws. */
    public void executeTransaction(Transaction transaction) {
        Looper main = Looper.getMainLooper();
        if (!configuration.allowWritesOnUiThread && main != null && main.getThread() == Thread.currentThread()) {
            throw new IllegalStateException("Running transactions on the UI thread has been disabled.");
        }
        store().transact(() -> transaction.execute(this));
    }

    /** Stores a copy of the object, replacing the stored object with the same primary key. */
    public void insertOrUpdate(RealmModel object) {
        store().insertOrUpdate(object);
    }

    /** A detached copy of a managed object. */
    public <E extends RealmModel> E copyFromRealm(E realmObject) {
        if (!(realmObject instanceof RealmObject) || ((RealmObject) realmObject).store == null) {
            throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
        }
        return store().copy(realmObject);
    }

    /** Deletes every object of the class. */
    public void delete(Class<? extends RealmModel> clazz) {
        store().delete(clazz);
    }

    public boolean isClosed() {
        return closed;
    }

    public void close() {
        closed = true;
    }

    private Store store() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
        return store;
    }
}
