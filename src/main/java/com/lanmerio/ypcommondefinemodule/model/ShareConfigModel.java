package com.lanmerio.ypcommondefinemodule.model;

public class ShareConfigModel extends BaseSerialModel {

}
