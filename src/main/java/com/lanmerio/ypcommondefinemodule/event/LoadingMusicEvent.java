/*
 * Tells a toolbar to show or hide its loading view, with type 0 to show and 1 to hide.
 */
package com.lanmerio.ypcommondefinemodule.event;

//播放音乐缓存时，在toolbar显示Loading
public class LoadingMusicEvent {
    public static final int DISPLAY_LOADING_VIEW = 0;
    public  static  final  int HIDE_LOADING_VIEW = 1;
    int type;

    public  LoadingMusicEvent(int type){

        this.type = type;
    }
    public  int getType(){

        return type;
    }


}
