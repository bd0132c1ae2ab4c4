package com.briratec.humanchain.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Holder of the row types of the older home lists: featured audio, a titled category of them and
 * a topic column.
 */
public class HomeBean {

    /**
     * One audio item. Serializable because AudioDetailsBean holds it.
     */
    public static class FeaturedFree implements Serializable {
        /**
         * Fields are all primitives or Strings, which keeps this class serializable as it stands.
         */
        private int audio_id;
        private String title;
        private String cover_image_src;
        private int isCollect;
        private int collect_count;

        public int getAudio_id() {
            return audio_id;
        }

        public String getTitle() {
            return title;
        }

        public String getCover_image_src() {
            return cover_image_src;
        }

        public void setIsCollect(int isCollect) {
            this.isCollect = isCollect;
        }

        public int getCollect_count() {
            return collect_count;
        }

        /**
         * Lets the count change locally alongside isCollect.
         */
        public void setCollect_count(int collect_count) {
            this.collect_count = collect_count;
        }
    }

    /**
     * A titled group of audio items; not Serializable, unlike FeaturedFree.
     */
    public static class Category {
        private String title;
        private List<FeaturedFree> data;

        public String getTitle() {
            return title;
        }

        public List<FeaturedFree> getData() {
            return data;
        }
    }

    /**
     * Only the column's image is read.
     */
    public static class Columns {
        private String image_src;

        public String getImage_src() {
            return image_src;
        }
    }
}
