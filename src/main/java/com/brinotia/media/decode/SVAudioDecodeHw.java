/*
 * Decodes AAC audio with Android's MediaCodec, using SVAudioReadJni as the native reader that
 * opens the file and supplies AAC packets. startDecode opens the file, then builds and starts the
 * codec from the reported sample rate and channel count. decodeAudio has the reader fill the
 * shared result, queues its AAC bytes and copies out any PCM that is ready. audioReadCallback
 * decodes a packet handed to it and passes the PCM to the stored AudioDecodeCallback. stopDecode
 * stops the reader and frees the codec.
 */
package com.brinotia.media.decode;

import android.annotation.TargetApi;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

@TargetApi(16)
class SVAudioDecodeHw implements SVAudioDecode, SVAudioReadJni.AudioReadCallback {
    private static final String MIME = "audio/mp4a-latm";
    /**
     * AAC sampling frequency table, highest rate first; a rate's position in it is the index
     * written into csd-0.
     */
    private static final int[] AAC_SAMPLE_RATES = {96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050, 16000, 12000, 11025, 8000, 7350};

    private MediaCodec mAudioMediaCodec;
    private MediaCodec.BufferInfo mBufferInfo = new MediaCodec.BufferInfo();
    /**
     * Every decodeAudio call returns this same object and the next call overwrites it, so callers
     * must copy anything they want to keep.
     */
    private final SVAudioDecodeResult mAudioDecodeResult = new SVAudioDecodeResult();

    private boolean mStart = false;
    private final SVAudioReadJni mAudioReadJni;
    private long mAudioReadId;
    private final AudioDecodeCallback mAudioDecodeCallback;


    SVAudioDecodeHw(AudioDecodeCallback callback) {
        mAudioDecodeCallback = callback;
        mAudioReadJni = new SVAudioReadJni(this);
        mAudioReadId = mAudioReadJni.create();
    }

