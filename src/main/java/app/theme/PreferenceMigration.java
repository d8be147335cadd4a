/*
 * Upgrades the Realm schema in cumulative steps chosen only by oldVersion. Each block runs when
 * the stored version is at or below its threshold, so a database at version 1 passes through all
 * three blocks in order, while one at version 3 runs only the last. The first step adds string
 * fields to PreferenceModel and the second swaps SearchModel for two new search classes. The third
 * reshapes PreferenceModel, renames and creates chord classes, drops two cache classes and resets
 * one field on the preference row with id 0.
 */
package app.theme;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

import java.util.Date;

public final class PreferenceMigration implements RealmMigration {
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        // Fails with an exception before any schema work when realm is null.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(realm, "realm");
        RealmSchema schema = realm.getSchema();
        if (oldVersion <= 1) {
            // When the class is absent, get returns null and both new fields are skipped without
            // error.
            RealmObjectSchema preferenceModel = schema.get("PreferenceModel");
            if (preferenceModel != null) {
                // Each RealmObjectSchema builder call returns the schema for chaining, so the
                // nested null checks add the fields one after another and stop at the first null.
                RealmObjectSchema withAppTheme = preferenceModel.addField("appTheme", String.class);
                if (withAppTheme != null) {
                    withAppTheme.addField("fcmToken", String.class);
                }
            }
        }
        if (oldVersion <= 2) {
            // Dropping SearchModel discards its rows; nothing is copied into the classes created
            // below.
            schema.remove("SearchModel");
            RealmObjectSchema searchHistoryModel = schema.create("SearchHistoryModel");
            if (searchHistoryModel != null) {
                RealmObjectSchema withTitle = searchHistoryModel.addField("title", String.class);
                if (withTitle != null) {
                    // Keying on title keeps one history entry per search text; the class is new
                    // and empty, so no duplicate titles can block the key.
                    RealmObjectSchema withTitleKey = withTitle.addPrimaryKey("title");
                    if (withTitleKey != null) {
                        withTitleKey.addField("lastUsed", Date.class);
                    }
                }
            }
            RealmObjectSchema searchPopularModel = schema.create("SearchPopularModel");
            if (searchPopularModel != null) {
                RealmObjectSchema withKeyword = searchPopularModel.addField("keyword", String.class);
                if (withKeyword != null) {
                    RealmObjectSchema withKeywordKey = withKeyword.addPrimaryKey("keyword");
                    if (withKeywordKey != null) {
                        // Integer.TYPE gives a primitive int field, so rank is required and cannot
                        // hold null.
                        withKeywordKey.addField("rank", Integer.TYPE);
                    }
                }
            }
        }
        if (oldVersion <= 3) {
            RealmObjectSchema preferenceModel = schema.get("PreferenceModel");
            if (preferenceModel != null) {
                // The old noAdsForYou values are dropped with the field, not converted into
                // noAdsVersion.
                RealmObjectSchema withoutNoAds = preferenceModel.removeField("noAdsForYou");
                if (withoutNoAds != null) {
                    RealmObjectSchema withNoAdsVersion = withoutNoAds.addField("noAdsVersion", Boolean.TYPE);
                    if (withNoAdsVersion != null) {
                        RealmObjectSchema withFcmTokenSync = withNoAdsVersion.addField("fcmTokenSync", Boolean.TYPE);
                        if (withFcmTokenSync != null) {
                            RealmObjectSchema withRegion = withFcmTokenSync.addField("region", String.class);
                            if (withRegion != null) {
                                RealmObjectSchema withBillingSku = withRegion.addField("billingSKU", String.class);
                                if (withBillingSku != null) {
                                    RealmObjectSchema withPurchaseTime = withBillingSku.addField("billingPurchaseTime", Long.TYPE);
                                    if (withPurchaseTime != null) {
                                        // billingPurchaseTime is added as a primitive long, which
                                        // is required, and then made nullable so rows can hold no
                                        // purchase time.
                                        RealmObjectSchema withPurchaseTimeFlag = withPurchaseTime.setNullable("billingPurchaseTime", true);
                                        if (withPurchaseTimeFlag != null) {
                                            RealmObjectSchema withProfilePicture = withPurchaseTimeFlag.addField("profilePicture", String.class);
                                            if (withProfilePicture != null) {
                                                RealmObjectSchema withProfileName = withProfilePicture.addField("profileName", String.class);
                                                if (withProfileName != null) {
                                                    RealmObjectSchema withUsername = withProfileName.addField("username", String.class);
                                                    if (withUsername != null) {
                                                        RealmObjectSchema withEmail = withUsername.addField("email", String.class);
                                                        if (withEmail != null) {
                                                            RealmObjectSchema withSecret = withEmail.addField("secret", String.class);
                                                            if (withSecret != null) {
                                                                withSecret.addField("token", String.class);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Block two already creates SearchPopularModel, so for oldVersion 2 or below this
            // check finds it and skips; only a database starting at version 3 gets it created
            // here.
            if (schema.get("SearchPopularModel") == null) {
                RealmObjectSchema searchPopularModel = schema.create("SearchPopularModel");
                if (searchPopularModel != null) {
                    RealmObjectSchema withKeyword = searchPopularModel.addField("keyword", String.class);
                    if (withKeyword != null) {
                        RealmObjectSchema withKeywordKey = withKeyword.addPrimaryKey("keyword");
                        if (withKeywordKey != null) {
                            withKeywordKey.addField("rank", Integer.TYPE);
                        }
                    }
                }
            }
            // Renaming keeps the existing saved rows under the new class name.
            schema.rename("SavedModel", "ChordSavedModel");
            RealmObjectSchema chordCachedModel = schema.create("ChordCachedModel");
            if (chordCachedModel != null) {
                RealmObjectSchema withId = chordCachedModel.addField("id", String.class);
                if (withId != null) {
                    // The id primary key makes each cached chord entry unique by id.
                    RealmObjectSchema withIdKey = withId.addPrimaryKey("id");
                    if (withIdKey != null) {
                        RealmObjectSchema withType = withIdKey.addField("type", String.class);
                        if (withType != null) {
                            RealmObjectSchema withTitle = withType.addField("title", String.class);
                            if (withTitle != null) {
                                withTitle.addField("artist", String.class);
                            }
                        }
                    }
                }
            }
            try {
                schema.remove("PopularCacheModel");
                schema.remove("PopularSearchModel");
            } catch (Exception e) {
                // Failures while removing the old cache models are ignored.
            }
            // Look up the preference row with id 0 and clear its lastPopularUpdate field. Without a
            // PreferenceModel class, where throws, although the schema calls above have already
            // been made.
            DynamicRealmObject preference = realm.where("PreferenceModel").equalTo("id", (Integer) 0).findFirst();
            // findFirst returns null when no row has id 0, in which case nothing is cleared.
            if (preference != null) {
                preference.setNull("lastPopularUpdate");
            }
        }
    }
}
