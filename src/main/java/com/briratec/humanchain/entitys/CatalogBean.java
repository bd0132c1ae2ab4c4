/*
 * Holds one catalog entry: an audio_id with title, category, selects and author fields, plus a
 * link to its parent CatalogOneBean and that parent's position. The code, data and
 * productorblog_brief fields form a wrapper whose data is itself a CatalogBean, so one class
 * serves both the outer result and the entry. As a MultiItemEntity it reports one fixed item type.
 */
package com.briratec.humanchain.entitys;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class CatalogBean implements MultiItemEntity {
    private int code;
    /**
     * Nests the same type, so a parsed result reads code from the outer object and the entry
     * fields from this inner one.
     */
    private CatalogBean data;
    /**
     * The elements here are CatalogOneBean, whereas CatalogOneBean's own productorblog_brief holds
     * CatalogBean.
     */
    private List<CatalogOneBean> productorblog_brief;
    private int audio_id;
    private String title;
    private int category;
    private int selects;
    private String author_name;
    private String author_image_src;
    private int author_id;
    /**
     * Neither constructor fills code, data or productorblog_brief. They keep their defaults of 0
     * and null unless a setter is used.
     */
    private int partentPos;
    private CatalogOneBean partentBean;
    /**
     * Starts at 1 rather than 0, and neither constructor changes it.
     */
    private int page=1;

    /**
     * In the short form, category and author_id stay 0 and the author strings stay null.
     */
    public CatalogBean(int audio_id, String title, int selects, CatalogOneBean partentBean,int partentPos) {
        this.audio_id = audio_id;
        this.title = title;
        this.selects = selects;
        this.partentBean=partentBean;
        this.partentPos=partentPos;
    }

    /**
     * Both constructors store partentBean and partentPos as given, and nothing here checks that
     * the position matches the bean.
     */
    public CatalogBean(int audio_id, String title, int category, int selects, int author_id, String author_name, String author_image_src, CatalogOneBean partentBean,int partentPos) {
        this.audio_id = audio_id;
        this.title = title;
        this.category = category;
        this.selects = selects;
        this.author_id = author_id;
        this.author_name = author_name;
        this.author_image_src = author_image_src;
        this.partentBean=partentBean;
        this.partentPos=partentPos;
    }

    public int getAudio_id() {
        return audio_id;
    }

    public void setAudio_id(int audio_id) {
        this.audio_id = audio_id;
    }

    public int getSelects() {
        return selects;
    }

    public void setSelects(int selects) {
        this.selects = selects;
    }

    public String getAuthor_name() {
        return author_name;
    }

    public void setAuthor_name(String author_name) {
        this.author_name = author_name;
    }

    public String getAuthor_image_src() {
        return author_image_src;
    }

    public void setAuthor_image_src(String author_image_src) {
        this.author_image_src = author_image_src;
    }

    public int getAuthor_id() {
        return author_id;
    }

    public void setAuthor_id(int author_id) {
        this.author_id = author_id;
    }

    /**
     * getName and setName read and write the title field, since this class has no separate name
     * field.
     */
    public String getName() {
        return title;
    }

    public void setName(String title) {
        this.title = title;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public CatalogBean getData() {
        return data;
    }

    public void setData(CatalogBean data) {
        this.data = data;
    }

    public List<CatalogOneBean> getProductorblog_brief() {
        return productorblog_brief;
    }

    public void setProductorblog_brief(List<CatalogOneBean> productorblog_brief) {
        this.productorblog_brief = productorblog_brief;
    }

    public int getPartentPos() {
        return partentPos;
    }

    public void setPartentPos(int partentPos) {
        this.partentPos = partentPos;
    }

    public CatalogOneBean getPartentBean() {
        return partentBean;
    }

    public void setPartentBean(CatalogOneBean partentBean) {
        this.partentBean = partentBean;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    @Override
    public int getItemType() {
        // Returns 6 whatever the fields hold, so every CatalogBean reports the same item type,
        // unlike CatalogOneBean, whose type follows its level.
        return 6;
    }


}
