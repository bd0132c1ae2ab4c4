/*
 * Holds one parsed home reply: a status code and a DataBean whose four lists supply the home
 * sections, banners, score tasks and topics. There is no setter or constructor, so every field
 * keeps its default (0 or null) unless it is filled by reflection.
 */
package com.briratec.humanchain.entitys;

import com.briratec.humanchain.bean.FractionBean;
import com.briratec.humanchain.entity.BannerBean;

import java.util.List;

/**
 * Reply of the home requests: sections (data.items), banners, score tasks (data.fraction) and
 * topic recommendations.
 */
public class HomeBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<HomeNewBean> items;
        private List<BannerBean> banner;
        private List<FractionBean> fraction;
        /**
         * Topic recommendations reuse BannerBean, so a topic and a banner share one item shape.
         * This list may be null, like the other three.
         */
        private List<BannerBean> thematic_recommendation;

        public List<HomeNewBean> getItems() {
            return items;
        }

        public List<BannerBean> getBanner() {
            return banner;
        }

        public List<FractionBean> getFraction() {
            return fraction;
        }

        public List<BannerBean> getThematic_recommendation() {
            return thematic_recommendation;
        }
    }
}
