package com.lanmerio.ypcommondefinemodule.model;

import java.util.List;

public class EditDetailModel {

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
