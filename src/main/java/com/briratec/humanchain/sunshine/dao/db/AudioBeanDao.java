/*
 * Holds one stored download record as read-only values. The single constructor sets every field
 * and each field is read back through a getter; there are no setters, so changing a record means
 * building a new one.
 */
package com.briratec.humanchain.sunshine.dao.db;

/**
 * One downloaded audio or video file (despite the name, a row, not a DAO). Several rows may share
 * an audioId; callers keep the last one.
 */
public class AudioBeanDao {

    /**
     * A boxed Long, so a record can carry no id at all; every other number is a primitive.
     */
    private Long id;
    private int audioId;
    private String url;
    /**
     * Full path of the downloaded file.
     */
    private String cacheFileName;
    private int progress;
    private String state;
    private long duration;
    private long size;
    private String type;
    private int productId;
    private String title;
    private String coverImageSrc;
    /**
     * Kept as text, so comparing it as a string orders "10" before "9".
     */
    private String downloadOrder;

    /**
     * Arguments are stored in the given order with no checks, so swapping two of the same type,
     * such as url and cacheFileName or duration and size, compiles and goes unnoticed.
     */
    public AudioBeanDao(Long id, int audioId, String url, String cacheFileName, int progress, String state,
                        long duration, long size, String type, int productId, String title,
                        String coverImageSrc, String downloadOrder) {
        this.id = id;
        this.audioId = audioId;
        this.url = url;
        this.cacheFileName = cacheFileName;
        this.progress = progress;
        this.state = state;
        this.duration = duration;
        this.size = size;
        this.type = type;
        this.productId = productId;
        this.title = title;
        this.coverImageSrc = coverImageSrc;
        this.downloadOrder = downloadOrder;
    }

    /**
     * May return null because id is boxed; unboxing it into a long would then throw.
     */
    public Long getId() {
        return id;
    }

    public int getAudioId() {
        return audioId;
    }

    public String getUrl() {
        return url;
    }

    public String getCacheFileName() {
        return cacheFileName;
    }

    public int getProgress() {
        return progress;
    }

    public String getState() {
        return state;
    }

    public long getDuration() {
        return duration;
    }

    public long getSize() {
        return size;
    }

    public String getType() {
        return type;
    }

    public int getProductId() {
        return productId;
    }

    public String getTitle() {
        return title;
    }

    public String getCoverImageSrc() {
        return coverImageSrc;
    }

    public String getDownloadOrder() {
        return downloadOrder;
    }
}
