// Stand-in for Realm Java: one stored record seen by a migration, read and changed by field name.
package io.realm;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

public class DynamicRealmObject {
    private final Store.StoredClass stored;
    private final JsonObject record;

    DynamicRealmObject(Store.StoredClass stored, JsonObject record) {
        this.stored = stored;
        this.record = record;
    }

    /** Sets a nullable, non-primary-key field to null. */
    public void setNull(String fieldName) {
        String type = stored.fields.get(fieldName);
        if (type == null) {
            throw new IllegalArgumentException("Field does not exist: " + fieldName);
        }
        if (!type.endsWith("?") || fieldName.equals(stored.primaryKey)) {
            throw new IllegalArgumentException("Field '" + fieldName + "' cannot be set to null.");
        }
        record.add(fieldName, JsonNull.INSTANCE);
    }

    /** The field's value: null, a Boolean, a Number (also for dates) or a String. */
    Object value(String fieldName) {
        JsonElement value = record.get(fieldName);
        if (value == null || value.isJsonNull()) {
            return null;
        }
        JsonPrimitive primitive = value.getAsJsonPrimitive();
        return primitive.isBoolean() ? (Object) primitive.getAsBoolean()
                : primitive.isNumber() ? primitive.getAsNumber() : primitive.getAsString();
    }
}
