/*
 * Holds app version information: an int code, update text, two single version strings and a list
 * of version strings. A data field of its own type lets one instance wrap another. It only stores
 * and returns values, and each getter hands back the stored reference unchanged.
 */
package com.briratec.humanchain.entity;

import java.util.List;

public class AppSoftwareBean {

    private int code;
    /**
     * This field has the same type as the class and is null until setData runs, so callers reading
     * a nested value must check it first.
     */
    private AppSoftwareBean data;

    private String version_update_content;
    private String new_version_number;
    private String examine_version_number;
    /**
     * Unlike the other version fields, this is a list. The getter returns this same list object,
     * so edits made through it change this bean.
     */
    private List<String> compulsory_version_number;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public AppSoftwareBean getData() {
        return data;
    }

    public void setData(AppSoftwareBean data) {
        this.data = data;
    }

    public String getVersion_update_content() {
        return version_update_content;
    }

    public void setVersion_update_content(String version_update_content) {
        this.version_update_content = version_update_content;
    }

    public String getNew_version_number() {
        return new_version_number;
    }

    public void setNew_version_number(String new_version_number) {
        this.new_version_number = new_version_number;
    }

    public String getExamine_version_number() {
        return examine_version_number;
    }

    public void setExamine_version_number(String examine_version_number) {
        this.examine_version_number = examine_version_number;
    }

    public List<String> getCompulsory_version_number() {
        return compulsory_version_number;
    }

    public void setCompulsory_version_number(List<String> compulsory_version_number) {
        this.compulsory_version_number = compulsory_version_number;
    }
}
