/*
 * Wraps a FindBean as a CategorySectionEntity; both constructors forward their arguments unchanged
 * to the superclass.
 */
package com.briratec.humanchain.entity;

public class FindSectionBean extends CategorySectionEntity<FindBean>{
    public FindSectionBean(boolean isHeader,FindBean data){
        super(isHeader,data);
    }
    public FindSectionBean(FindBean data) {
        super(data);
    }
}
