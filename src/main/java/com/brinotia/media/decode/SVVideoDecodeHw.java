/*
 * Decodes an H.264 file with an Android MediaCodec that draws onto the given Surface, fed frame by
 * frame from a native reader. startDecode must succeed first: it opens the reader, configures the
 * codec from the stream's size, rate and SPS/PPS, and sets mIsStart. Each decodeVideo call then
 * queues at most one read frame and releases at most one decoded buffer. It does this through
 * deques of input indices, output indices and pending pts, which seek flushes and stopDecode
 * clears. In interceptor mode read frames go to the callback instead of the codec.
 */
package com.brinotia.media.decode;

import android.annotation.TargetApi;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.view.Surface;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.Collections;

@TargetApi(16)
class SVVideoDecodeHw implements SVVideoDecode {

    /**
     * Zero timeout makes a dequeue call poll and return at once instead of blocking.
     */
    private static final int TIME_OUT = 0;
    private final static String MIME = "video/avc";

    private final Surface mSurface;
    /**
     * Reused for every read: the native reader fills it with the next compressed frame, its size,
     * its ms pts and a status, 0 for data or -7 for end of stream.
     */
    private final SVVideoDecodeResult mVideoReadResult = new SVVideoDecodeResult();
    private final SVVideoDecodeResult mVideoDecodeResult = new SVVideoDecodeResult();
    private final SVVideoReadJni mVideoReadJni;
    private long mVideoReadId;
    private boolean mIsStart;
    /**
     * Codec input indices already dequeued but not yet used; one is removed per read frame or
     * end-of-stream marker.
     */
    private ArrayDeque<Integer> mAvailableInputBuffers;
    /**
     * Indices of decoded output buffers still held here; each decodeVideo call releases the oldest
     * one.
     */
    private ArrayDeque<Integer> mAvailableOutputBuffers;
    /**
     * Gets one entry per frame queued to the codec and loses one per frame released, so it pairs
     * outputs with pts.
     */
    private ArrayDeque<Long> mPresentationTimeUs;
    private MediaCodec mVideoMediaCodec;
    private VideoDecodeCallback mCallback;
    private ByteBuffer[] mInputBuffers;
    /**
     * Pts of the last released frame, compared with the reader's pts to tell end of stream from
     * output that is simply not ready yet.
     */
    private long mLastFrameTimestamp;
    private int mFrameRate = 0;
    /**
     * Passed to releaseOutputBuffer; seek turns it off so frames decoded on the way to the target
     * are dropped, not shown.
     */
    private boolean mRender = true;
    /**
     * When true, read frames go to the callback, the codec gets no input and decodeVideo returns
     * the read result.
     */
    private boolean mInterceptor = false;
    private boolean mCancelSeek = false;

    /**
     * Creates the native reader handle at once, so every instance needs release(); the codec is
     * only created in startDecode.
     */
    SVVideoDecodeHw(VideoDecodeCallback callback, Surface surface) {
        this.mLastFrameTimestamp = 0;
        this.mPresentationTimeUs = new ArrayDeque<>();
        this.mCallback = callback;
        this.mVideoReadJni = new SVVideoReadJni();
        mVideoReadId = mVideoReadJni.create();
        this.mSurface = surface;
    }

    /**
     * Sends SPS, then PPS, to the callback as two calls with pts 0, only in interceptor mode, so
     * the receiver has both before any frame.
     */
    private void callbackSpsPps(VideoInfo videoInfo) {
        if (mCallback != null && mInterceptor) {
            mCallback.videoDecodeCallback(videoInfo.getSps(), videoInfo.getSps().length, 0);
        }

        if (mCallback != null && mInterceptor) {
            mCallback.videoDecodeCallback(videoInfo.getPps(), videoInfo.getPps().length, 0);
        }
    }

