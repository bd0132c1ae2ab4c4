package com.briratec.humanchain.sunshine.dao.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * Local FM play history (FmBrows rows), one row per AUDIO_ID.
 */
public class FmBrowseDaoUtils {

    private final Context context;

    public FmBrowseDaoUtils(Context context) {
        this.context = context;
    }

    /**
     * Replaces the row of this audio id with the bean.
     */
    public boolean updateItemById(int audioId, FmBrows bean) {
        ContentValues values = new ContentValues();
        values.put("AUDIO_ID", bean.getAudioId());
        values.put("TITLE", bean.getTitle());
        values.put("COVER_IMG", bean.getCoverImg());
        SQLiteDatabase db = DaoManager.getInstance().getDatabase(context);
        db.beginTransaction();
        try {
            db.delete(DaoManager.FM_BROWS_TABLE, "AUDIO_ID = ?", new String[]{String.valueOf(audioId)});
            long rowId = db.insert(DaoManager.FM_BROWS_TABLE, null, values);
            db.setTransactionSuccessful();
            return rowId != -1;
        } finally {
            db.endTransaction();
        }
    }
}
