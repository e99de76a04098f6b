/*
 * Shows a grid of local videos for picking one, each cell with a thumbnail and a formatted
 * duration, and uses the activated state to mark the single selected cell. Cell size is computed
 * once from the screen width, and the thumbnail height is kept in a static field that the holder
 * constructor reads. A thumbnail comes from the stored thumbnail file, else from a jpg in the temp
 * directory, else from the thumbnail loader. The loader's callback draws the result only if the
 * holder still shows the same row. indexOf and selectPosition change the selection by id and
 * notify both the new and the old row.
 */
package com.lanmerio.veltezo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.share.thumbnail.ImageLoadListener;
import com.lanmerio.veltezo.share.thumbnail.VideoThumbnailLoader;
import com.lanmerio.ypbasemodule.util.DateTimeUtil;
import com.lanmerio.ypbasemodule.util.DeviceUtils;
import com.lanmerio.ypbasemodule.util.ImageLoader2;
import com.lanmerio.ypcommondefinemodule.config.StoragePaths;
import com.lanmerio.ypcommondefinemodule.util.Logger2;
import com.lanmerio.ypcommondefinemodule.model.MediaInfo;

import java.io.File;
import java.util.List;

public class ChooseVideoAdapter extends RecyclerView.Adapter {
    private static final String TAG = ChooseVideoAdapter.class.getSimpleName();
    private int mode;
    private ItemClickListener listener;
    /**
     * Defaults to 0, so the first video shows as selected until the selection is changed by id.
     */
    private int selectedPosition = 0;//选中的视频位置
    private Context context;
    private List<MediaInfo> mediaList;//资源集合
    private VideoThumbnailLoader thumbnailLoader;
    private int itemWidth;
    /**
     * Static, so every adapter instance shares it and the most recently constructed one sets it;
     * MViewHolder reads it when it creates a cell.
     */
    static int imageHeight;

    public ChooseVideoAdapter(Context context) {
        this.context = context;
        thumbnailLoader = new VideoThumbnailLoader();
        // Fits three cells per row after subtracting two 7 dp and six 5 dp spacings. Example: a
        // width of 1080, with dipToPx giving 21 and 15, yields (1080 - 42 - 90) / 3 = 316 and an
        // imageHeight of 316 * 100 / 133 = 237 by integer division.
        itemWidth = (DeviceUtils.getScreenWidth(context)
                - DeviceUtils.dipToPx(context, 7) * 2
                - DeviceUtils.dipToPx(context, 5) * 6)/3;
        imageHeight=itemWidth*100/133;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createMediaHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((MViewHolder) holder,position);
    }

    public MViewHolder createMediaHolder(ViewGroup parent, int viewType){
        MViewHolder mViewHolder = new MViewHolder(View.inflate(context,
                R.layout.item_choose_video, null),context);
        return mViewHolder;
    }

