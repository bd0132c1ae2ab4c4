/*
 * Mutable holder for one product comment bean. The field is package-private, so code in the same
 * package can also set it directly.
 */
package com.briratec.humanchain.eventbus;

import com.briratec.humanchain.entity.ProductDetailsBean;

public class AudioComment {
    ProductDetailsBean.PostBean.CommentsBean comment;

    public ProductDetailsBean.PostBean.CommentsBean getComment() {
        return comment;
    }

    public void setComment(ProductDetailsBean.PostBean.CommentsBean comment) {
        this.comment = comment;
    }
}
