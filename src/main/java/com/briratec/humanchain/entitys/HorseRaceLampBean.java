/*
 * Wrapper whose data is a list of the same class: the outer object supplies code, and each list
 * element supplies a share user image, name and account. Because one class serves both levels, the
 * fields a level does not use stay null or 0.
 */
package com.briratec.humanchain.entitys;

import java.util.List;

public class HorseRaceLampBean {
    /**
     * Elements are HorseRaceLampBean too, so their own data and code are normally unused.
     */
    private List<HorseRaceLampBean> data;
    private int code;
    private String share_user_image;
    private String share_user_name;
    private String share_account;

    public List<HorseRaceLampBean> getData() {
        return data;
    }

    public void setData(List<HorseRaceLampBean> data) {
        this.data = data;
    }

    public String getShare_user_image() {
        return share_user_image;
    }

    public void setShare_user_image(String share_user_image) {
        this.share_user_image = share_user_image;
    }

    public String getShare_user_name() {
        return share_user_name;
    }

    public void setShare_user_name(String share_user_name) {
        this.share_user_name = share_user_name;
    }

    public String getShare_account() {
        return share_account;
    }

    public void setShare_account(String share_account) {
        this.share_account = share_account;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
