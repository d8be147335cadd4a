package app.theme;

import f.b.b0;
import f.b.i_2;
import f.b.l0;
import f.b.p;
import f.b.p0;
import f.b.r0;
import f.b.s;

import io.realm.DynamicRealmObject;
import io.realm.RealmFieldType;
import io.realm.internal.OsObjectStore;
import io.realm.internal.Table;
import io.realm.internal.TableQuery;

import java.util.Date;
import java.util.Locale;

/**
 * Upgrades the stored schema step by step, starting from oldVersion.
 */
public final class PreferenceMigration implements l0 {
    @Override
    public void a(i_2 realm, long oldVersion, long newVersion) {
        h.n.c.i_2.e(realm, "realm");
        r0 schema = realm.j;
        // The checks are cumulative, not exclusive: a database at version 1 runs all three blocks
        // in order, while one at version 3 runs only the last.
        if (oldVersion <= 1) {
            p0 preferenceModel = schema.d("PreferenceModel");
            // Every step is null-checked, and a null result ends the chain, so the fields after it
            // in that block are not added.
            if (preferenceModel != null) {
                p0 withAppTheme = preferenceModel.a("appTheme", String.class);
                if (withAppTheme != null) {
                    withAppTheme.a("fcmToken", String.class);
                }
            }
        }
        if (oldVersion <= 2) {
            schema.h("SearchModel");
            p0 searchHistoryModel = schema.c("SearchHistoryModel");
            if (searchHistoryModel != null) {
                p0 withTitle = searchHistoryModel.a("title", String.class);
                if (withTitle != null) {
                    p0 withTitleKey = withTitle.b("title");
                    if (withTitleKey != null) {
                        withTitleKey.a("lastUsed", Date.class);
                    }
                }
            }
            p0 searchPopularModel = schema.c("SearchPopularModel");
            if (searchPopularModel != null) {
                p0 withKeyword = searchPopularModel.a("keyword", String.class);
                if (withKeyword != null) {
                    p0 withKeywordKey = withKeyword.b("keyword");
                    if (withKeywordKey != null) {
                        withKeywordKey.a("rank", Integer.TYPE);
                    }
                }
            }
        }
        if (oldVersion <= 3) {
            p0 preferenceModel = schema.d("PreferenceModel");
            if (preferenceModel != null) {
                // This call heads the chain, so if it returns null, none of the preference fields
                // below are added.
                p0 withoutNoAds = preferenceModel.g("noAdsForYou");
                if (withoutNoAds != null) {
                    p0 withNoAdsVersion = withoutNoAds.a("noAdsVersion", Boolean.TYPE);
                    if (withNoAdsVersion != null) {
                        p0 withFcmTokenSync = withNoAdsVersion.a("fcmTokenSync", Boolean.TYPE);
                        if (withFcmTokenSync != null) {
                            p0 withRegion = withFcmTokenSync.a("region", String.class);
                            if (withRegion != null) {
                                p0 withBillingSku = withRegion.a("billingSKU", String.class);
                                if (withBillingSku != null) {
                                    p0 withPurchaseTime = withBillingSku.a("billingPurchaseTime", Long.TYPE);
                                    if (withPurchaseTime != null) {
                                        p0 withPurchaseTimeFlag = withPurchaseTime.h("billingPurchaseTime", true);
                                        if (withPurchaseTimeFlag != null) {
                                            p0 withProfilePicture = withPurchaseTimeFlag.a("profilePicture", String.class);
                                            if (withProfilePicture != null) {
                                                p0 withProfileName = withProfilePicture.a("profileName", String.class);
                                                if (withProfileName != null) {
                                                    p0 withUsername = withProfileName.a("username", String.class);
                                                    if (withUsername != null) {
                                                        p0 withEmail = withUsername.a("email", String.class);
                                                        if (withEmail != null) {
                                                            p0 withSecret = withEmail.a("secret", String.class);
                                                            if (withSecret != null) {
                                                                withSecret.a("token", String.class);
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
            // Block 2 already creates this model for databases at version 2 or lower, so this
            // check keeps it from being created twice. Only a version-3 database that lacks it
            // gets it here.
            if (schema.d("SearchPopularModel") == null) {
                p0 searchPopularModel = schema.c("SearchPopularModel");
                if (searchPopularModel != null) {
                    p0 withKeyword = searchPopularModel.a("keyword", String.class);
                    if (withKeyword != null) {
                        p0 withKeywordKey = withKeyword.b("keyword");
                        if (withKeywordKey != null) {
                            withKeywordKey.a("rank", Integer.TYPE);
                        }
                    }
                }
            }
            schema.i("SavedModel", "ChordSavedModel");
            p0 chordCachedModel = schema.c("ChordCachedModel");
            if (chordCachedModel != null) {
                p0 withId = chordCachedModel.a("id", String.class);
                if (withId != null) {
                    p0 withIdKey = withId.b("id");
                    if (withIdKey != null) {
                        p0 withType = withIdKey.a("type", String.class);
                        if (withType != null) {
                            p0 withTitle = withType.a("title", String.class);
                            if (withTitle != null) {
                                withTitle.a("artist", String.class);
                            }
                        }
                    }
                }
            }
            // Both calls share one try, so if the first throws, the second is skipped and the
            // migration carries on.
            try {
                schema.h("PopularCacheModel");
                schema.h("PopularSearchModel");
            } catch (Exception e) {
                // Failures while removing the old cache models are ignored.
            }
            realm.b();
            // Without a PreferenceModel table this throws and the row update below never runs,
            // although the schema calls above have already been made.
            if (!realm.g.hasTable(Table.j("PreferenceModel"))) {
                throw new IllegalArgumentException("Class does not exist in the Realm and cannot be queried: " + "PreferenceModel");
            }
            // Look up the preference row with id 0 and clear its lastPopularUpdate field.
            Table table = realm.j.f("PreferenceModel").f_4;
            long nativeWhere = table.nativeWhere(table.d);
            TableQuery query = new TableQuery(table.e_4, table, nativeWhere);
            // The id is the literal 0, so the null branch on the next line is never taken.
            Integer id = 0;
            realm.b();
            query.a(realm.j.e_4, "id", new b0(id == null ? new s() : new p(id)));
            realm.b();
            realm.a();
            query.c();
            // A negative index means no row has id 0. In that case preference is null and nothing
            // is cleared.
            long rowIndex = query.nativeFind(nativeWhere);
            DynamicRealmObject preference = (DynamicRealmObject) (rowIndex >= 0L
                    ? realm.c(null, "PreferenceModel", rowIndex) : null);
            if (preference != null) {
                preference.a_4.e.b();
                long columnKey = preference.a_4.d.q("lastPopularUpdate");
                // Object-typed columns take their own path. Only plain columns go through the
                // primary-key check first.
                if (preference.a_4.d.D(columnKey) == RealmFieldType.OBJECT) {
                    preference.a_4.d.p(columnKey);
                } else {
                    r0 realmSchema = preference.a_4.e.g();
                    preference.a_4.e.b();
                    p0 objectSchema = realmSchema.f(preference.a_4.d.d().d());
                    if (OsObjectStore.a(objectSchema.e_4.g, objectSchema.e()) != null) {
                        String primaryKey = OsObjectStore.a(objectSchema.e_4.g, objectSchema.e());
                        if (primaryKey == null) {
                            throw new IllegalStateException(objectSchema.e() + " doesn't have a primary key.");
                        }
                        // A primary-key field cannot be cleared, and this error would end the
                        // migration.
                        if (primaryKey.equals("lastPopularUpdate")) {
                            throw new IllegalArgumentException(String.format(Locale.US,
                                    "Primary key field '%s' cannot be changed after object was created.",
                                    "lastPopularUpdate"));
                        }
                    }
                    preference.a_4.d.v(columnKey);
                }
            }
        }
    }
}
