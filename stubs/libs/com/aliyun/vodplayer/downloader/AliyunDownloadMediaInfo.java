// Stand-in for AliyunDownloadMediaInfo of the Aliyun VOD player SDK, written from the app's call sites.
package com.aliyun.vodplayer.downloader;

/**
 * Stand-in for Aliyun's AliyunDownloadMediaInfo: one video in the download manager, with its
 * state and progress; the manager fills in what the VOD service tells of it.
 */
public class AliyunDownloadMediaInfo {

    public enum Status {
        Idle,
        Wait,
        Start,
        Stop,
        Complete,
        Error
    }

    private final String vid;
    private Status status = Status.Idle;
    int progress;
    String savePath;
    long duration;
    long size;
    String format;
    /** Where the VOD service serves the file (its play URL). */
    String url;

    AliyunDownloadMediaInfo(String vid) {
        this.vid = vid;
    }

    public String getVid() {
        return vid;
    }

    public Status getStatus() {
        return status;
    }

    void setStatus(Status status) {
        this.status = status;
    }

    /** Percent downloaded, 0 to 100. */
    public int getProgress() {
        return progress;
    }

    /** Where the file is saved. */
    public String getSavePath() {
        return savePath;
    }

    /** The video's duration in milliseconds. */
    public long getDuration() {
        return duration;
    }

    /** The file's size in bytes. */
    public long getSize() {
        return size;
    }

    /** The file format, e.g. "mp4". */
    public String getFormat() {
        return format;
    }
}
