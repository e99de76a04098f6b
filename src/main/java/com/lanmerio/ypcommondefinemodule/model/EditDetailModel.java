package com.lanmerio.ypcommondefinemodule.model;

import java.util.List;

public class EditDetailModel {

    public static class CoverImagesEntity {

    }

}
