package com.briratec.humanchain.utils;

import java.io.File;
import java.util.Locale;

/**
 * Size of the app's cache directories, as shown on the about screen beside "clear cache".
 */
public class BufferSizeUtil {

    private static BufferSizeUtil sInstance;

    private final File mExternalCacheDir;
    private final File mCacheDir;

    private BufferSizeUtil(File externalCacheDir, File cacheDir) {
        mExternalCacheDir = externalCacheDir;
        mCacheDir = cacheDir;
    }

    /**
     * Sets the two directories {@link #getClearSize()} measures (either may be null).
     */
    public static BufferSizeUtil getInstance(File externalCacheDir, File cacheDir) {
        // Each call replaces the shared instance. getClearSize needs at least one call first, or
        // sInstance is null.
        sInstance = new BufferSizeUtil(externalCacheDir, cacheDir);
        return sInstance;
    }

    /**
     * Total size of both directories with two decimals, at least in KB: "0.00KB", "12.50MB".
     */
    public static String getClearSize() {
        long bytes = sizeOf(sInstance.mExternalCacheDir) + sizeOf(sInstance.mCacheDir);
        // Examples: 512 bytes give "0.50KB"; 13107200 bytes give 12800 KB, then "12.50MB".
        double size = bytes / 1024.0;
        String[] units = {"KB", "MB", "GB", "TB"};
        int unit = 0;
        // The loop stops at TB, so larger sizes show as more than 1024TB.
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        // Locale.US keeps a dot as the decimal separator.
        return String.format(Locale.US, "%.2f%s", size, units[unit]);
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long total = 0;
        // listFiles gives null for an unreadable directory, which then counts as 0.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                total += sizeOf(child);
            }
        }
        return total;
    }
}
