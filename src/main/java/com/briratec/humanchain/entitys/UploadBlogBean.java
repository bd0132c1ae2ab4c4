package com.briratec.humanchain.entitys;

/**
 * One locally kept blog browse record, uploaded as JSON after sign-in.
 */
public class UploadBlogBean {
    private int audioId;
    private int categoryId;

    /**
     * The field names become the keys of the uploaded JSON, so they must stay as they are.
     */
    public UploadBlogBean(int audioId, int categoryId) {
        this.audioId = audioId;
        this.categoryId = categoryId;
    }
}
