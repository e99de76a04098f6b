/*
 * Lists local music entries for an audio-mix picker and reports the entry the user taps to an
 * EffectFilter listener as an EffectInfo. Each entry's id picks its row kind: -1 gives a "more
 * music" row, -2 a "no music" row, and any other id a normal row with name and duration. Selection
 * is a single index, selectedIndex, which binding uses to mark one row and which selectItem
 * updates on tap before refreshing. A display name given to setPendingName is matched against the
 * next list passed to setAudioList, so setPendingName must be called first to take effect.
 */
package com.lanmerio.veltezo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.widgets.editVideo.EffectFilter;
import com.lanmerio.veltezo.widgets.editVideo.MusicQueryTask;
import com.lanmerio.ypbasemodule.util.ClickUtil;
import com.lanmerio.ypbasemodule.util.DateTimeUtil;
import com.lanmerio.ypcommondefinemodule.util.Logger2;
import com.lanmerio.ypcommondefinemodule.enums.UIEditorPage;
import com.lanmerio.ypcommondefinemodule.model.EffectInfo;

import java.util.ArrayList;
import java.util.Date;

public class LocalAudioMixAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private final static String TAG = LocalAudioMixAdapter.class.getSimpleName();
    private Context context;
    /**
     * Starts empty rather than null. setAudioList may still set it to null, which getItemCount
     * treats as zero rows.
     */
    private ArrayList<MusicQueryTask.MusicInfo> audioList = new ArrayList<>();
    /**
     * The pending name is resolved before the refresh, so a matched row is drawn selected in the
     * same pass.
     */
    public void setAudioList(ArrayList<MusicQueryTask.MusicInfo> audioList) {
        this.audioList = audioList;

        selectPendingItem();
        notifyDataSetChanged();
    }

    // 按名称选中待选中的项，选中后清空该名称
    private void selectPendingItem(){
        // Without a list or a pending name there is nothing to do. A name that matches no entry
        // stays pending for the next setAudioList call.
        if (audioList == null || TextUtils.isEmpty(pendingName))
            return;
        for (int i = 0; i < audioList.size(); i++) {
            MusicQueryTask.MusicInfo musicInfo = audioList.get(i);
            if (musicInfo == null)
                continue;

            String displayName = musicInfo.display_name;
            // The first entry with an equal, non-empty display_name wins. Resetting pendingName to
            // "" makes the match apply only once.
            if (!TextUtils.isEmpty(displayName) && displayName.equals(pendingName)) {
                setSelectedIndex(i);
                pendingName= "";
                return;
            }
        }
    }

    /**
     * Starts at 1, so position 1 is drawn selected until setSelectedIndex, a pending-name match or
     * a tap changes it.
     */
    private int selectedIndex = 1;
    private EffectFilter listener;

    public void setListener(EffectFilter listener) {
        this.listener = listener;
    }


    public LocalAudioMixAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // These numbers are the values returned by getItemViewType: 1 for id -1, 2 for id -2, and
        // 3 for any other id.
        if (viewType == 1) {
            return new AudioMixViewMoreMusicHolder(LayoutInflater.from(context).inflate(R.layout.item_choose_more_music, null, false));
        } else if (viewType == 2) {
            return new AudioMixViewNoMusicHolder(LayoutInflater.from(context).inflate(R.layout.item_choose_no_music, null, false));
        } else if (viewType == 3) {
            return new AudioMixViewHolder(LayoutInflater.from(context).inflate(R.layout.item_choose_music, null, false));
        }
        return null;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder == null) {
            return;
        }
        // Each branch registers the adapter as the click listener and stores the holder as the
        // view's tag. onClick reads that tag to tell the row kinds apart.
        if (holder instanceof AudioMixViewMoreMusicHolder) {
            AudioMixViewMoreMusicHolder moreMusicHolder = (AudioMixViewMoreMusicHolder) holder;

            moreMusicHolder.itemView.setOnClickListener(this);
            moreMusicHolder.itemView.setTag(moreMusicHolder);
            // The more-music row shows fixed text and is never drawn selected.
            moreMusicHolder.musicName.setText(R.string.download_more_music);
        } else if (holder instanceof AudioMixViewNoMusicHolder) {
            final AudioMixViewNoMusicHolder noMusicHolder = (AudioMixViewNoMusicHolder) holder;
            noMusicHolder.itemView.setOnClickListener(this);
            noMusicHolder.itemView.setTag(noMusicHolder);
            noMusicHolder.musicName.setText(R.string.empty_music);

            Logger2.logVerbose(TAG, "position selectedIndex :" + position);

            // The no-music row is marked selected like a normal row, because tapping it also goes
            // through selectItem and the listener.
            if (position == selectedIndex) {
                noMusicHolder.llMusic.setSelected(true);
                noMusicHolder.left.setSelected(true);
            } else {
                noMusicHolder.llMusic.setSelected(false);
                noMusicHolder.left.setSelected(false);
            }

        } else if (holder instanceof AudioMixViewHolder) {
            try {
                final AudioMixViewHolder normalHolder = (AudioMixViewHolder) holder;
                MusicQueryTask.MusicInfo musicInfo = audioList.get(position);
                normalHolder.itemView.setOnClickListener(this);
                normalHolder.itemView.setTag(normalHolder);
                normalHolder.musicName.setText(musicInfo.display_name);
                // duration is used as milliseconds for the Date, which
                // DateTimeUtil.formatMinuteSecond then formats.
                normalHolder.time.setText(DateTimeUtil.formatMinuteSecond(new Date(musicInfo.duration)));
                // left is enabled in both branches; only the selected state depends on
                // selectedIndex.
                if (position == selectedIndex) {
                    normalHolder.llMusic.setSelected(true);
                    normalHolder.left.setEnabled(true);
                    normalHolder.left.setSelected(true);
                } else {
                    normalHolder.llMusic.setSelected(false);
                    normalHolder.left.setEnabled(true);
                    normalHolder.left.setSelected(false);
                }
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public int getItemCount() {
        return audioList == null ? 0 : audioList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Dispatches on the entry's id. For example, ids [-2, 7, -1] give view types [2, 3, 1].
        return audioList.get(position).id == -1 ? 1
                : audioList.get(position).id == -2 ? 2
                : 3;
    }


    /**
     * The tag set in onBindViewHolder identifies the row. getAdapterPosition is read at tap time,
     * so the index matches the row's current place in the adapter rather than its bind-time
     * position.
     */
    @Override
    public void onClick(View v) {
        if (v != null && v.getTag() != null) {
            if (v.getTag() instanceof AudioMixViewMoreMusicHolder) {
                Logger2.logVerbose(TAG, "v.getTag() is moreMusic ");
                try {
                    // Tapping the more-music row only goes through ClickUtil.isFastDoubleClick
                    // with a 1500 ms window; no selection changes and the listener is not called.
                    ClickUtil.isFastDoubleClick(v.getId(), 1500L);
                } catch (Exception ignored) {

                }
            } else if (v.getTag() instanceof AudioMixViewNoMusicHolder) {
                Logger2.logVerbose(TAG, "v.getTag() is noMusic ");
                AudioMixViewNoMusicHolder holder = (AudioMixViewNoMusicHolder) v.getTag();
                selectItem(holder.getAdapterPosition());
            } else if (v.getTag() instanceof AudioMixViewHolder) {
                Logger2.logVerbose(TAG, "v.getTag() is normalMusic ");
                AudioMixViewHolder holder = (AudioMixViewHolder) v.getTag();
                selectItem(holder.getAdapterPosition());
            } else {
                Logger2.logVerbose(TAG, "v.getTag() is else ");
            }
        }
    }

    private void selectItem(int position) {
        // RecyclerView.NO_POSITION is -1, so the check against it also falls under position < 0.
        // The size check rejects a position that no longer fits, such as a stale tap after the
        // list shrank.
        if (position ==RecyclerView.NO_POSITION|| position >= audioList.size()|| position < 0) {
            return;
        }
        this.selectedIndex = position;
        String path = audioList.get(position).path;
        String name = audioList.get(position).display_name;

        // The EffectInfo is typed AUDIO_MIX and flagged as local, with path, name, duration and id
        // copied from the entry. For the no-music row the listener therefore receives id -2.
        EffectInfo audio = new EffectInfo();
        audio.type = UIEditorPage.AUDIO_MIX;
        audio.setPath(path);
        audio.setName(name);
        audio.setDuration(audioList.get(position).duration);
        audio.isLocalMusic = true;
        audio.id = audioList.get(position).id;

        if (listener != null) {
            listener.onEffectSelected(audio, position);
        }
        // A full refresh is needed so that both the previously selected row and the newly selected
        // row rebind.
        notifyDataSetChanged();
    }

    /**
     * Row type for the entry with id -1. Its fields are filled by ButterKnife.bind through the
     * matching _ViewBinding class.
     */
    public static class AudioMixViewMoreMusicHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_edit_ui_music_left)
        ImageView left;
        @BindView(R.id.txt_edit_ui_music_name)
        TextView musicName;
        @BindView(R.id.ll_edit_ui_music)
        LinearLayout llMusic;

        public AudioMixViewMoreMusicHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Row type for the entry with id -2.
     */
    public static class AudioMixViewNoMusicHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_edit_ui_music_left)
        ImageView left;
        @BindView(R.id.txt_edit_ui_music_name)
        TextView musicName;
        @BindView(R.id.ll_edit_ui_music)
        LinearLayout llMusic;

        public AudioMixViewNoMusicHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Row type for every other id, and the only row type with a time view.
     */
    public static class AudioMixViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_edit_ui_music_left)
        ImageView left;
        @BindView(R.id.txt_edit_ui_music_name)
        TextView musicName;
        @BindView(R.id.txt_edit_ui_music_time)
        TextView time;
        @BindView(R.id.ll_edit_ui_music)
        LinearLayout llMusic;

        public AudioMixViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Only stores the index and triggers no refresh. The caller must notify the adapter, unless
     * setAudioList follows, since that method notifies afterwards.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    /**
     * Kept until a later setAudioList finds an entry with this display name, after which it is
     * reset to "".
     */
    private String pendingName;
    public void setPendingName(String displayName){
        this.pendingName = displayName;
    }
}
