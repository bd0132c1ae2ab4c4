package com.briratec.humanchain.sunshine.dao.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Local browse history (BrowseRecordBean rows), one row per PRODUCT_ID.
 */
public class BrowseRecordDaoUtils {

    private final Context context;

    public BrowseRecordDaoUtils(Context context) {
        this.context = context;
    }

    private SQLiteDatabase db() {
        return DaoManager.getInstance().getDatabase(context);
    }

    /**
     * Replaces the row of this product id with the bean.
     */
    public boolean updateById(String productId, BrowseRecordBean bean) {
        ContentValues values = new ContentValues();
        if (bean.getId() != null) {
            values.put("_id", bean.getId());
        }
        values.put("PRODUCT_ID", bean.getProduct_id());
        values.put("SUB_PRODUCT_ID", bean.getSub_product_id());
        values.put("TITLE", bean.getTitle());
        values.put("SUB_PRODUCT_TITLE", bean.getSub_product_title());
        values.put("AUTHOR_NAME", bean.getAuthor_name());
        values.put("AUTHOR_ID", bean.getAuthor_id());
        values.put("AUTHOR_IMAGE_SRC", bean.getAuthor_image_src());
        values.put("COVER_IMG", bean.getCover_img());
        values.put("SUB_COVER_IMG", bean.getSub_cover_img());
        values.put("CATEGORY", bean.getCategory());
        values.put("PRICE", bean.getPrice());
        values.put("MAIN_PRICE", bean.getMainPrice());
        values.put("AUTHORIZE_SHOW", bean.getAuthorizeShow());
        values.put("DOWNLOAD_PRODUCTID", bean.getDownload_productid());
        values.put("DOWNLOAD_ORDER", bean.getDownload_order());
        values.put("VIEW_COUNT", bean.getView_count());
        values.put("COLLECTION_COUNT", bean.getCollection_count());
        values.put("COMMENT_COUNT", bean.getComment_count());
        values.put("IS_COLLECT", bean.getIsCollect());
        values.put("BLOG_UPDATE_TIME", bean.getBlogUpdateTime());
        values.put("TIME", bean.getTime());
        SQLiteDatabase db = db();
        db.beginTransaction();
        try {
            db.delete(DaoManager.BROWSE_RECORD_TABLE, "PRODUCT_ID = ?", new String[]{productId});
            long rowId = db.insertWithOnConflict(DaoManager.BROWSE_RECORD_TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
            db.setTransactionSuccessful();
            return rowId != -1;
        } finally {
            db.endTransaction();
        }
    }

    public List<BrowseRecordBean> queryAllBrowseRecord() {
        List<BrowseRecordBean> list = new ArrayList<>();
        Cursor cursor = db().rawQuery("SELECT * FROM " + DaoManager.BROWSE_RECORD_TABLE, null);
        try {
            while (cursor.moveToNext()) {
                BrowseRecordBean bean = new BrowseRecordBean();
                bean.setId(cursor.getLong(cursor.getColumnIndexOrThrow("_id")));
                bean.setProduct_id(cursor.getString(cursor.getColumnIndexOrThrow("PRODUCT_ID")));
                bean.setSub_product_id(cursor.getString(cursor.getColumnIndexOrThrow("SUB_PRODUCT_ID")));
                bean.setTitle(cursor.getString(cursor.getColumnIndexOrThrow("TITLE")));
                bean.setSub_product_title(cursor.getString(cursor.getColumnIndexOrThrow("SUB_PRODUCT_TITLE")));
                bean.setAuthor_name(cursor.getString(cursor.getColumnIndexOrThrow("AUTHOR_NAME")));
                bean.setAuthor_id(cursor.getInt(cursor.getColumnIndexOrThrow("AUTHOR_ID")));
                bean.setAuthor_image_src(cursor.getString(cursor.getColumnIndexOrThrow("AUTHOR_IMAGE_SRC")));
                bean.setCover_img(cursor.getString(cursor.getColumnIndexOrThrow("COVER_IMG")));
                bean.setSub_cover_img(cursor.getString(cursor.getColumnIndexOrThrow("SUB_COVER_IMG")));
                bean.setCategory(cursor.getInt(cursor.getColumnIndexOrThrow("CATEGORY")));
                bean.setPrice(cursor.getString(cursor.getColumnIndexOrThrow("PRICE")));
                bean.setMainPrice(cursor.getString(cursor.getColumnIndexOrThrow("MAIN_PRICE")));
                bean.setAuthorizeShow(cursor.getString(cursor.getColumnIndexOrThrow("AUTHORIZE_SHOW")));
                bean.setDownload_productid(cursor.getString(cursor.getColumnIndexOrThrow("DOWNLOAD_PRODUCTID")));
                bean.setDownload_order(cursor.getString(cursor.getColumnIndexOrThrow("DOWNLOAD_ORDER")));
                bean.setView_count(cursor.getString(cursor.getColumnIndexOrThrow("VIEW_COUNT")));
                bean.setCollection_count(cursor.getInt(cursor.getColumnIndexOrThrow("COLLECTION_COUNT")));
                bean.setComment_count(cursor.getInt(cursor.getColumnIndexOrThrow("COMMENT_COUNT")));
                bean.setIsCollect(cursor.getInt(cursor.getColumnIndexOrThrow("IS_COLLECT")));
                bean.setBlogUpdateTime(cursor.getString(cursor.getColumnIndexOrThrow("BLOG_UPDATE_TIME")));
                bean.setTime(cursor.getString(cursor.getColumnIndexOrThrow("TIME")));
                list.add(bean);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    public void deleteAll() {
        db().delete(DaoManager.BROWSE_RECORD_TABLE, null, null);
    }
}
