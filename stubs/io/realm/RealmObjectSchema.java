// Stand-in for Realm Java: one stored class's fields, as a migration edits them; every change is
// applied to the class's stored records at once.
package io.realm;

import com.google.gson.JsonElement;

public class RealmObjectSchema {
    private final Store.StoredClass stored;

    RealmObjectSchema(Store.StoredClass stored) {
        this.stored = stored;
    }

    /** Adds a field (primitive types are required, others nullable); every record gets its default. */
    public RealmObjectSchema addField(String fieldName, Class<?> fieldType) {
        if (stored.fields.containsKey(fieldName)) {
            throw new IllegalArgumentException("Field already exists: " + fieldName);
        }
        String type = Store.typeCode(fieldType);
        stored.fields.put(fieldName, type);
        stored.records.forEach(record -> record.add(fieldName, Store.defaultValue(type)));
        return this;
    }

    public RealmObjectSchema addPrimaryKey(String fieldName) {
        field(fieldName);
        if (stored.primaryKey != null) {
            throw new IllegalStateException("A primary key is already defined: " + stored.primaryKey);
        }
        stored.primaryKey = fieldName;
        return this;
    }

    /** Removes a field and its values. */
    public RealmObjectSchema removeField(String fieldName) {
        field(fieldName);
        stored.fields.remove(fieldName);
        stored.records.forEach(record -> record.remove(fieldName));
        if (fieldName.equals(stored.primaryKey)) {
            stored.primaryKey = null;
        }
        return this;
    }

    /** Makes a field nullable, or required (its nulls become the default). */
    public RealmObjectSchema setNullable(String fieldName, boolean nullable) {
        String type = field(fieldName);
        if (type.endsWith("?") == nullable) {
            throw new IllegalStateException("Field is already " + (nullable ? "nullable: " : "required: ") + fieldName);
        }
        String base = type.replace("?", "");
        stored.fields.put(fieldName, nullable ? base + "?" : base);
        if (!nullable) {
            stored.records.forEach(record -> {
                JsonElement value = record.get(fieldName);
                if (value == null || value.isJsonNull()) {
                    record.add(fieldName, Store.defaultValue(base));
                }
            });
        }
        return this;
    }

    private String field(String fieldName) {
        String type = stored.fields.get(fieldName);
        if (type == null) {
            throw new IllegalStateException(fieldName + " does not exist.");
        }
        return type;
    }
}
