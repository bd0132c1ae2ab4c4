package com.briratec.humanchain.sunshine.dao.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Messages the user has opened (MessageReadBean rows), one row per MSG_ID.
 */
public class MessageReadBeanDaoUtils {

    private final Context context;

    public MessageReadBeanDaoUtils(Context context) {
        this.context = context;
    }

    private SQLiteDatabase db() {
        return DaoManager.getInstance().getDatabase(context);
    }

    /**
     * Replaces the row of this message id with the bean.
     */
    public boolean updateItemById(int msgId, MessageReadBean bean) {
        ContentValues values = new ContentValues();
        values.put("MSG_ID", bean.getMsgId());
        values.put("MSG_TITLE", bean.getMsgTitle());
        SQLiteDatabase db = db();
        db.beginTransaction();
        try {
            db.delete(DaoManager.MESSAGE_READ_TABLE, "MSG_ID = ?", new String[]{String.valueOf(msgId)});
            long rowId = db.insert(DaoManager.MESSAGE_READ_TABLE, null, values);
            db.setTransactionSuccessful();
            return rowId != -1;
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Rows matching a WHERE fragment such as "where MSG_ID = ?".
     */
    public List<MessageReadBean> queryMeiziByNativeSql(String where, String... selectionArg) {
        List<MessageReadBean> list = new ArrayList<>();
        Cursor cursor = db().rawQuery("SELECT * FROM " + DaoManager.MESSAGE_READ_TABLE + " " + where, selectionArg);
        try {
            while (cursor.moveToNext()) {
                MessageReadBean bean = new MessageReadBean();
                bean.setMsgId(cursor.getInt(cursor.getColumnIndexOrThrow("MSG_ID")));
                bean.setMsgTitle(cursor.getString(cursor.getColumnIndexOrThrow("MSG_TITLE")));
                list.add(bean);
            }
        } finally {
            cursor.close();
        }
        return list;
    }
}
