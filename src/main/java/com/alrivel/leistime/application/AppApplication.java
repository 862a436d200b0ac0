package com.alrivel.leistime.application;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.JsonMapperLoaderImpl;
import com.bluelinelabs.logansquare.util.SimpleArrayMap;
import com.alrivel.suipian.greendao.dao.DaoMaster;
import com.alrivel.suipian.greendao.dao.DaoSession;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;

/**
 * The app: holds the application context, the greenDAO session, the logged-in user saved in
 * SharedPreferences, and the device position (lat, lnt, address) that the screens send to the
 * server.
 */
public class AppApplication extends Application {

    private static final String PREFS = "user";
    private static final String KEY_USER_ID = "userid";
    private static final String KEY_USER_DB_ID = "userdbid";
    private static final String KEY_USER_NAME = "username";
    private static final String KEY_USER_PASSWORD = "password";

    /**
     * Latitude, longitude and address of the device, filled once a location is known.
     */
    public static double lat;
    public static double lnt;
    public static String address = "";

    private static Context context;
    private static DaoSession daoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        // Every mapper reads its parent and item mappers from JsonMapperLoaderImpl's fields, so
        // they are registered before any reply is parsed.
        new JsonMapperLoaderImpl().putAllJsonMappers(new SimpleArrayMap<Class, JsonMapper>());
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .experiment().setNativeCodeDisabled(true)
                .build(), null, false);
    }

    public static Context getContext() {
        return context;
    }

    public static DaoSession getDaoSession(Context context) {
        if (daoSession == null) {
            SQLiteDatabase db = new DaoMaster.DevOpenHelper(context, "leistime-db", null).getWritableDatabase();
            daoSession = new DaoMaster(db).newSession();
        }
        return daoSession;
    }

    private static SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static String getPrefenUserID() {
        return prefs().getString(KEY_USER_ID, "");
    }

    public static void setPrefenUserID(String userID) {
        prefs().edit().putString(KEY_USER_ID, userID).apply();
    }

    /**
     * The user's row id in the local database, or -1 when no user is saved.
     */
    public static long getPrefenUserDBID() {
        return prefs().getLong(KEY_USER_DB_ID, -1);
    }

    public static void setPrefenUserDBID(long dbID) {
        prefs().edit().putLong(KEY_USER_DB_ID, dbID).apply();
    }

    public static String getPrefenUserName() {
        return prefs().getString(KEY_USER_NAME, "");
    }

    public static void setPrefenUserName(String name) {
        prefs().edit().putString(KEY_USER_NAME, name).apply();
    }

    /**
     * The MD5 of the password, as sent at login.
     */
    public static String getPrefenUserPassword() {
        return prefs().getString(KEY_USER_PASSWORD, "");
    }

    public static void setPrefenUserPassword(String password) {
        prefs().edit().putString(KEY_USER_PASSWORD, password).apply();
    }
}
