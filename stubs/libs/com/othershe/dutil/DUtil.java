// Stand-in for DUtil of DUtil (download helper), written from the app's call sites.
package com.othershe.dutil;

import android.content.Context;

import com.othershe.dutil.download.DownloadBuilder;

/**
 * Stand-in for DUtil (com.othershe.dutil), a file download helper: {@code DUtil.init(context)}
 * starts describing a download; see {@link DownloadBuilder}.
 */
public class DUtil {

    private DUtil() {
    }

    public static DownloadBuilder init(Context context) {
        return new DownloadBuilder(context);
    }
}
