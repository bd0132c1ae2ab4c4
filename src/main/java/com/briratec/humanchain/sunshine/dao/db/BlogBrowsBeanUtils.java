package com.briratec.humanchain.sunshine.dao.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Blog posts viewed since the last upload (BlogBrowsBean rows).
 */
public class BlogBrowsBeanUtils {

    private final Context context;

    public BlogBrowsBeanUtils(Context context) {
        this.context = context;
    }

    private SQLiteDatabase db() {
        return DaoManager.getInstance().getDatabase(context);
    }

    /**
     * Stores the bean as a new row.
     */
    public boolean updateBlogBrows(BlogBrowsBean bean) {
        ContentValues values = new ContentValues();
        values.put("AUDIO_ID", bean.getAudioId());
        values.put("CATEGORY_ID", bean.getCategoryId());
        values.put("CATEGORY", bean.getCategory());
        values.put("TITLE", bean.getTitle());
        values.put("COVER_IMG", bean.getCover_img());
        return db().insert(DaoManager.BLOG_BROWS_TABLE, null, values) != -1;
    }

    public List<BlogBrowsBean> queryAllBlogBrows() {
        List<BlogBrowsBean> list = new ArrayList<>();
        Cursor cursor = db().rawQuery("SELECT * FROM " + DaoManager.BLOG_BROWS_TABLE, null);
        try {
            while (cursor.moveToNext()) {
                BlogBrowsBean bean = new BlogBrowsBean();
                bean.setAudioId(cursor.getInt(cursor.getColumnIndexOrThrow("AUDIO_ID")));
                bean.setCategoryId(cursor.getInt(cursor.getColumnIndexOrThrow("CATEGORY_ID")));
                bean.setCategory(cursor.getInt(cursor.getColumnIndexOrThrow("CATEGORY")));
                bean.setTitle(cursor.getString(cursor.getColumnIndexOrThrow("TITLE")));
                bean.setCover_img(cursor.getString(cursor.getColumnIndexOrThrow("COVER_IMG")));
                list.add(bean);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    public void deleteAll() {
        db().delete(DaoManager.BLOG_BROWS_TABLE, null, null);
    }
}
