/*
 * Three-column grid of the videos in one directory. changeMediaDir fills it from MediaStorage. A
 * tap closes the directory drop-down and hands the video to the storage, which passes it on to its
 * listener.
 */
package com.lanmerio.veltezo.widgets.chooseVideo;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.lanmerio.veltezo.adapter.ChooseVideoAdapter;
import com.lanmerio.ypcommondefinemodule.model.MediaDir;

/**
 * Shows the videos of the current directory in three columns; a tap makes the video current.
 */
public class GalleryMediaChooser {

    private final ChooseVideoAdapter adapter;
    private final MediaStorage mediaStorage;

    public GalleryMediaChooser(RecyclerView recyclerView, final GalleryDirChooser dirChooser, final MediaStorage mediaStorage) {
        this.mediaStorage = mediaStorage;
        adapter = new ChooseVideoAdapter(recyclerView.getContext());
        adapter.setOnItemClickListener(new ChooseVideoAdapter.ItemClickListener() {
            @Override
            public boolean onItemClick(ChooseVideoAdapter a, int position) {
                // Closes the directory drop-down in case it is open, so it does not stay over the
                // grid once a video is chosen.
                dirChooser.hide();
                mediaStorage.setCurrentMedia(a.getItem(position));
                return true;
            }
        });
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 3));
        recyclerView.setAdapter(adapter);
    }

    public void changeMediaDir(MediaDir mediaDir) {
        // getMedias never returns null: a null or unknown directory gives an empty list, so the
        // grid simply clears.
        adapter.setMediaList(mediaStorage.getMedias(mediaDir));
        adapter.notifyDataSetChanged();
    }

    public void destory() {
        adapter.cancelThumbnails();
    }
}
