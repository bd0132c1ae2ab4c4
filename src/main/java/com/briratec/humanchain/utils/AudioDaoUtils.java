/*
 * Reads and writes rows of the audio table with raw SQLite calls on the database DaoManager
 * returns for the stored context. insertAudio maps each bean field to a column, deleteUser removes
 * by _id, and queryMeiziByNativeSql builds beans back from the columns. The column names in all
 * three must stay the same.
 */
package com.briratec.humanchain.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.briratec.humanchain.sunshine.dao.db.AudioBeanDao;
import com.briratec.humanchain.sunshine.dao.db.DaoManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Local table of downloaded audio and video files (AudioBeanDao rows).
 */
public class AudioDaoUtils {

    private final Context context;

    public AudioDaoUtils(Context context) {
        this.context = context;
    }

    /**
     * Asks DaoManager again on every call; this class caches no database.
     */
    private SQLiteDatabase db() {
        return DaoManager.getInstance().getDatabase(context);
    }

    /**
     * Adds a row; a second download of the same audio adds another row.
     */
    public boolean insertAudio(AudioBeanDao bean) {
        ContentValues values = new ContentValues();
        // A null id leaves _id out of the row, so SQLite supplies it.
        if (bean.getId() != null) {
            values.put("_id", bean.getId());
        }
        values.put("AUDIO_ID", bean.getAudioId());
        values.put("URL", bean.getUrl());
        values.put("CACHE_FILE_NAME", bean.getCacheFileName());
        values.put("PROGRESS", bean.getProgress());
        values.put("STATE", bean.getState());
        values.put("DURATION", bean.getDuration());
        values.put("SIZE", bean.getSize());
        values.put("TYPE", bean.getType());
        values.put("PRODUCT_ID", bean.getProductId());
        values.put("TITLE", bean.getTitle());
        values.put("COVER_IMAGE_SRC", bean.getCoverImageSrc());
        values.put("DOWNLOAD_ORDER", bean.getDownloadOrder());
        // SQLiteDatabase.insert returns -1 on error, so false means no row was written.
        return db().insert(DaoManager.AUDIO_TABLE, null, values) != -1;
    }

    /**
     * Deletes the row with the bean's id.
     */
    public boolean deleteUser(AudioBeanDao bean) {
        // A null id becomes the text "null", which matches no row, so the result is false.
        return db().delete(DaoManager.AUDIO_TABLE, "_id = ?", new String[]{String.valueOf(bean.getId())}) > 0;
    }

    /**
     * Rows matching a WHERE fragment such as "where AUDIO_ID = ?", in insertion order.
     */
    public List<AudioBeanDao> queryMeiziByNativeSql(String where, String... selectionArg) {
        List<AudioBeanDao> list = new ArrayList<>();
        // where is appended verbatim after the table name, so it must begin with its keyword or be
        // empty, and values go in selectionArg as ? placeholders.
        Cursor cursor = db().rawQuery("SELECT * FROM " + DaoManager.AUDIO_TABLE + " " + where, selectionArg);
        try {
            while (cursor.moveToNext()) {
                // Columns are looked up by name, so a missing one throws IllegalArgumentException;
                // the arguments must follow the constructor's parameter order.
                list.add(new AudioBeanDao(
                        cursor.getLong(cursor.getColumnIndexOrThrow("_id")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("AUDIO_ID")),
                        cursor.getString(cursor.getColumnIndexOrThrow("URL")),
                        cursor.getString(cursor.getColumnIndexOrThrow("CACHE_FILE_NAME")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("PROGRESS")),
                        cursor.getString(cursor.getColumnIndexOrThrow("STATE")),
                        cursor.getLong(cursor.getColumnIndexOrThrow("DURATION")),
                        cursor.getLong(cursor.getColumnIndexOrThrow("SIZE")),
                        cursor.getString(cursor.getColumnIndexOrThrow("TYPE")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("PRODUCT_ID")),
                        cursor.getString(cursor.getColumnIndexOrThrow("TITLE")),
                        cursor.getString(cursor.getColumnIndexOrThrow("COVER_IMAGE_SRC")),
                        cursor.getString(cursor.getColumnIndexOrThrow("DOWNLOAD_ORDER"))));
            }
        } finally {
            // Closed in finally so a row that throws still releases the cursor.
            cursor.close();
        }
        return list;
    }
}
