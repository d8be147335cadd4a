// Stand-in for Realm Java: the migration run when a realm file's schema version is lower than the
// configuration's; it edits the stored records through DynamicRealm.
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
