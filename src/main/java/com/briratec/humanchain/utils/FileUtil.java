package com.briratec.humanchain.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.FileUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Files on external storage (downloaded products under SDPATH + "rrlFile") and the app's private
 * files (the saved user).
 */
public class FileUtil {

    /**
     * External storage root, ending with a separator.
     */
    public static final String SDPATH = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;

    /**
     * Must equal the authority declared for the FileProvider in the manifest, or getUriForFile
     * throws IllegalArgumentException.
     */
    private static final String FILE_PROVIDER = "com.briratec.humanchain.fileprovider";

    public static boolean fileIsExists(String path) {
        return FileUtils.isFileExists(path);
    }

    /**
     * Copies the stream to dir/fileName, making dir if needed, and closes the stream.
     *
     * @return true when the whole stream was written
     */
    public static boolean write(InputStream in, String fileName, String dir) {
        File folder = new File(dir);
        // The result is ignored. If the folder cannot be made, FileOutputStream throws and false
        // is returned.
        folder.mkdirs();
        // Taking in into the try closes the caller's stream too, on failure as well.
        try (InputStream input = in;
             OutputStream out = new FileOutputStream(new File(folder, fileName))) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            // A partly written file is left in place.
            LogUtil.w(e);
            return false;
        }
    }

    /**
     * The path {@link #write} uses for SDPATH + dirName: SDPATH + dirName + "/" + fileName.
     */
    public static String path(String dirName, String fileName) {
        // Example: path("rrlFile", "a.mp3") gives SDPATH + "rrlFile/a.mp3".
        return SDPATH + dirName + File.separator + fileName;
    }

    /**
     * Opens the file in a viewer chosen by its MIME type (from the extension, e.g. pdf or jpg).
     */
    public static void openFile(Context context, File file) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString());
        // The map's keys are lower case, so "PDF" would not match without this.
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, FILE_PROVIDER, file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, type == null ? "*/*" : type);
        context.startActivity(intent);
    }

    /**
     * The text of the app-private file, or null when it does not exist or cannot be read.
     */
    public static String readFile(Context context, String name) {
        // A missing file throws FileNotFoundException, an IOException, so the result is null.
        try (FileInputStream in = context.openFileInput(name)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
            // UTF-8 to match writeFile.
            return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Replaces the app-private file with the text.
     */
    public static void writeFile(Context context, String name, String content) throws IOException {
        // MODE_PRIVATE truncates the file, so the old text is replaced, not appended to.
        try (FileOutputStream out = context.openFileOutput(name, Context.MODE_PRIVATE)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        }
    }
}
