/*
 * Reads every phone-number row from the device contacts provider and returns them as name and
 * number pairs, in the provider's default order.
 */
package com.briratec.humanchain.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.briratec.humanchain.entitys.PhoneBean;

import java.util.ArrayList;
import java.util.List;

public class PhoneUtil {
    private Context context;
    private Uri phoneUri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
    public static final String NUM = ContactsContract.CommonDataKinds.Phone.NUMBER;
    public static final String NAME = ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME;

    public PhoneUtil(Context context) {
        this.context = context;
    }

    public List<PhoneBean> getPhone() {
        List<PhoneBean> list = new ArrayList<>();

        // A null selection and sort order return all phone rows, so a contact with several numbers
        // yields several entries; reading contacts needs the READ_CONTACTS permission.
        Cursor cursor = context.getContentResolver().query(phoneUri, new String[]{NUM, NAME}
                , null, null, null);
        while (cursor.moveToNext()) {
            list.add(new PhoneBean(cursor.getString(cursor.getColumnIndex(NAME))
                    , cursor.getString(cursor.getColumnIndex(NUM))));
        }
        // The cursor is closed before returning so the provider's resources are released.
        cursor.close();
        return list;
    }
}
