package com.lanmerio.ypcommondefinemodule.model;

public class CountItemModel {

}
