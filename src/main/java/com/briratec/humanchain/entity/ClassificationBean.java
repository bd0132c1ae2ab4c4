/*
 * Serializable grouping of a factory name, a yes/no flag and a list of category/content string
 * pairs, with no logic beyond constructors, getters and setters.
 */
package com.briratec.humanchain.entity;

import java.io.Serializable;
import java.util.List;

public class ClassificationBean implements Serializable {
    private String factoryName;
    private boolean isJudge;
    private List<MultiCategoryBean> multiCategoryBean;

    /**
     * Leaves factoryName and the list null and isJudge false, for code that fills the fields
     * through setters.
     */
    public ClassificationBean() {
    }

    /**
     * Stores the given list object itself, not a copy, so later changes to that list show through
     * this bean.
     */
    public ClassificationBean(String factoryName, boolean isJudge, List<MultiCategoryBean> multiCategoryBean) {
        this.factoryName = factoryName;
        this.isJudge = isJudge;
        this.multiCategoryBean = multiCategoryBean;
    }

    public String getFactoryName() {
        return factoryName;
    }

    public void setFactoryName(String factoryName) {
        this.factoryName = factoryName;
    }

    public boolean isJudge() {
        return isJudge;
    }

    public void setJudge(boolean judge) {
        isJudge = judge;
    }

    public List<MultiCategoryBean> getMultiCategoryBean() {
        return multiCategoryBean;
    }

    public void setMultiCategoryBean(List<MultiCategoryBean> multiCategoryBean) {
        this.multiCategoryBean = multiCategoryBean;
    }

    /**
     * Static and Serializable in its own right, so its instances in the outer list do not stop the
     * outer bean being serialized.
     */
    public static class MultiCategoryBean implements Serializable {
        private String category;
        private String content;

        public MultiCategoryBean() {
        }

        public MultiCategoryBean(String category, String content) {
            this.category = category;
            this.content = content;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
