package com.briratec.humanchain.utils;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.util.Base64;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.briratec.humanchain.constant.Constant;

import java.io.File;
import java.io.InputStream;

/**
 * In-app (local) broadcasts, APK install, permission check and Base64 images.
 */
public class AppUtils {

    /**
     * Authority of the app's FileProvider, the same one PerfectInformationAct uses.
     */
    private static final String FILE_PROVIDER = "com.briratec.humanchain.fileprovider";

    /**
     * Local broadcasts stay in this process. Only receivers added through registerLocalBroadcast
     * get them, not ones registered with Context.registerReceiver.
     */
    public static void sendLocalBroadcast(Context context, Intent intent) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void registerLocalBroadcast(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);
    }

    public static void unregisterLocalBroadcast(Context context, BroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }

    /**
     * Opens the system installer on the APK whose path is saved under "download.path".
     */
    public static void installApk(Context context) {
        // With no saved path this is a File for "". The file is not checked for existence before
        // the installer opens.
        File apk = new File(PreferencesUtils.getString(Constant.SP_DOWNLOAD_PATH, ""));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Needed because the context may not be an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, FILE_PROVIDER, apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    /**
     * True when at least one of the permissions is not granted yet, i.e. they must be requested.
     */
    public static boolean isPermissions(Activity activity, String[] permissions) {
        // An empty array gives false, so nothing is requested.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }

    /**
     * Decodes a Base64 image text (as sent for the tab icons); null if it is not an image.
     */
    public static Bitmap base64ToBitmap(String base64) {
        // Malformed Base64 makes decode throw IllegalArgumentException, not return null.
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * The picture at uri scaled down to at most maxSide px a side, as a JPEG in Base64; null when
     * it cannot be read. It is decoded from its bytes, as the stream can be read only once.
     */
    public static String imageToBase64(Context context, Uri uri, int maxSide) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            // The stream is read into bytes once. The picture is then decoded from them, sampled
            // down to fit maxSide.
            Bitmap bitmap = ImageUtils.getBitmap(ConvertUtils.inputStream2Bytes(in), 0, maxSide, maxSide);
            return bitmap == null ? null
                    : Base64.encodeToString(ImageUtils.bitmap2Bytes(bitmap, Bitmap.CompressFormat.JPEG, 80), Base64.NO_WRAP);
        } catch (Exception e) {
            LogUtil.w(e);
            return null;
        }
    }
}