    /**
     * Returns 0 on success or when already started (the call is then ignored), -4010 when the
     * reader gives no info or a zero size, and -4001 if any step throws.
     */
    @Override
    public synchronized int startDecode(String path) {
        int result = 0;
        try {
            if (mIsStart) {
                Log.e("SVMediaDecodeHw is start decode: " + path);
            } else {
                VideoInfo videoInfo = mVideoReadJni.startRead(mVideoReadId, path);
                if (videoInfo == null || videoInfo.getWidth() == 0 || videoInfo.getHeight() == 0) {
                    Log.e("SVMediaDecodeHw start read error: " + videoInfo + " or width and height == 0");
                    result = -4010;
                } else {
                    mFrameRate = (int) videoInfo.getFrameRate();
                    if (mCallback != null) {
                        mInterceptor = mCallback.decodeInterceptor();
                        Log.i("SVMediaDecodeHw interceptor decode = " + mInterceptor);
                        //sps pps
                        callbackSpsPps(videoInfo);
                    }

                    Log.e("SVMediaDecodeHw configure mediaCode width "
                            + videoInfo.getWidth() + " x " + videoInfo.getHeight()
                            + " fps: " + videoInfo.getFrameRate()
                            + " duration = " + videoInfo.getDuration()
                            + " rotate: " + videoInfo.getRotate()
                            + " " + this);
                    mVideoMediaCodec = MediaCodec.createDecoderByType(MIME);
                    MediaFormat mediaFormat = MediaFormat.createVideoFormat(MIME, videoInfo.getWidth(), videoInfo.getHeight());
                    mediaFormat.setInteger(MediaFormat.KEY_WIDTH, videoInfo.getWidth());
                    mediaFormat.setInteger(MediaFormat.KEY_HEIGHT, videoInfo.getHeight());
                    mediaFormat.setFloat(MediaFormat.KEY_FRAME_RATE, (float) videoInfo.getFrameRate());
                    // Asks for input buffers of one byte per pixel, e.g. 1280 x 720 requests
                    // 921600 bytes.
                    mediaFormat.setLong(MediaFormat.KEY_MAX_INPUT_SIZE, videoInfo.getWidth() * videoInfo.getHeight());

                    // SPS and PPS become csd-0 and csd-1, the codec-specific data an H.264 decoder
                    // needs before the first frame; a null array leaves its key unset.
                    if (videoInfo.getSps() != null) {
                        mediaFormat.setByteBuffer("csd-0", ByteBuffer.wrap(videoInfo.getSps()));
                    }
                    if (videoInfo.getPps() != null) {
                        mediaFormat.setByteBuffer("csd-1", ByteBuffer.wrap(videoInfo.getPps()));
                    }

                    // With the Surface set, a decoded frame is drawn when its buffer is released
                    // with render true.
                    mVideoMediaCodec.configure(mediaFormat, mSurface, null, 0);
                    mVideoMediaCodec.start();
                    mInputBuffers = mVideoMediaCodec.getInputBuffers();
                    mAvailableOutputBuffers = new ArrayDeque<>(mVideoMediaCodec.getInputBuffers().length);
                    mAvailableInputBuffers = new ArrayDeque<>(mVideoMediaCodec.getOutputBuffers().length);

                    mIsStart = true;
                    Log.i("SVVideoDecodeHw video start decode");
                }
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            Log.e("SVMediaDecodeHw startDecode error: " + e.getMessage() + " " + android.util.Log.getStackTraceString(e));
            result = -4001;
        }
        return result;
    }

    /**
     * Repositions the reader to startTime in ms; with isPrecise and a positive time it then
     * decodes without rendering until a frame lands within one frame duration of the target.
     */
    @Override
    public void seek(long startTime, boolean isPrecise) {
        if (!mIsStart) {
            Log.e("SVVideoDecodeHw seek is not start");
        } else {
            Log.i("SVVideoDecodeHw seek start = " + startTime + " isPrecise = " + isPrecise + " " + this);
            //drain all buffers
            int index;
            if (!mAvailableInputBuffers.isEmpty()) {
                index = mAvailableInputBuffers.remove();
                mVideoMediaCodec.queueInputBuffer(index, 0, 0, 0, 0);
            }
            if (mAvailableOutputBuffers != null) {
                while (!mAvailableOutputBuffers.isEmpty() && mVideoMediaCodec != null) {
                    index = mAvailableOutputBuffers.remove();
                    mVideoMediaCodec.releaseOutputBuffer(index, false);
                }
            }
            MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
            // Drains whatever output is ready; -1 (try again later) ends the loop, other negative
            // statuses just loop again.
            while (true) {
                index = mVideoMediaCodec.dequeueOutputBuffer(bufferInfo, 0);
                if (index == -1) {
                    break;
                }
                if (index >= 0) {
                    mVideoMediaCodec.releaseOutputBuffer(index, false);
                }
            }

            // Flush invalidates every index held so far, so the queues and pending pts are cleared
            // right after it, before the reader moves.
            mVideoMediaCodec.flush();
            mAvailableInputBuffers.clear();
            mAvailableOutputBuffers.clear();
            mPresentationTimeUs.clear();
            mVideoDecodeResult.reset();

            mVideoReadJni.seek(mVideoReadId, startTime);
            long duration = 0;
            // Frame duration in ms by integer division, e.g. 30 fps gives 33 and 24 fps gives 41.
            if (mFrameRate > 0) {
                duration = 1000 / mFrameRate;
            }
            if (isPrecise) {
                if (startTime > 0) {
                    mRender = false;
                    // Each pass reads and decodes one frame; with startTime 1000 at 30 fps it
                    // stops at the first released frame with pts at least 967, or on stop, cancel,
                    // -7, -4019 or another read status.
                    do {
                        decodeVideo();
                    } while (startTime > (mVideoDecodeResult.getPts() + duration)
                            && mVideoMediaCodec != null
                            && mIsStart
                            && !mCancelSeek
                            && mVideoDecodeResult.getResult() != -7
                            && mVideoDecodeResult.getResult() != -4019
                            && (mVideoReadResult.getResult() == 0 || mVideoReadResult.getResult() == -7
                                || mVideoReadResult.getResult() == -1));
                }
            }
            mRender = true;
        }
    }

    @Override
    public void cancelSeek(boolean isCancel){
        // Only the hardware precise-seek loop reads this flag; it stays set until this is called
        // with false.
        mCancelSeek = isCancel;
    }

    /**
     * Reads one frame when a codec input index is free or in interceptor mode, queues it in normal
     * mode, and queues an empty end-of-stream buffer on -7; exceptions are logged and swallowed.
     */
    private void readVideo() {
        try {
            if ((mAvailableInputBuffers != null && !mAvailableInputBuffers.isEmpty())||mInterceptor) {
                mVideoReadJni.readVideo(mVideoReadId, mVideoReadResult);
                // In interceptor mode each read frame goes to the callback with its ms pts.
                if (mCallback != null && mVideoReadResult.getH264() != null && mInterceptor) {
                    mCallback.videoDecodeCallback(mVideoReadResult.getH264(),
                            mVideoReadResult.getH264().length, mVideoReadResult.getPts());
                }

                Log.i("SVVideoDecodeHw read video " + mVideoReadResult.toString());
                if (!mAvailableInputBuffers.isEmpty() && mVideoMediaCodec != null) {
                    int index = mAvailableInputBuffers.remove();
                    if (mVideoReadResult.getResult() == 0) {
                        ByteBuffer buff = mInputBuffers[index];
                        ((Buffer) buff).clear();
                        buff.put(mVideoReadResult.getH264(), 0, mVideoReadResult.getSize());
                        Log.i("SVVideoDecodeHw queueInputBuffer index = " + index + " pts = " + (1000 * mVideoReadResult.getPts()));
                        // Pts times 1000 because MediaCodec takes microseconds, e.g. 40 ms becomes
                        // 40000.
                        mVideoMediaCodec.queueInputBuffer(index, 0, mVideoReadResult.getSize(), 1000 * mVideoReadResult.getPts(), 0);
                        // Stores the ms pts in queue order; decodeVideo pairs each output buffer
                        // with the smallest entry and does not use the codec's presentationTimeUs.
                        mPresentationTimeUs.add(mVideoReadResult.getPts());
                    }
                    if (mVideoReadResult.getResult() == -7) {
                        // End of stream -- send empty frame with EOS flag set.
                        mVideoMediaCodec.queueInputBuffer(index, 0, 0, 0L, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                    }
                }
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            Log.e("read video " + e.getMessage() + " " + android.util.Log.getStackTraceString(e));
        }
    }

    private void update() {
        int index;

        while (true) {
            index = mVideoMediaCodec.dequeueInputBuffer(TIME_OUT);
            if (index == -1) {
                break;
            }
            mAvailableInputBuffers.add(index);
        }

        MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
        while (true) {
            index = mVideoMediaCodec.dequeueOutputBuffer(bufferInfo, TIME_OUT);
            switch (index) {
                case -1:
                    return;
                case -2:
                    continue;
                case -3:
                    mAvailableOutputBuffers.clear();
                    continue;
                default:
                    if (index >= 0) {
                        mAvailableOutputBuffers.add(index);
                    }
                    continue;
            }
        }
    }

    /**
     * Collects free input indices, reads one frame, gathers every ready output index, then
     * releases the oldest held buffer with the smallest pending pts and sets result 0; otherwise
     * -4009 (not ready), -7 (end) or -4019 (exception).
     */
    @Override
    public SVVideoDecodeResult decodeVideo() {
        if (!mIsStart) {
            Log.e("SVVideoDecodeHw is not start");
            return mVideoDecodeResult;
        } else {
            try {
                Log.d("SVVideoDecodeHw decodeVideo " + this);
                if (!mInterceptor && mVideoMediaCodec != null) {
                    int inputIndex = mVideoMediaCodec.dequeueInputBuffer(0);
                    while (inputIndex != -1) {
                        mAvailableInputBuffers.add(inputIndex);
                        inputIndex = mVideoMediaCodec.dequeueInputBuffer(0);
                    }
                }
                readVideo();
                MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
                if (mVideoMediaCodec != null && !mInterceptor) {
                    int status = mVideoMediaCodec.dequeueOutputBuffer(bufferInfo, 0);
                    while (status != MediaCodec.INFO_TRY_AGAIN_LATER) {
                        if (status == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                            Log.i("decode output buffers changed");
                            mVideoDecodeResult.setResult(-4015);
                        } else if (status == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                            Log.i("decode output format changed: " + mVideoMediaCodec.getOutputFormat());
                            mVideoDecodeResult.setResult(-4016);
                        } else if (status < 0) {
                            Log.i("unexpected result from decoder.dequeueOutputBuffer: " + status);
                            mVideoDecodeResult.setResult(-4018);
                        } else {
                            //release after decode one by one and note same index
                            Log.i("decode index = " + status);
                            mAvailableOutputBuffers.add(status);
                        }
                        status = mVideoMediaCodec.dequeueOutputBuffer(bufferInfo, 0);
                    }

                    // End of stream is reported only when the reader returned -7 and the last
                    // released pts is at or past the reader's pts.
                    if (mAvailableOutputBuffers.isEmpty() || mPresentationTimeUs.isEmpty()) {
                        mVideoDecodeResult.setResult(
                                (mVideoReadResult.getResult() == -7) //-7 end of stream
                                        && (mLastFrameTimestamp >= mVideoReadResult.getPts())
                                        ? -7 : -4009
                        );
                    } else {
                        // Frames enter in decode order but leave in display order, so the smallest
                        // pending pts matches the next output; e.g. queued 0, 66, 33 gives the
                        // next two outputs 0 and 33.
                        final long pts = Collections.min(mPresentationTimeUs);
                        mPresentationTimeUs.remove(pts);
                        int index = mAvailableOutputBuffers.remove();
                        Log.i("outputStatus = " + index + " pts = " + mVideoDecodeResult.getPts()
                                + " presentationTimeUs = " + bufferInfo.presentationTimeUs
                                + " poll = " + pts);
                        mLastFrameTimestamp = pts;
                        mVideoDecodeResult.setPts(pts);
                        mVideoDecodeResult.setResult(0);
                        // Render true draws the frame on the Surface; false discards it, as during
                        // a precise seek.
                        mVideoMediaCodec.releaseOutputBuffer(index, mRender);
                    }

                }
            } catch (Exception e) {

                ThrowableExtension.printStackTrace(e);
                Log.e("decode video error " + e.getMessage() + " " + android.util.Log.getStackTraceString(e));
                mVideoDecodeResult.setResult(-4019);
            }

            return mInterceptor ? mVideoReadResult : mVideoDecodeResult;
        }
    }

    /**
     * Stops and releases the codec, stops the reader's stream and clears all queues, but keeps the
     * native handle so startDecode can run again; when not started it only resets the last
     * timestamp.
     */
    @Override
    public synchronized void stopDecode() {
        mLastFrameTimestamp = 0;
        if (mIsStart) {
            mIsStart = false;
            Log.i("SVMediaDecodeHw video stop decode");
            try {
                mVideoMediaCodec.stop();
                mVideoMediaCodec.release();
                mVideoMediaCodec = null;
                mPresentationTimeUs.clear();
                mAvailableInputBuffers.clear();
                mAvailableOutputBuffers.clear();
                mVideoReadJni.stopRead(mVideoReadId);
                mVideoReadResult.reset();
                mVideoDecodeResult.reset();
                Log.i("SVMediaDecodeHw release MediaCodec " + this);
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
                Log.e("SVMediaDecodeHw stopDecode error: " + e.getMessage() + " " + android.util.Log.getStackTraceString(e));
            }
        }
    }

    /**
     * Frees the native reader handle and zeroes the id; the codec is left to stopDecode.
     */
    @Override
    public synchronized void release() {
        Log.i("SVMediaDecodeHw release " + this);
        mVideoReadJni.release(mVideoReadId);
        mVideoReadId = 0;
    }

    @Override
    public String toString() {
        return "mLastFrameTimestamp = " + mLastFrameTimestamp
                + " readResult = " + mVideoReadResult.toString()
                + " decodeResult = " + mVideoDecodeResult;
    }
}
