// Stand-in for Realm Java (no Realm code): the object store behind one realm file. It keeps the
// classes' records in memory and writes them as JSON after each committed transaction.
package io.realm;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import io.realm.annotations.PrimaryKey;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One store per file path, shared by every Realm opened on it. The file is UTF-8 JSON:
 * <pre>
 * {"version": 1,
 *  "classes": {
 *    "PreferenceModel": {
 *      "primaryKey": "id",
 *      "fields": {"id": "int", "noAdsForYou": "bool", "lastPopularUpdate": "date?"},
 *      "records": [{"id": 0, "noAdsForYou": true, "lastPopularUpdate": 1600000000000}]}}}
 * </pre>
 * Field types: string, int (int or long), bool, date (epoch millis); a
 * trailing "?" marks a nullable field. "primaryKey" is a field name, or null or absent. A field
 * missing from a record takes its default (null if nullable, else 0, false or "").
 * <p>
 * A class's records stay JSON (the form the migration API edits) until a model class asks for them;
 * then they become managed model objects (Gson, by field name) and the class's schema is the model's
 * fields (non-static, non-transient; primitives required, others nullable; {@link PrimaryKey}).
 */
final class Store {
    /** The stored part of one class. */
    static final class StoredClass {
        final Map<String, String> fields = new LinkedHashMap<>();
        String primaryKey;
        List<JsonObject> records = new ArrayList<>();
        List<RealmObject> objects;
    }

    static final Gson GSON = new GsonBuilder().serializeNulls()
            .registerTypeAdapter(Date.class, new TypeAdapter<Date>() {
                @Override public void write(JsonWriter out, Date date) throws IOException { out.value(date.getTime()); }
                @Override public Date read(JsonReader in) throws IOException { return new Date(in.nextLong()); }
            }.nullSafe())
            .create();
    private static final Map<String, Store> OPEN = new HashMap<>();
    private static final Map<Class<?>, Map<String, Field>> FIELDS = new ConcurrentHashMap<>();

    final Map<String, StoredClass> classes = new LinkedHashMap<>();
    private final File file;
    private long version;
    private Thread writer;
    private Map<StoredClass, List<RealmObject>> savedLists;
    private Map<RealmObject, JsonElement> savedStates;

    /** The store of the configuration's file, read (and migrated) on first use. */
    static synchronized Store open(RealmConfiguration config) {
        return OPEN.computeIfAbsent(config.file.getAbsolutePath(), path -> new Store(config));
    }

    private Store(RealmConfiguration config) {
        file = config.file;
        version = config.schemaVersion;
        if (file.exists()) {
            load();
        }
        if (version > config.schemaVersion) {
            throw new IllegalArgumentException(file + " has schema version " + version
                    + ", newer than the configuration's " + config.schemaVersion);
        }
        if (version < config.schemaVersion) {
            if (config.migration == null) {
                throw new IllegalStateException("Migration is required: " + file + " has schema version " + version);
            }
            config.migration.migrate(new DynamicRealm(this), version, config.schemaVersion);
            version = config.schemaVersion;
        }
        save();
    }

    private void load() {
        try (Reader in = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
            JsonObject root = GSON.fromJson(in, JsonObject.class);
            version = root.get("version").getAsLong();
            for (Map.Entry<String, JsonElement> entry : root.getAsJsonObject("classes").entrySet()) {
                JsonObject json = entry.getValue().getAsJsonObject();
                StoredClass stored = new StoredClass();
                JsonElement key = json.get("primaryKey");
                stored.primaryKey = key == null || key.isJsonNull() ? null : key.getAsString();
                json.getAsJsonObject("fields").entrySet().forEach(f -> stored.fields.put(f.getKey(), f.getValue().getAsString()));
                for (JsonElement element : json.getAsJsonArray("records")) {
                    JsonObject record = element.getAsJsonObject();
                    stored.fields.forEach((name, type) -> {
                        if (!record.has(name)) {
                            record.add(name, defaultValue(type));
                        }
                    });
                    stored.records.add(record);
                }
                classes.put(entry.getKey(), stored);
            }
        } catch (IOException | RuntimeException e) {
            throw new IllegalStateException("Cannot read " + file, e);
        }
    }

