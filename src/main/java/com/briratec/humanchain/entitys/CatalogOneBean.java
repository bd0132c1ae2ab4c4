/*
 * Node of an expandable catalog tree. It extends AbstractExpandableItem so it can be expanded or
 * collapsed, and it reports its stored level as both its depth and its item type. The first
 * constructor builds a group node from type, name, format, object_count and a children list. The
 * second builds an entry node carrying audio, author and parent data. Fields the chosen
 * constructor skips keep their defaults, so a group node has a null title and audio_id 0, and an
 * entry node has a null name and null children.
 */
package com.briratec.humanchain.entitys;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * The generic argument is this same class, so sub-items of the expandable base are CatalogOneBean
 * nodes too.
 */
public class CatalogOneBean extends AbstractExpandableItem<CatalogOneBean> implements MultiItemEntity {
    private int type;
    private int format;
    private int object_count;
    private String name;
    /**
     * getChildren and setChildren read and write only this field.
     */
    private List<CatalogOneBean> children;
    /**
     * There is no initializer here, so page starts at 0, unlike CatalogBean where it starts at 1.
     */
    private int page;
    private int code;
    private CatalogBean data;
    /**
     * Holds CatalogBean items, the reverse of CatalogBean, whose productorblog_brief holds
     * CatalogOneBean.
     */
    private List<CatalogBean> productorblog_brief;
    private String title;
    private int audio_id;
    private int category;
    private int selects;
    private String author_name;
    private String author_image_src;
    private int author_id;
    private int partentPos;
    private CatalogOneBean partentBean;
    /**
     * Neither constructor sets product_num, so it stays 0 until setProduct_num is called.
     */
    private int product_num;
    private int level;
    /**
     * Both constructors store partentLevel beside level, and nothing in this class derives one
     * from the other.
     */
    private int partentLevel;

    /**
     * childrenlist is assigned directly, so later changes to the caller's list show through
     * getChildren.
     */
    public CatalogOneBean(int type, String name, int format, int object_count, List<CatalogOneBean> childrenlist, int level,int partentLevel) {
        this.type = type;
        this.name = name;
        this.format = format;
        this.object_count = object_count;
        this.children = childrenlist;
        this.level = level;
        this.partentLevel=partentLevel;
    }

    /**
     * partentBean and partentPos are stored as given, with no check that the position matches the
     * bean.
     */
    public CatalogOneBean(int audio_id, String title, int category, int selects, int author_id, String author_name, String author_image_src, CatalogOneBean partentBean, int partentPos, int level,int partentLevel) {
        this.audio_id = audio_id;
        this.title = title;
        this.category = category;
        this.selects = selects;
        this.author_id = author_id;
        this.author_name = author_name;
        this.author_image_src = author_image_src;
        this.partentBean = partentBean;
        this.partentPos = partentPos;
        this.level = level;
        this.partentLevel=partentLevel;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getFormat() {
        return format;
    }

    public void setFormat(int format) {
        this.format = format;
    }

    public int getObject_count() {
        return object_count;
    }

    public void setObject_count(int object_count) {
        this.object_count = object_count;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CatalogOneBean> getChildren() {
        return children;
    }

    public void setChildren(List<CatalogOneBean> children) {
        this.children = children;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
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

    public List<CatalogBean> getProductorblog_brief() {
        return productorblog_brief;
    }

    public void setProductorblog_brief(List<CatalogBean> productorblog_brief) {
        this.productorblog_brief = productorblog_brief;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getAudio_id() {
        return audio_id;
    }

    public void setAudio_id(int audio_id) {
        this.audio_id = audio_id;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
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

    public int getProduct_num() {
        return product_num;
    }

    public void setProduct_num(int product_num) {
        this.product_num = product_num;
    }

    public int getPartentLevel() {
        return partentLevel;
    }

    public void setPartentLevel(int partentLevel) {
        this.partentLevel = partentLevel;
    }

    @Override
    public int getLevel() {
        // Overrides the expandable base's level with the value passed to the constructor.
        return level;
    }

    @Override
    public int getItemType() {
        // The level also serves as the item type, so a node built with level 1 returns 1 from both
        // getLevel and getItemType.
        return level;
    }
}
