/*
 * Carries a list of MaterialBean items with a sort-direction flag, a page number and a refresh
 * flag. Each of three constructors sets a different subset of these, and the setters change them
 * afterwards.
 */
package com.briratec.humanchain.eventbus;

import com.briratec.humanchain.entity.MaterialBean;

import java.util.List;

public class AudioList {
    private List<MaterialBean> audios;
    /**
     * Defaults to true. Only the constructors that take isSortAsc override it.
     */
    private boolean isSortAsc = true;
    private int currentPage;
    private boolean isRefresh;

    /**
     * Keeps the caller's list reference, not a copy. Sort stays ascending, currentPage is 0 and
     * isRefresh is false.
     */
    public AudioList(List<MaterialBean> audios) {
        this.audios = audios;
    }

    /**
     * isRefresh is not a parameter here, so it stays false.
     */
    public AudioList(List<MaterialBean> audios, boolean isSortAsc, int currentPage) {
        this.audios = audios;
        this.isSortAsc = isSortAsc;
        this.currentPage = currentPage;
    }

    public AudioList(List<MaterialBean> audios, boolean isSortAsc, boolean isRefresh, int currentPage) {
        this.audios = audios;
        this.isSortAsc = isSortAsc;
        this.isRefresh = isRefresh;
        this.currentPage = currentPage;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }

    public List<MaterialBean> getAudios() {
        return audios;
    }

    public void setAudios(List<MaterialBean> audios) {
        this.audios = audios;
    }

    public boolean isSortAsc() {
        return isSortAsc;
    }

    public void setSortAsc(boolean sortAsc) {
        isSortAsc = sortAsc;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }
}