    private void save() {
        JsonObject all = new JsonObject();
        classes.forEach((name, stored) -> {
            JsonArray records = new JsonArray();
            if (stored.objects == null) {
                stored.records.forEach(records::add);
            } else {
                stored.objects.forEach(o -> records.add(GSON.toJsonTree(o)));
            }
            JsonObject json = new JsonObject();
            json.addProperty("primaryKey", stored.primaryKey);
            json.add("fields", GSON.toJsonTree(stored.fields));
            json.add("records", records);
            all.add(name, json);
        });
        JsonObject root = new JsonObject();
        root.addProperty("version", version);
        root.add("classes", all);
        File tmp = new File(file.getPath() + ".tmp");
        try {
            Files.createDirectories(file.getAbsoluteFile().getParentFile().toPath());
            Files.write(tmp.toPath(), GSON.toJson(root).getBytes(StandardCharsets.UTF_8));
            Files.move(tmp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot write " + file, e);
        }
    }

    /** The stored class of a model, its records turned into managed objects on first use. */
    synchronized StoredClass typed(Class<?> model) {
        StoredClass stored = classes.computeIfAbsent(model.getSimpleName(), name -> new StoredClass());
        if (stored.objects == null) {
            if (!RealmObject.class.isAssignableFrom(model)) {
                throw new IllegalArgumentException(model.getName() + " does not extend RealmObject");
            }
            stored.objects = new ArrayList<>();
            for (JsonObject record : stored.records) {
                stored.objects.add(manage((RealmObject) GSON.fromJson(record, model)));
            }
            stored.records = null;
            stored.fields.clear();
            stored.primaryKey = null;
            fields(model).values().forEach(f -> {
                stored.fields.put(f.getName(), typeCode(f.getType()));
                if (f.isAnnotationPresent(PrimaryKey.class)) {
                    stored.primaryKey = f.getName();
                }
            });
            track(stored);
        }
        return stored;
    }

    /** Runs body as one write transaction: saved to the file if it returns, undone if it throws. */
    synchronized void transact(Runnable body) {
        if (writer != null) {
            throw new IllegalStateException("The Realm is already in a write transaction");
        }
        writer = Thread.currentThread();
        savedLists = new HashMap<>();
        savedStates = new IdentityHashMap<>();
        classes.values().forEach(this::track);
        try {
            body.run();
            save();
        } catch (Throwable t) {
            rollback();
            throw t;
        } finally {
            writer = null;
            savedLists = null;
            savedStates = null;
        }
    }

    /** Remembers a typed class's objects and their field values, once per transaction. */
    private void track(StoredClass stored) {
        if (savedLists != null && stored.objects != null && !savedLists.containsKey(stored)) {
            savedLists.put(stored, new ArrayList<>(stored.objects));
            stored.objects.forEach(o -> savedStates.put(o, GSON.toJsonTree(o)));
        }
    }

    private void rollback() {
        savedLists.forEach((stored, objects) -> {
            stored.objects.stream().filter(o -> !savedStates.containsKey(o)).forEach(Store::unmanage);
            for (RealmObject o : objects) {
                copyFields(GSON.fromJson(savedStates.get(o), o.getClass()), manage(o));
            }
            stored.objects = objects;
        });
    }

    synchronized void insertOrUpdate(RealmModel model) {
        checkWrite();
        if (!(model instanceof RealmObject) || ((RealmObject) model).deleted) {
            throw new IllegalArgumentException("Not a valid RealmObject: " + model);
        }
        RealmObject object = (RealmObject) model;
        if (object.store == this) {
            return;
        }
        StoredClass stored = typed(object.getClass());
        RealmObject copy = copy(object);
        if (stored.primaryKey != null) {
            Object key = value(object, stored.primaryKey);
            for (RealmObject o : stored.objects) {
                if (Objects.equals(value(o, stored.primaryKey), key)) {
                    copyFields(copy, o);
                    return;
                }
            }
        }
        stored.objects.add(manage(copy));
    }

    synchronized void remove(RealmObject object) {
        checkWrite();
        typed(object.getClass()).objects.removeIf(o -> o == object);
        unmanage(object);
    }

    synchronized void delete(Class<?> model) {
        checkWrite();
        List<RealmObject> objects = typed(model).objects;
        objects.forEach(Store::unmanage);
        objects.clear();
    }

    /** A detached deep copy. */
    @SuppressWarnings("unchecked")
    synchronized <E> E copy(E object) {
        return (E) GSON.fromJson(GSON.toJsonTree(object), object.getClass());
    }

    private void checkWrite() {
        if (writer != Thread.currentThread()) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    private RealmObject manage(RealmObject object) {
        object.store = this;
        object.deleted = false;
        return object;
    }

    private static void unmanage(RealmObject object) {
        object.store = null;
        object.deleted = true;
    }

    /** A model class's stored fields by name: non-static, non-transient, non-synthetic. */
    static Map<String, Field> fields(Class<?> model) {
        return FIELDS.computeIfAbsent(model, type -> {
            Map<String, Field> fields = new LinkedHashMap<>();
            for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    if ((f.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) == 0 && !f.isSynthetic()) {
                        f.setAccessible(true);
                        fields.putIfAbsent(f.getName(), f);
                    }
                }
            }
            return fields;
        });
    }

    private static void copyFields(Object from, Object to) {
        try {
            for (Field f : fields(to.getClass()).values()) {
                f.set(to, f.get(from));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A field's value in a model object or a dynamic record; numbers of dynamic records as Number. */
    static Object value(Object row, String field) {
        if (row instanceof DynamicRealmObject) {
            return ((DynamicRealmObject) row).value(field);
        }
        try {
            return fields(row.getClass()).get(field).get(row);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Orders values: null first, numbers by value, others by their natural order. */
    @SuppressWarnings("unchecked")
    static int compare(Object a, Object b) {
        if (a == null || b == null) {
            return a == b ? 0 : a == null ? -1 : 1;
        }
        if (a instanceof Number && b instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        return ((Comparable<Object>) a).compareTo(b);
    }

    /** The file format's type of a Java field type. */
    static String typeCode(Class<?> type) {
        switch (type.getName()) {
            case "java.lang.String": return "string?";
            case "java.util.Date": return "date?";
            case "int": case "long": return "int";
            case "java.lang.Integer": case "java.lang.Long": return "int?";
            case "boolean": return "bool";
            case "java.lang.Boolean": return "bool?";
            default: throw new IllegalArgumentException("Unsupported field type: " + type.getName());
        }
    }

    static JsonElement defaultValue(String type) {
        switch (type) {
            case "string": return new JsonPrimitive("");
            case "bool": return new JsonPrimitive(false);
            case "int": case "date": return new JsonPrimitive(0);
            default: return JsonNull.INSTANCE;
        }
    }
}
