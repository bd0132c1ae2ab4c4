/*
 * Fixes the generic section entry to CategoryBean; both constructors pass their arguments
 * unchanged to the matching parent constructor.
 */
package com.briratec.humanchain.entity;

public class CategorySectionBean extends CategorySectionEntity<CategoryBean> {

    public CategorySectionBean(boolean isHeader, CategoryBean header) {
        super(isHeader, header);
    }

    public CategorySectionBean(CategoryBean header) {
        super(header);
    }

}
