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

    }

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
