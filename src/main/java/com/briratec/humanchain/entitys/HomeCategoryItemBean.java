/*
 * Describes one row of a multi-type list. The row's layout key and grid width are fixed when the
 * row is built, and the row's content is attached through setters. What a row carries depends on
 * its kind: a single MaterialBean, a score task, a list of topics or a list of users.
 */
package com.briratec.humanchain.entitys;

import com.briratec.humanchain.bean.FractionBean;
import com.briratec.humanchain.entity.BannerBean;
import com.briratec.humanchain.entity.MaterialBean;
import com.briratec.humanchain.entity.SearchUserBean;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * A row of the home and blog multi-type lists. The item type picks the row layout and the span
 * size its width in the grid.
 */
public class HomeCategoryItemBean implements MultiItemEntity {
    private int itemType;
    private int spanSize;
    private MaterialBean data;
    private int type;
    private int position;
    private boolean click;
    private FractionBean fractionItem;
    private List<BannerBean> specialList;
    private List<SearchUserBean> userList;

    /**
     * These are the only places itemType and spanSize are set, since neither has a setter. A row
     * that needs another layout or width must be replaced with a new instance.
     */
    public HomeCategoryItemBean(int itemType, int spanSize) {
        this.itemType = itemType;
        this.spanSize = spanSize;
    }

    /**
     * BaseRecyclerViewAdapterHelper's multi-type adapter reads this value to choose the layout
     * registered for it.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public int getSpanSize() {
        return spanSize;
    }

    public MaterialBean getData() {
        return data;
    }

    public void setData(MaterialBean data) {
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Starts false, like every unset boolean field, until setClick is called.
     */
    public boolean isClick() {
        return click;
    }

    public void setClick(boolean click) {
        this.click = click;
    }

    public FractionBean getFractionItem() {
        return fractionItem;
    }

    public void setFractionItem(FractionBean fractionItem) {
        this.fractionItem = fractionItem;
    }

    public List<BannerBean> getSpecialList() {
        return specialList;
    }

    public void setSpecialList(List<BannerBean> specialList) {
        this.specialList = specialList;
    }

    public void setUserList(List<SearchUserBean> userList) {
        this.userList = userList;
    }
}