    @Override
    public synchronized AudioInfo startDecode(String filePath) {
        try {
            if (!mStart) {
              AudioInfo audioInfo = mAudioReadJni.startRead(mAudioReadId, filePath);
                if (audioInfo != null && audioInfo.getSampleRate() != 0 && audioInfo.getChannelCount() != 0) {
                    mAudioMediaCodec = MediaCodec.createDecoderByType(MIME);

                    MediaFormat mediaFormat = MediaFormat.createAudioFormat(MIME,audioInfo.getSampleRate(), audioInfo.getChannelCount());
                    mediaFormat.setInteger(MediaFormat.KEY_SAMPLE_RATE, audioInfo.getSampleRate());
                    mediaFormat.setInteger(MediaFormat.KEY_CHANNEL_COUNT, audioInfo.getChannelCount());
                    // Tells the codec that each input packet starts with an ADTS header.
                    mediaFormat.setInteger(MediaFormat.KEY_IS_ADTS, 1);
                    mediaFormat.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);

                    // AudioSpecificConfig: AAC LC (2), the file's sampling frequency index and
                    // channel count; 48 kHz stereo gives 0x11 0x90.
                    int freqIndex = 0;
                    // Stops at the first rate not above the file's rate. So 45000 Hz maps to index
                    // 4 (44100), and any rate below 7350 stops at the last index, 12.
                    while (freqIndex < AAC_SAMPLE_RATES.length - 1 && AAC_SAMPLE_RATES[freqIndex] > audioInfo.getSampleRate()) {
                        freqIndex++;
                    }
                    ByteBuffer csd0 = ByteBuffer.wrap(new byte[] {(byte) ((2 << 3) | (freqIndex >> 1)),
                            (byte) (((freqIndex & 1) << 7) | (audioInfo.getChannelCount() << 3))});
                    mediaFormat.setByteBuffer("csd-0", csd0);

                    mAudioMediaCodec.configure(mediaFormat, null, null, 0);
                    mAudioMediaCodec.start();
                    // Set only after the codec has started, so a setup that failed at codec
                    // creation can be retried with another startDecode call.
                    mStart = true;

                    return audioInfo;
                }
            }
        } catch (IOException e) {
            ThrowableExtension.printStackTrace(e);
        }
        return null;
    }

    @Override
    public void seek(long pts, boolean fastSeek) {
        // Every seek repositions the reader, including one to the position seeked before.
        mAudioReadJni.seek(mAudioReadId, pts, fastSeek);
    }

    @Override
    public SVAudioDecodeResult decodeAudio() {
        try {
            mAudioReadJni.readAudio(mAudioReadId, mAudioDecodeResult);
            // When no output is ready, the result's pcm is emptied and its size set to 0.
            if (mAudioDecodeResult.getResult() == 0) {
                // A timeout of 0 makes both dequeue calls return at once; a negative index means
                // no buffer was free, and that step is skipped.
                int inputBufferIndex = mAudioMediaCodec.dequeueInputBuffer(0);
                if (inputBufferIndex >= 0) {
                    ByteBuffer buffer = mAudioMediaCodec.getInputBuffers()[inputBufferIndex];
                    ((Buffer) buffer).clear();
                    buffer.put(mAudioDecodeResult.getAac());
                    // The pts is multiplied by 1000 to give queueInputBuffer its presentation time
                    // in microseconds; a pts of 40 is sent as 40000.
                    mAudioMediaCodec.queueInputBuffer(inputBufferIndex, 0,
                            mAudioDecodeResult.getAacSize(), mAudioDecodeResult.getPts() * 1000, 0);
                }

                int outputBufferIndex = mAudioMediaCodec.dequeueOutputBuffer(mBufferInfo, 0);
                if (outputBufferIndex >= 0) {
                    ByteBuffer buffer = mAudioMediaCodec.getOutputBuffers()[outputBufferIndex];

                    // The array length is offset plus size, and the copy starts at offset; with
                    // offset 0 and size 4096, it holds the 4096 decoded bytes.
                    int size = mBufferInfo.offset + mBufferInfo.size;
                    ((Buffer) buffer).position(mBufferInfo.offset);
                    byte[] pcm = new byte[size];

                    buffer.get(pcm);
                    mAudioMediaCodec.releaseOutputBuffer(outputBufferIndex, false);

                    mAudioDecodeResult.setPcm(pcm);
                    mAudioDecodeResult.setPcmSize(size);
                } else {
                    mAudioDecodeResult.setPcm(new byte[0]);
                    mAudioDecodeResult.setPcmSize(0);
                }
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return mAudioDecodeResult;
    }

    @Override
    public synchronized void stopDecode() {
        try {
            // Clearing mStart first lets a later startDecode build a new codec even if stopping
            // throws.
            if (mStart) {
                mStart = false;
                mAudioReadJni.stopRead(mAudioReadId);
                mAudioMediaCodec.stop();
                mAudioMediaCodec.release();
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    @Override
    public synchronized void release() {
        // The codec is freed only in stopDecode, so that call must come first for the codec to be
        // released.
        mAudioReadJni.release(mAudioReadId);
        mAudioReadId = 0;
    }

    @Override
    public void audioReadCallback(byte[] aac, int aacSize, long pts) {
        // Empty or null packets are ignored.
        if (aacSize > 0 && aac != null) {
            try {
                int inputBufferIndex = mAudioMediaCodec.dequeueInputBuffer(0);
                if (inputBufferIndex >= 0) {
                    ByteBuffer buffer = mAudioMediaCodec.getInputBuffers()[inputBufferIndex];
                    ((Buffer) buffer).clear();
                    buffer.put(aac);
                    mAudioMediaCodec.queueInputBuffer(inputBufferIndex, 0,
                            aacSize, pts, 0);
                }

                int outputBufferIndex = mAudioMediaCodec.dequeueOutputBuffer(mBufferInfo, 0);
                if (outputBufferIndex >= 0) {
                    ByteBuffer buffer = mAudioMediaCodec.getOutputBuffers()[outputBufferIndex];

                    int size = mBufferInfo.offset + mBufferInfo.size;
                    ((Buffer) buffer).position(mBufferInfo.offset);
                    ((Buffer) buffer).limit(size);
                    byte[] pcm = new byte[size];

                    buffer.get(pcm);
                    mAudioMediaCodec.releaseOutputBuffer(outputBufferIndex, true);

                    // The PCM is reported with the pts of the packet passed in, not the codec's
                    // output time.
                    mAudioDecodeCallback.audioDecodeCallback(pcm, size, pts);
                }
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
    }
}
