/*
 * Describes one entry for a multi-type grid list. It holds display fields such as title, image_src
 * and format, an optional MaterialBean data list, nested HomeHeaderBean children, and itemType and
 * spanSize, which a list adapter reads. The two-argument constructor sets only itemType and
 * spanSize and leaves the rest to setters; the no-argument one leaves itemType 0 and spanSize 1.
 * Because the class is Serializable, writing it also writes data, sub, itemBean and subItem, so
 * any values they hold must be Serializable too.
 */
package com.briratec.humanchain.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class HomeHeaderBean implements Serializable,MultiItemEntity {
    /**
     * Plain int constants; nothing in this class ties them to type or to itemType, so callers
     * decide which field they are compared with.
     */
    public static final int TYPE_FREE = 0X001;
    public static final int TYPE_HOT_SALE = 0X002;
    public static final int TYPE_CATEGORY = 0X003;

    private String title;
    private int type;
    private String image_src;
    private int format;

    private int is_article;

    private List<MaterialBean> data;

    private List<HomeHeaderBean> sub;

    private MaterialBean itemBean;

    public HomeHeaderBean(){}

    /**
     * For example, new HomeHeaderBean(TYPE_CATEGORY, 4) gives getItemType() 3 and getSpanSize() 4;
     * span is stored unchecked, so getSpanSize returns 0 or a negative value as is.
     */
    public HomeHeaderBean(int itemType, int span){
        this.itemType = itemType;
        this.spanSize = span;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getImage_src() {
        return image_src;
    }

    public void setImage_src(String image_src) {
        this.image_src = image_src;
    }

    public int getFormat() {
        return format;
    }

    public void setFormat(int format) {
        this.format = format;
    }

    public List<MaterialBean> getData() {
        return data;
    }

    public void setData(List<MaterialBean> data) {
        this.data = data;
    }

    public List<HomeHeaderBean> getSub() {
        return sub;
    }

    public void setSub(List<HomeHeaderBean> sub) {
        this.sub = sub;
    }

    public MaterialBean getItemBean() {
        return itemBean;
    }

    public void setItemBean(MaterialBean itemBean) {
        this.itemBean = itemBean;
    }

    public int itemType;

    @Override
    public int getItemType() {
        return itemType;
    }

    public int spanSize = 1;

    public int getSpanSize() {
        return spanSize;
    }

    private int pos;

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }

    private HomeHeaderBean subItem;

    public HomeHeaderBean getSubItem() {
        return subItem;
    }

    public void setSubItem(HomeHeaderBean subItem) {
        this.subItem = subItem;
    }

    private boolean isChecked;

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public int getIs_article() {
        return is_article;
    }

    public void setIs_article(int is_article) {
        this.is_article = is_article;
    }
}
