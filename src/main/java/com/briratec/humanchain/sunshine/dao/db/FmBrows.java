package com.briratec.humanchain.sunshine.dao.db;

/**
 * One FM play-history row, keyed by audioId.
 */
public class FmBrows {

    private int audioId;
    private String title;
    private String coverImg;

    public int getAudioId() {
        return audioId;
    }

    public void setAudioId(int audioId) {
        this.audioId = audioId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }
}
