/*
 * Sets up the application process: attachBaseContext installs multidex support before anything
 * else runs, and onCreate logs, calls the DexBridge hook, then hands off to safedkOnCreate.
 * safedkOnCreate runs the framework onCreate and makes the Realm configuration the default, which
 * every later Realm.getDefaultInstance() call relies on.
 */
package com.galvivo.uchord;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import app.theme.PreferenceMigration;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public final class App extends Application {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        Logger.d("SafeDK|SafeDK: App> Lcom/galvivo/uchord/App;->onCreate()V");
        DexBridge.appClassOnCreateBefore(this);
        safedkOnCreate(this);
    }

    // Application setup, run after the SafeDK hook
    public static void safedkOnCreate(App app) {
        // The onCreate override never calls super itself, so this is the only route to
        // Application.onCreate.
        app.superOnCreate();
        Realm.init(app);
        RealmConfiguration.Builder builder = new RealmConfiguration.Builder();
        builder.name("uchord.realm");
        builder.schemaVersion(4L);
        builder.migration(new PreferenceMigration());
        // Allows the main-thread executeTransaction call in LanguageActivity.changeLanguage.
        builder.allowWritesOnUiThread(true);
        RealmConfiguration configuration = builder.build();
        Realm.setDefaultConfiguration(configuration);
    }

    private void superOnCreate() {
        super.onCreate();
    }
}
