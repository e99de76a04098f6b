/*
 * Event carrying the list position and MusicCategoryModel of a clicked category; both are set once
 * in the constructor and have only getters.
 */
package com.lanmerio.ypcommondefinemodule.event.music;

import com.lanmerio.ypcommondefinemodule.model.MusicCategoryModel;

/**
 *
 * @Package com.lanmerio.ypcommondefinemodule.event.music
 * @ClassName: ClickMusicCategoryEvent
 * @Description: 点击分类
 */
public class ClickMusicCategoryEvent {

    private int position;
    private MusicCategoryModel categoryModel;


    /**
     * The position is stored as given, with no range check against any list.
     */
    public ClickMusicCategoryEvent(int position, MusicCategoryModel categoryModel){
        this.position = position;
        this.categoryModel = categoryModel;
    }

    public int getPosition() {
        return position;
    }

    public MusicCategoryModel getCategoryModel() {
        return categoryModel;
    }
}
