/*
 * Wraps a HomeHeaderBean as a CategorySectionEntity; both constructors pass their arguments
 * unchanged to the superclass.
 */
package com.briratec.humanchain.entity;

public class MaterialSectionBean extends CategorySectionEntity<HomeHeaderBean> {
    public MaterialSectionBean(boolean isHeader,HomeHeaderBean data){
        super(isHeader,data);
    }
    public MaterialSectionBean(HomeHeaderBean data) {
        super(data);
    }
}
