package com.briratec.humanchain.utils;

import android.Manifest;
import android.app.Activity;

import androidx.core.app.ActivityCompat;

import com.briratec.humanchain.constant.Constant;

/**
 * Asks for storage access before play history and downloads are written to external storage.
 */
public class CheckPermissionUtils {

    /**
     * Both are requested together. The answer comes to the activity's onRequestPermissionsResult
     * under PERMISSION_CODE.
     */
    private static final String[] STORAGE_PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * Requests the storage permissions that are not granted yet (request code
     * {@link Constant#PERMISSION_CODE}); does nothing when all are granted.
     */
    public static void checkPermission(Activity activity) {
        if (AppUtils.isPermissions(activity, STORAGE_PERMISSIONS)) {
            // Both are sent even if one is already granted; the system then only asks for the
            // missing one.
            ActivityCompat.requestPermissions(activity, STORAGE_PERMISSIONS, Constant.PERMISSION_CODE);
        }
    }
}