    public void bindViewHolder(MViewHolder holder,final int position){
        boolean isSelected = selectedPosition == position;
        MediaInfo info = mediaList.get(position);
        if(info!=null){
            Logger2.logVerbose(TAG,info.getThumbnailPath()+"and the video path"+info.filePath);
            File file = new File(info.getThumbnailPath());
            // Resets the image to a grey colour first, so a recycled cell does not keep the
            // previous video's picture while its own loads.
            holder.img.setImageResource(R.color.gray_e3);
            //判断该视频是否有缩略图
            if(file.exists()){
                ImageLoader2.displayImage(context,"file://"+info.getThumbnailPath(),holder.img);
            }else{
                // The same temp path is checked here and passed to the loader as its target
                // directory and file name, so videos with equal titles map to the same file.
                String tempName = info.title+".jpg";
                File tempFile = new File(StoragePaths.tempDir + tempName);
                if(tempFile.exists()){
                    ImageLoader2.displayImage(context,"file://"+StoragePaths.tempDir+tempName,holder.img);
                }else{
                    // Requests a thumbnail sized itemWidth by imageHeight; the callback captures
                    // this holder so it can later check that the holder still shows this row.
                    thumbnailLoader.loadImage(holder.img, info.filePath, StoragePaths.tempDir, tempName,
                            itemWidth, imageHeight,new VideoThumbnailCallback(holder));
                }
            }
            holder.duration.setText(DateTimeUtil.formatDuration(info.duration));
            holder.rlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //调用回调->点击视频
                    listener.onItemClick(ChooseVideoAdapter.this, position);
                }
            });
            holder.itemView.setActivated(isSelected);
        }
    }

    @Override
    public int getItemCount() {
        return mediaList == null ? 0 : mediaList.size();
    }

    /**
     * 设置item点击事件监听
     */
    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    static class MViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_item_choose_video)
        ImageView img;
        @BindView(R.id.rl_item_choose_video)
        RelativeLayout rlItem;
        @BindView(R.id.txt_item_choose_duration)
        TextView duration;
        public MViewHolder(View inflate,Context context) {
            super(inflate);
            ButterKnife.bind(this, inflate);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) img.getLayoutParams();
            layoutParams.height = imageHeight;
            img.setLayoutParams(layoutParams);
        }
    }

    public interface ItemClickListener {
        /**
         * 视频被点击
         */
        boolean onItemClick(ChooseVideoAdapter adapter, int position);
    }


    /**
     * 释放缩略图加载器
     */
    public void cancelThumbnails() {
        if (thumbnailLoader != null) {
            thumbnailLoader.release();
        }
    }


    public List<MediaInfo> getMediaList() {
        return mediaList;
    }

    /**
     * 获取指定位置的视频
     */
    public MediaInfo getItem(int position) {
        return mediaList.get(position);
    }

    /**
     * 设置模式
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * 设置视频列表
     */
    public void setMediaList(List<MediaInfo> mediaList) {
        this.mediaList = mediaList;
    }

    /**
     * 选中该项并返回其索引
     */
    public int indexOf(MediaInfo mediaInfo) {
        // A null argument becomes id -1, which matches only an item whose id is -1. When nothing
        // matches, -1 is returned and stored as the selection, so no cell is activated on its next
        // bind.
        int currentId = mediaInfo == null ? -1 : mediaInfo.id;
        return selectPosition(currentId);
    }

    /**
     * 按id选中视频
     */
    public int selectPosition(int currentId) {
        int position = findPositionById(currentId);
        updateSelection(position);
        return position;
    }

    public int findPositionById(int currentId) {
        // Linear scan that returns the first index whose id matches, or -1 when none does.
        for (int i = 0; i < mediaList.size(); i++) {
            if (mediaList.get(i).id == currentId) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 更新勾选状态
     * @param position 当前选中的视频位置
     */
    private void updateSelection(int position) {
        int oldSelectedPosition = selectedPosition;//老的选中位置
        // Skipped when the position is unchanged, so reselecting the same row triggers no rebind.
        if (oldSelectedPosition != position) {//老的选中位置与当前位置不同
            // The field is updated before both notifications, so the rebinds of the new and the
            // old row both see the new selection.
            selectedPosition = position;//当前位置
            notifyItemChanged(selectedPosition);//更新当前位置
            notifyItemChanged(oldSelectedPosition);//更新老的位置
        }
    }
    /**
     * 处理缩略图生成成功或失败的回调.(回调中，item可能已滑动消失)
     */
    class VideoThumbnailCallback implements ImageLoadListener {
        private int position;// item的位置
        private MViewHolder holder;

        public VideoThumbnailCallback(MViewHolder holder) {
            this.holder = holder;
            if (holder != null) {
                // Records the row's position when loading starts; if the holder is recycled, it
                // reports a different position later.
                position = holder.getAdapterPosition();// 当前item的位置
            }
        }

        @Override
        public void onImageLoaded(int i, ImageView imageView, Object o) {
            Logger2.logVerbose(TAG,"onThumbnailComplete"+o);
            //判断是否还是原来这个viewholder
            if (holder != null && holder.getAdapterPosition() == position) {
                ImageLoader2.displayImage(context,"file://"+o,imageView);
            }
        }

        @Override
        public void onImageFailed(ImageView imageView) {
            Logger2.logVerbose(TAG,"onThumbnailError");
            //判断是否还是原来这个viewholder
            if (holder != null && holder.getAdapterPosition() == position) {
                imageView.setBackground(context.getResources().getDrawable(R.mipmap.ic_qdp));
            }
        }
    }

}
