// Stand-in for Realm Java: a query over one stored class, by field name (equality filters, one
// sort, a limit), run on the store's current objects when findAll or findFirst is called.
package io.realm;

import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class RealmQuery<E> {
    private final Store store;
    private final Store.StoredClass stored;
    private final boolean dynamic;
    private Predicate<Object> filter = row -> true;
    private Comparator<Object> order;
    private long limit = Long.MAX_VALUE;

    /** A query on the model objects of stored, or, if dynamic, on its records as DynamicRealmObjects. */
    RealmQuery(Store store, Store.StoredClass stored, boolean dynamic) {
        this.store = store;
        this.stored = stored;
        this.dynamic = dynamic;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return equal(fieldName, "string", value);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return equal(fieldName, "int", value);
    }

    private RealmQuery<E> equal(String fieldName, String type, Object value) {
        check(fieldName, type);
        filter = filter.and(row -> Store.compare(Store.value(row, fieldName), value) == 0);
        return this;
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        check(fieldName, "");
        Comparator<Object> ascending = (a, b) -> Store.compare(Store.value(a, fieldName), Store.value(b, fieldName));
        order = sortOrder == Sort.DESCENDING ? ascending.reversed() : ascending;
        return this;
    }

    public RealmQuery<E> limit(long limit) {
        if (limit < 1) {
            throw new IllegalArgumentException("Only positive numbers above 0 are allowed. Yours was: " + limit);
        }
        this.limit = limit;
        return this;
    }

    @SuppressWarnings("unchecked")
    public RealmResults<E> findAll() {
        synchronized (store) {
            Stream<?> rows = dynamic
                    ? stored.records.stream().map(record -> new DynamicRealmObject(stored, record))
                    : stored.objects.stream();
            rows = rows.filter(filter);
            if (order != null) {
                rows = rows.sorted(order);
            }
            return new RealmResults<>((List<E>) rows.limit(limit).collect(Collectors.toList()));
        }
    }

    /** The first object found, or null. */
    public E findFirst() {
        RealmResults<E> results = findAll();
        return results.isEmpty() ? null : results.get(0);
    }

    /** Checks that the class has the field, and that its type starts with type ("" for any). */
    private void check(String fieldName, String type) {
        String stored = this.stored.fields.get(fieldName);
        if (stored == null) {
            throw new IllegalArgumentException("Invalid query: field '" + fieldName + "' does not exist.");
        }
        if (!stored.startsWith(type)) {
            throw new IllegalArgumentException("Invalid query: field '" + fieldName + "' has type " + stored);
        }
    }
}
