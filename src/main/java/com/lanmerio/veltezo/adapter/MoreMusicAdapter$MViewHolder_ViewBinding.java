/*
 * Looks up four required child views of a music row by resource id, stores them in the holder's
 * fields, and clears those fields again on unbind. The constructor fails if any view is missing or
 * has the wrong type, and unbind may run only once.
 */
package com.lanmerio.veltezo.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmerio.veltezo.R;

public class MoreMusicAdapter$MViewHolder_ViewBinding implements Unbinder {
    /**
     * Stays non-null until unbind, which sets it to null to mark the bindings as cleared.
     */
    private MoreMusicAdapter.MViewHolder target;

    public MoreMusicAdapter$MViewHolder_ViewBinding(MoreMusicAdapter.MViewHolder target, View source) {
        this.target = target;

        target.name = Utils.findRequiredViewAsType(source, R.id.txt_more_music_name, "field 'name'", TextView.class);
        target.llDownload = Utils.findRequiredViewAsType(source, R.id.ll_download_music, "field 'llDownload'", LinearLayout.class);
        target.download = Utils.findRequiredViewAsType(source, R.id.txt_more_music_download, "field 'download'", TextView.class);
        target.proDownloading = Utils.findRequiredViewAsType(source, R.id.progress_downloading_music, "field 'proDownloading'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        MoreMusicAdapter.MViewHolder target = this.target;
        // A second unbind throws instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.name = null;
        target.llDownload = null;
        target.download = null;
        target.proDownloading = null;
    }
}
