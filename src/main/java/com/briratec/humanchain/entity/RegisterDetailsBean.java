/*
 * Wraps one WorksBean as its asset, with a plain getter and setter.
 */
package com.briratec.humanchain.entity;

/**
 * 作品详情详情bean
 */

public class RegisterDetailsBean {



    private WorksBean asset;

    public WorksBean getAsset() {
        return asset;
    }

    public void setAsset(WorksBean asset) {
        this.asset = asset;
    }

}
