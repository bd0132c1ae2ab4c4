package com.briratec.humanchain.sunshine.dao.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Process-wide holder of the local database. The first DaoUtils built keeps the application
 * context; the connection opens on first use and opens again after closeConnection.
 */
public class DaoManager {

    private static final String DB_NAME = "humanchain.db";
    private static final int DB_VERSION = 1;

    public static final String AUDIO_TABLE = "AUDIO_BEAN_DAO";
    static final String FILE_TABLE = "FILE_BEAN";
    static final String BROWSE_RECORD_TABLE = "BROWSE_RECORD_BEAN";
    static final String BLOG_BROWS_TABLE = "BLOG_BROWS_BEAN";
    static final String FM_BROWS_TABLE = "FM_BROWS";
    static final String MESSAGE_READ_TABLE = "MESSAGE_READ_BEAN";

    private static DaoManager manager;

    private Context context;
    private OpenHelper helper;

    private DaoManager() {
    }

    public static synchronized DaoManager getInstance() {
        if (manager == null) {
            manager = new DaoManager();
        }
        return manager;
    }

    /**
     * Returns the open database, opening it first when it is closed.
     */
    public synchronized SQLiteDatabase getDatabase(Context context) {
        if (this.context == null) {
            this.context = context.getApplicationContext();
        }
        if (helper == null) {
            helper = new OpenHelper(this.context);
        }
        return helper.getWritableDatabase();
    }

    /**
     * Closes the connection; the next getDatabase opens a new one.
     */
    public synchronized void closeConnection() {
        if (helper != null) {
            helper.close();
            helper = null;
        }
    }

    private static class OpenHelper extends SQLiteOpenHelper {

        OpenHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + AUDIO_TABLE + " ("
                    + "_id INTEGER PRIMARY KEY AUTOINCREMENT, AUDIO_ID INTEGER NOT NULL, URL TEXT, "
                    + "CACHE_FILE_NAME TEXT, PROGRESS INTEGER NOT NULL, STATE TEXT, DURATION INTEGER NOT NULL, "
                    + "SIZE INTEGER NOT NULL, TYPE TEXT, PRODUCT_ID INTEGER NOT NULL, TITLE TEXT, "
                    + "COVER_IMAGE_SRC TEXT, DOWNLOAD_ORDER TEXT)");
            db.execSQL("CREATE TABLE " + FILE_TABLE + " ("
                    + "_id INTEGER PRIMARY KEY AUTOINCREMENT, SHOPNAME TEXT, PRODUCTNAME TEXT, "
                    + "PRODUCTID INTEGER NOT NULL, DOWNLOAD_PRODUCTID INTEGER NOT NULL, DOWNLOAD_ORDER TEXT, "
                    + "USER_ID INTEGER NOT NULL, USER_IMAGE_SRC TEXT, LICENSE TEXT, CATEGORY INTEGER NOT NULL, "
                    + "COVER_IMAGE_SRC TEXT, USERNAME TEXT, PRICT TEXT, SAVE_FILE_NAME TEXT, CACHE_FILE_NAME TEXT)");
            db.execSQL("CREATE TABLE " + BROWSE_RECORD_TABLE + " ("
                    + "_id INTEGER PRIMARY KEY AUTOINCREMENT, PRODUCT_ID TEXT, SUB_PRODUCT_ID TEXT, TITLE TEXT, "
                    + "SUB_PRODUCT_TITLE TEXT, AUTHOR_NAME TEXT, AUTHOR_ID INTEGER NOT NULL, AUTHOR_IMAGE_SRC TEXT, "
                    + "COVER_IMG TEXT, SUB_COVER_IMG TEXT, CATEGORY INTEGER NOT NULL, PRICE TEXT, MAIN_PRICE TEXT, "
                    + "AUTHORIZE_SHOW TEXT, DOWNLOAD_PRODUCTID TEXT, DOWNLOAD_ORDER TEXT, VIEW_COUNT TEXT, "
                    + "COLLECTION_COUNT INTEGER NOT NULL, COMMENT_COUNT INTEGER NOT NULL, IS_COLLECT INTEGER NOT NULL, "
                    + "BLOG_UPDATE_TIME TEXT, TIME TEXT)");
            db.execSQL("CREATE TABLE " + BLOG_BROWS_TABLE + " ("
                    + "_id INTEGER PRIMARY KEY AUTOINCREMENT, AUDIO_ID INTEGER NOT NULL, CATEGORY_ID INTEGER NOT NULL, "
                    + "CATEGORY INTEGER NOT NULL, TITLE TEXT, COVER_IMG TEXT)");
            db.execSQL("CREATE TABLE " + FM_BROWS_TABLE + " ("
                    + "_id INTEGER PRIMARY KEY AUTOINCREMENT, AUDIO_ID INTEGER NOT NULL, TITLE TEXT, COVER_IMG TEXT)");
            db.execSQL("CREATE TABLE " + MESSAGE_READ_TABLE + " ("
                    + "_id INTEGER PRIMARY KEY AUTOINCREMENT, MSG_ID INTEGER NOT NULL, MSG_TITLE TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Only version 1 exists.
        }
    }
}
