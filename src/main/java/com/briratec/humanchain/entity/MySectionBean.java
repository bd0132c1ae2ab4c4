/*
 * Wraps a MyOrderBeans in SectionBean; one constructor forwards isHeader, isMore and data, the
 * other only data.
 */
package com.briratec.humanchain.entity;

public class MySectionBean extends SectionBean<MyOrderBeans> {


    public MySectionBean(boolean isHeader,boolean isMore,MyOrderBeans data){
        super(isHeader,isMore,data);
    }
    public MySectionBean(MyOrderBeans data) {
        super(data);
    }
}
