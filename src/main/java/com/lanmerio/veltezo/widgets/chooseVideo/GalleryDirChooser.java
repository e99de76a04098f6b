/*
 * Drop-down chooser of video directories tied to a MediaStorage. A tap on the anchor toggles a
 * popup that holds a RecyclerView of directories. Picking a row closes the popup and makes that
 * directory current in the storage, whose listeners then react. The list is refilled from the
 * storage each time the popup opens, so it shows the directories of the latest completed fetch.
 */
package com.lanmerio.veltezo.widgets.chooseVideo;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.lanmerio.veltezo.adapter.GalleryDirAdapter;
import com.lanmerio.veltezo.share.thumbnail.ThumbnailLoader;

/**
 * A tap on the title drops down the list of video directories; picking one makes it current.
 */
public class GalleryDirChooser {

    private final View anchor;
    private final MediaStorage mediaStorage;
    private final GalleryDirAdapter adapter;
    private final PopupWindow popupWindow;

    public GalleryDirChooser(Activity activity, View anchor, ThumbnailLoader thumbnailLoader, final MediaStorage mediaStorage) {
        this.anchor = anchor;
        this.mediaStorage = mediaStorage;
        adapter = new GalleryDirAdapter(thumbnailLoader);
        adapter.setListener(new GalleryDirAdapter.OnDirClickListener() {
            @Override
            public boolean onDirClick(GalleryDirAdapter a, int position) {
                // The popup is closed before the storage's listeners run, so they find it already
                // dismissed.
                hide();
                mediaStorage.setCurrentDir(a.getDir(position));
                return true;
            }
        });
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        // The popup is full width, as tall as its rows, and focusable (the last argument).
        popupWindow = new PopupWindow(list, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        anchor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow.isShowing()) {
                    hide();
                } else {
                    show();
                }
            }
        });
    }

    public void show() {
        adapter.setDirs(mediaStorage.getDirs());
        // After a fetch, index 0 is the all-videos directory, so its count is the total number of
        // videos; an empty list, as before any fetch, skips this.
        if (!mediaStorage.getDirs().isEmpty()) {
            adapter.setFileCount(mediaStorage.getDirs().get(0).fileCount);
        }
        popupWindow.showAsDropDown(anchor);
    }

    public void hide() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public void destory() {
        hide();
    }
}
