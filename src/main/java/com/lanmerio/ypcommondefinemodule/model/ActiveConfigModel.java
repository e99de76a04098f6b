/*
 * Describes a banner list and a title bar with left and right buttons. No field is assigned in
 * this code, so every getter yields null or false until values are set from outside.
 */
package com.lanmerio.ypcommondefinemodule.model;

import java.util.List;

public class ActiveConfigModel {
    private BannerBean banner;
    private TitleBean title;

    public BannerBean getBanner() {
        return banner;
    }

    public TitleBean getTitleBean() {
        return title;
    }

    public static class BannerBean {
        private boolean enable;
        /**
         * Null when absent, so check it before iterating.
         */
        private List<DataBean> data;

        public boolean getEnable() {
            return enable;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private String image;
            private String key;
            private String url;

            public String getImage() {
                return image;
            }

            public String getKey() {
                return key;
            }

            public String getUrl() {
                return url;
            }
        }
    }

    /**
     * Both sides reuse ButtonBean, so they share one shape of enable, image, text and url.
     */
    public static class TitleBean {
        private ButtonBean left;
        private ButtonBean right;

        public ButtonBean getLeft() {
            return left;
        }

        public ButtonBean getRight() {
            return right;
        }

    }

}
