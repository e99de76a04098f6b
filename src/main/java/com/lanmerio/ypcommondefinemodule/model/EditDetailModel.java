/*
 * Holds a video's editable details and its cover image choices, with getters named after the
 * snake_case fields. Nothing is set in this code, so each value may be null.
 */
package com.lanmerio.ypcommondefinemodule.model;

import java.util.List;

public class EditDetailModel {
    private String title;
    private String cover_image_id;
    private String category_id;
    private String tag;
    private List<CoverImagesEntity> cover_images;

    public String getTitle() {
        return title;
    }

    public String getCover_image_id() {
        return cover_image_id;
    }

    public String getCategory_id() {
        return category_id;
    }

    public String getTag() {
        return tag;
    }

    public List<CoverImagesEntity> getCover_images() {
        return cover_images;
    }

    /**
     * Ids here are strings, so compare them with equals rather than ==.
     */
    public static class CoverImagesEntity {
        private String id;
        private String url;

        public String getId() {
            return id;
        }

        public String getUrl() {
            return url;
        }
    }

}
