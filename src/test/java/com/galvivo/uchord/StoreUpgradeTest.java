/*
 * Tests of the store upgrade: each writes the store file as JSON text with a version number and
 * the classes that version had, makes the app open it through prefs(), then reads the file back as
 * JSON. Stores at versions 1 to 3 must end in the same version 4 layout, checked by
 * assertVersion4, while a version 4 store keeps the fields it was written with.
 */
package com.galvivo.uchord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** J18: a store written by an older version is upgraded by PreferenceMigration when the app opens it. */
public class StoreUpgradeTest extends JobTest {

    /**
     * Preference class as version 1 had it; the %s slot appends further field definitions, which
     * is how the version 2 and 3 stores add appTheme and fcmToken. Its one record has id 0 and
     * textSize "18".
     */
    static final String PREFERENCE_V1 = "\"PreferenceModel\": {\"primaryKey\": \"id\", \"fields\": {\"id\": \"int\", \"textSize\": \"string?\","
            + " \"noAdsForYou\": \"bool\", \"lastPopularUpdate\": \"date?\" %s}, \"records\": [{\"id\": 0, \"textSize\": \"18\","
            + " \"noAdsForYou\": true, \"lastPopularUpdate\": 1600000000000}]}";
    /**
     * Old saved-chords class; its record must reappear under ChordSavedModel after the upgrade.
     */
    static final String SAVED = "\"SavedModel\": {\"primaryKey\": \"id\", \"fields\": {\"id\": \"string?\", \"title\": \"string?\","
            + " \"artist\": \"string?\", \"content\": \"string?\", \"lastUsed\": \"date?\"},"
            + " \"records\": [{\"id\": \"101\", \"title\": \"Paper Lanterns\", \"content\": \"[C]la\", \"lastUsed\": 5}]}";
    /**
     * Old search class, which has no primary key and must be gone after the upgrade.
     */
    static final String SEARCH = "\"SearchModel\": {\"fields\": {\"query\": \"string?\"}, \"records\": [{\"query\": \"old\"}]}";
    /**
     * Search history as a version 3 store has it; its record must survive the last step.
     */
    static final String HISTORY = "\"SearchHistoryModel\": {\"primaryKey\": \"title\", \"fields\": {\"title\": \"string?\","
            + " \"lastUsed\": \"date?\"}, \"records\": [{\"title\": \"harbor\", \"lastUsed\": 7}]}";

    static File storeFile() {
        // open() relies on the app opening this same file.
        return new File(RuntimeEnvironment.getApplication().getFilesDir(), "uchord.realm");
    }

    /** Writes the store file, opens it as the app does, and returns the file as it is saved afterwards. */
    static JsonObject open(int version, String... classes) throws Exception {
        // The files directory may not exist yet in a fresh test run.
        storeFile().getParentFile().mkdirs();
        // Builds {"version": N, "classes": {...}} by joining the class fragments with commas.
        Files.write(storeFile().toPath(), ("{\"version\": " + version + ", \"classes\": {" + String.join(", ", classes) + "}}")
                .getBytes(StandardCharsets.UTF_8));
        // Reading a preference is what makes the app open and upgrade the store; textSize "18"
        // must come through every step.
        assertEquals("18", prefs().getTextSize());
        // Read after the app has written the store back, so it shows the upgraded layout.
        return new JsonParser().parse(Files.readString(storeFile().toPath())).getAsJsonObject();
    }

    static JsonObject preference(JsonObject store) {
        return store.getAsJsonObject("classes").getAsJsonObject("PreferenceModel").getAsJsonArray("records").get(0).getAsJsonObject();
    }

    static void assertVersion4(JsonObject store) {
        assertEquals(4, store.get("version").getAsInt());
        JsonObject classes = store.getAsJsonObject("classes");
        // The old search and saved classes are removed, and the new history, popular-search and
        // cache classes exist.
        assertFalse(classes.has("SearchModel") || classes.has("SavedModel"));
        assertTrue(classes.has("SearchHistoryModel") && classes.has("SearchPopularModel") && classes.has("ChordCachedModel"));
        assertEquals("Paper Lanterns", classes.getAsJsonObject("ChordSavedModel").getAsJsonArray("records").get(0)
                .getAsJsonObject().get("title").getAsString());
        JsonObject preference = preference(store);
        assertEquals(0, preference.get("id").getAsInt());
        // noAdsForYou is dropped, while the new preference fields exist even though no old record
        // held them.
        assertFalse(preference.has("noAdsForYou"));
        assertTrue(preference.has("appTheme") && preference.has("fcmToken") && preference.has("noAdsVersion")
                && preference.has("region") && preference.has("token"));
        // An upgraded store clears the stored sync date, and billingPurchaseTime is filled with a
        // number.
        assertTrue(preference.get("lastPopularUpdate").isJsonNull());
        assertTrue(preference.get("billingPurchaseTime").getAsJsonPrimitive().isNumber());
    }

    @Test
    public void aVersion1StoreRunsEveryStep() throws Exception {
        // No extra fields, so the store is upgraded from the first step on; prefs() also reads the
        // sync date back as null.
        assertVersion4(open(1, String.format(PREFERENCE_V1, ""), SEARCH, SAVED));
        assertNull(prefs().lastPopularUpdate);
    }

    @Test
    public void aVersion2StoreRunsTheLastTwoSteps() throws Exception {
        // Version 2 already has appTheme and fcmToken but still the old search and saved classes.
        assertVersion4(open(2, String.format(PREFERENCE_V1, ", \"appTheme\": \"string?\", \"fcmToken\": \"string?\""), SEARCH, SAVED));
    }

    @Test
    public void aVersion3StoreRunsTheLastStep() throws Exception {
        // Version 3 has the history class in place of the old search class; its "harbor" record is
        // kept.
        JsonObject store = open(3, String.format(PREFERENCE_V1, ", \"appTheme\": \"string?\", \"fcmToken\": \"string?\""),
                HISTORY, SAVED);
        assertVersion4(store);
        assertEquals("harbor", store.getAsJsonObject("classes").getAsJsonObject("SearchHistoryModel")
                .getAsJsonArray("records").get(0).getAsJsonObject().get("title").getAsString());
    }

    @Test
    public void aVersion4StoreIsLeftAsItIs() throws Exception {
        // A version 4 store is not migrated: the old sync date and noAdsForYou both stay.
        JsonObject store = open(4, String.format(PREFERENCE_V1, ""));
        assertEquals(1600000000000L, preference(store).get("lastPopularUpdate").getAsLong());
        assertTrue(preference(store).has("noAdsForYou"));
    }
}
