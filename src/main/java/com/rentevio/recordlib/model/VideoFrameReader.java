/*
 * Opens one or more video files as one continuous timeline and returns frame bitmaps at timeline
 * positions. loadSources gives each usable file its own extractor and records where each clip
 * starts. getFrameScaled maps a position to the clip holding it and to a local time, then decodes
 * through decodeFrame, which caches scaled frames by timeline position. The extractor, offset and
 * data lists stay index-aligned, and the frame methods are synchronized. release frees each
 * extractor and recycles cached bitmaps; after that, isReady is false and frame lookups return
 * null.
 */
package com.rentevio.recordlib.model;

import android.graphics.Bitmap;

import com.brivano.core.SVMediaExtractor;
import com.brivano.core.jni.VideoData;
import com.lanmerio.ypcommondefinemodule.util.Logger2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class VideoFrameReader {
    private static final String TAG = VideoFrameReader.class.getSimpleName();

    private List<SVMediaExtractor> extractors;

    /**
     * Timeline offset at which each clip begins, at the same index as its extractor and VideoData.
     */
    private List<Long> clipStarts;

    private List<VideoData> videoData;

    private ConcurrentHashMap<Long, Bitmap> frameCache;

    /**
     * Requested size string, such as 270x480, for each cached key; a cached bitmap is reused only
     * when this matches the current request.
     */
    private ConcurrentHashMap<Long, String> frameCacheSizes;

    private long totalDuration;

    private int frameWidth;

    private int frameHeight;

    private int rotation;
    /**
     * Once 30 frames are held, new frames are returned without being stored, and no entry is
     * evicted.
     */
    private final int maxCacheSize = 30;

    public VideoFrameReader(String source){
        List<String> sources = new ArrayList<>();
        sources.add(source);
        loadSources(sources);
    }

    public VideoFrameReader(List<String> sources){
        loadSources(sources);
    }

    private void loadSources(List<String> sources){

        if (sources != null && sources.size() > 0){

            if (extractors == null){
                extractors = new ArrayList<>();
                clipStarts = new ArrayList<>();
                videoData = new ArrayList<>();
                frameCache = new ConcurrentHashMap<>();
                frameCacheSizes = new ConcurrentHashMap<>();
            }

            totalDuration = 0;
            for (int i = 0; i < sources.size(); i++){

                String source = sources.get(i);

                // Null or empty paths, files the extractor fails to open (an exception leaves data
                // null), and files without a positive duration are skipped and take no slot on the
                // timeline.
                if (source == null || source.isEmpty()){
                    continue;
                }
                SVMediaExtractor extractor = new SVMediaExtractor();

                VideoData data = null;
                try {
                    data = extractor.setDataSource(source);
                }catch (Exception e){}

                if (data == null){
                    continue;
                }

                long mDuration = data.getDuration();

                if (mDuration <= 0){
                    continue;
                }

                // Only the first usable file sets the frame dimensions and rotation; later files
                // do not change them.
                if (videoData.isEmpty()){
                    setDimensions(data.getWidth(),
                            data.getHeight(),
                            (int)data.getRotate());
                }

                extractors.add(extractor);

                // For durations 3000 and 2000, the offsets become 0 and 3000 and totalDuration
                // ends at 5000.
                clipStarts.add(totalDuration);

                videoData.add(data);

                totalDuration += mDuration;
            }
        }
    }

    private void setDimensions(int width, int height, int rotation){
        this.frameWidth = width;
        this.frameHeight = height;
        this.rotation = rotation;

        // swap width and height for 90 / 270 degree rotation
        if (rotation % 90 == 0){
            // Odd quarter turns swap and even ones don't, so 1920x1080 at 90 degrees becomes 1080
            // wide by 1920 high, which the default scaling then uses.
            if (((rotation/90)&1) != 0){
                int t = frameWidth;
                frameWidth = frameHeight;
                frameHeight = t;
            }
        }

    }

    public boolean isReady(){
        // Ready only when at least one clip is loaded and the extractor and offset lists have
        // equal length.
        if (extractors == null || clipStarts == null || extractors.size() != clipStarts.size() || extractors.size() <= 0){
            return false;
        }
        return true;
    }

    public synchronized Bitmap getFrame(long pos){
        return getFrameScaled(pos, -1, -1, false);
    }

    /**
     * With exactSize true, -1 by -1 goes to the extractor unchanged and the cache is skipped; the
     * other overload takes the cached, default-scaled path.
     */
    public synchronized Bitmap getFrame(long pos, boolean exactSize){
        return getFrameScaled(pos, -1, -1, exactSize);
    }


    /**
     *
     * compute target size, scaled to width 270 when no size is given
     *
     * */
    private int[] computeTargetSize(int width, int height){
        int[] size = new int[2];
        // Only the no-size case is scaled: 1080x1920 gives height (1920/1080)*270 = 480 and width
        // 270. Frames 270 wide or narrower, and any explicit size, pass through as given,
        // including -1.
        if (width == -1 && height == -1 && frameWidth > 270){
            height = (int) ((frameHeight*1.0 / frameWidth) * 270);
            width = 270;
        }
        size[0] = width;
        size[1] = height;
        return size;
    }

    /**
     *
     * get frame bitmap
     *
     * */
    public synchronized Bitmap getFrameScaled(long pos, int targetWidth, int targetHeight, boolean exactSize){

        Bitmap frame;

        if (!isReady()){
            return null;
        }

        if (pos > totalDuration || totalDuration < 0 || extractors == null){
            return null;
        }

        // Finds the first clip that starts after pos and steps back one; if none does, the last
        // clip is used. With offsets 0 and 3000, pos 1000 maps to clip 0 at local 1000, and pos
        // 3500 maps to clip 1 at 500.
        int clipPos = extractors.size() - 1;

        for (int i = 0; i < extractors.size(); i++){
            if (clipStarts.get(i) > pos){
                clipPos = i - 1;
                break;
            }
        }

        Logger2.logVerbose(TAG, "getFrameBitmap Begin time: "+pos);
        try{
            // Exact-size requests skip computeTargetSize and the cache; any decoding exception is
            // logged and yields a null frame.
            if (exactSize){
                frame = decodeFrame(extractors.get(clipPos), pos - clipStarts.get(clipPos), targetWidth, targetHeight, false);
            }else {
                int[] size = computeTargetSize(targetWidth, targetHeight);
                frame = decodeFrame(extractors.get(clipPos), pos - clipStarts.get(clipPos), size[0], size[1], true);
            }

        }catch (Exception e){
            Logger2.logWarn(TAG, "getFrameBitmap time: "+pos);
            frame = null;
        }

        Logger2.logVerbose(TAG, "getFrameBitmap end time: "+pos);
        return frame;
    }

    private Bitmap decodeFrame(SVMediaExtractor extractor, long startTime,
                                   int targetWidth, int targetHeight, boolean needCache){

        Bitmap frame;

        if (!needCache){
            frame = extractor.getFrameBitmap(startTime, targetWidth, targetHeight);
        }else{
            // The cache is keyed by position on the timeline, with the requested size stored
            // alongside each entry.
            long key = clipStarts.get(extractors.indexOf(extractor)) + startTime;
            // The key adds the clip's offset to the local time, so clip 1 at local 500 with offset
            // 3000 is stored under 3500.
            String sizeKey = targetWidth + "x" + targetHeight;
            // A hit needs a stored entry with a matching size. A recycled bitmap counts as a miss
            // and is decoded again, replacing the entry only while under the cap.
            frame = sizeKey.equals(frameCacheSizes.get(key)) ? frameCache.get(key) : null;
            if (frame == null || frame.isRecycled()){
                frame = extractor.getFrameBitmap(startTime, targetWidth, targetHeight);
                if (frameCache.size() < maxCacheSize){
                    frameCache.put(key, frame);
                    frameCacheSizes.put(key, sizeKey);
                }
            }
        }

        return frame;
    }

    public long getTotalDuration(){
        return !isReady() ? 0 : totalDuration;
    }

    /**
     * Cleanup runs only when at least one extractor exists. Bitmaps handed out from the cache are
     * recycled here too, so callers must not draw them after release.
     */
    public void release(){
        if (extractors != null && extractors.size() > 0){
            for (int i = 0; i < extractors.size(); i++){
                SVMediaExtractor extractor = extractors.get(i);
                if (extractor != null){
                    extractor.release();
                }
            }
            extractors = null;
            if (frameCache != null){
                for (Map.Entry<Long, Bitmap> entry : frameCache.entrySet()){
                    Bitmap bitmap = entry.getValue();
                    if (bitmap != null && !bitmap.isRecycled()){
                        bitmap.recycle();
                    }
                }
                frameCache.clear();
                frameCache = null;
                frameCacheSizes.clear();
                frameCacheSizes = null;
            }
        }
    }
}
