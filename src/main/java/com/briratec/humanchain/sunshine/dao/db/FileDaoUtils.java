package com.briratec.humanchain.sunshine.dao.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Local table of downloaded purchase files (FileBean rows), keyed by DOWNLOAD_PRODUCTID.
 */
public class FileDaoUtils {

    private final Context context;

    public FileDaoUtils(Context context) {
        this.context = context;
    }

    private SQLiteDatabase db() {
        return DaoManager.getInstance().getDatabase(context);
    }

    /**
     * Replaces the row of this download_productid with the bean.
     */
    public boolean updateById(int download_productid, FileBean bean) {
        ContentValues values = new ContentValues();
        if (bean.getId() != null) {
            values.put("_id", bean.getId());
        }
        values.put("SHOPNAME", bean.getShopname());
        values.put("PRODUCTNAME", bean.getProductname());
        values.put("PRODUCTID", bean.getProductid());
        values.put("DOWNLOAD_PRODUCTID", bean.getDownload_productid());
        values.put("DOWNLOAD_ORDER", bean.getDownload_order());
        values.put("USER_ID", bean.getUser_id());
        values.put("USER_IMAGE_SRC", bean.getUser_image_src());
        values.put("LICENSE", bean.getLicense());
        values.put("CATEGORY", bean.getCategory());
        values.put("COVER_IMAGE_SRC", bean.getCover_image_src());
        values.put("USERNAME", bean.getUsername());
        values.put("PRICT", bean.getPrict());
        values.put("SAVE_FILE_NAME", bean.getSaveFileName());
        values.put("CACHE_FILE_NAME", bean.getCacheFileName());
        SQLiteDatabase db = db();
        db.beginTransaction();
        try {
            db.delete(DaoManager.FILE_TABLE, "DOWNLOAD_PRODUCTID = ?", new String[]{String.valueOf(download_productid)});
            long rowId = db.insertWithOnConflict(DaoManager.FILE_TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
            db.setTransactionSuccessful();
            return rowId != -1;
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Deletes the row with the bean's id.
     */
    public boolean deleteUser(FileBean bean) {
        return db().delete(DaoManager.FILE_TABLE, "_id = ?", new String[]{String.valueOf(bean.getId())}) > 0;
    }

    /**
     * Rows matching a WHERE fragment such as "where DOWNLOAD_PRODUCTID = ?", in insertion order.
     */
    public List<FileBean> queryMeiziByNativeSql(String where, String... selectionArg) {
        return query("SELECT * FROM " + DaoManager.FILE_TABLE + " " + where, selectionArg);
    }

    public List<FileBean> queryAllAudio() {
        return query("SELECT * FROM " + DaoManager.FILE_TABLE, null);
    }

    private List<FileBean> query(String sql, String[] selectionArg) {
        List<FileBean> list = new ArrayList<>();
        Cursor cursor = db().rawQuery(sql, selectionArg);
        try {
            while (cursor.moveToNext()) {
                list.add(new FileBean(
                        cursor.getLong(cursor.getColumnIndexOrThrow("_id")),
                        cursor.getString(cursor.getColumnIndexOrThrow("SHOPNAME")),
                        cursor.getString(cursor.getColumnIndexOrThrow("PRODUCTNAME")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("PRODUCTID")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("DOWNLOAD_PRODUCTID")),
                        cursor.getString(cursor.getColumnIndexOrThrow("DOWNLOAD_ORDER")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("USER_ID")),
                        cursor.getString(cursor.getColumnIndexOrThrow("USER_IMAGE_SRC")),
                        cursor.getString(cursor.getColumnIndexOrThrow("LICENSE")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("CATEGORY")),
                        cursor.getString(cursor.getColumnIndexOrThrow("COVER_IMAGE_SRC")),
                        cursor.getString(cursor.getColumnIndexOrThrow("USERNAME")),
                        cursor.getString(cursor.getColumnIndexOrThrow("PRICT")),
                        cursor.getString(cursor.getColumnIndexOrThrow("SAVE_FILE_NAME")),
                        cursor.getString(cursor.getColumnIndexOrThrow("CACHE_FILE_NAME"))));
            }
        } finally {
            cursor.close();
        }
        return list;
    }
}
