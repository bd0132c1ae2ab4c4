// Stand-in for DownloadData of DUtil (download helper), written from the app's call sites.
package com.othershe.dutil.data;

/**
 * Stand-in for DUtil's DownloadData: the record of one download.
 */
public class DownloadData {

    private volatile float percentage;

    /** Percent downloaded, 0 to 100. */
    public float getPercentage() {
        return percentage;
    }

    public void setPercentage(float percentage) {
        this.percentage = percentage;
    }
}
