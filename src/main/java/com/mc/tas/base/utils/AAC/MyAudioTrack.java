package com.mc.tas.base.utils.AAC;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioTrack;
import android.util.Log;

/**
 * Streams PCM to the speaker through an {@link AudioTrack} in stream mode.
 * Call {@link #init()} once, feed decoded frames with {@link #playAudioTrack(byte[], int, int)},
 * and {@link #release()} at the end.
 */
public class MyAudioTrack {
    private static final String TAG = "MyAudioTrack";

    private final int mFrequency;
    private final int mChannel;
    private final int mSampBit;
    private AudioTrack mAudioTrack;

    /**
     * @param frequency sample rate in Hz, e.g. 48000
     * @param channel   AudioFormat.CHANNEL_OUT_*
     * @param sampbit   AudioFormat.ENCODING_PCM_*
     */
    public MyAudioTrack(int frequency, int channel, int sampbit) {
        this.mFrequency = frequency;
        this.mChannel = channel;
        this.mSampBit = sampbit;
    }

    /** Creates the track (releasing any earlier one) and starts it playing. */
    public void init() {
        if (mAudioTrack != null) {
            release();
        }
        int minBufSize = AudioTrack.getMinBufferSize(mFrequency, mChannel, mSampBit);
        if (minBufSize <= 0) {
            Log.e(TAG, "unsupported format: " + mFrequency + "Hz channel " + mChannel + " encoding " + mSampBit);
            return;
        }
        try {
            mAudioTrack = new AudioTrack.Builder()
                    .setAudioAttributes(new AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE)
                            .build())
                    .setAudioFormat(new AudioFormat.Builder()
                            .setSampleRate(mFrequency)
                            .setChannelMask(mChannel)
                            .setEncoding(mSampBit)
                            .build())
                    .setBufferSizeInBytes(minBufSize * 2)
                    .setTransferMode(AudioTrack.MODE_STREAM)
                    .build();
            mAudioTrack.play();
        } catch (IllegalArgumentException | IllegalStateException | UnsupportedOperationException e) {
            Log.e(TAG, "init failed: " + e);
            mAudioTrack = null;
        }
    }

    /** Writes len bytes of PCM from data[offset]; blocks until the track has taken them. */
    public void playAudioTrack(byte[] data, int offset, int len) {
        if (mAudioTrack == null || data == null || len <= 0) {
            return;
        }
        try {
            mAudioTrack.write(data, offset, len);
        } catch (IllegalStateException e) {
            Log.e(TAG, "write failed: " + e);
        }
    }

    /** Stops playback and frees the track. */
    public void release() {
        if (mAudioTrack == null) {
            return;
        }
        try {
            if (mAudioTrack.getState() == AudioTrack.STATE_INITIALIZED) {
                mAudioTrack.stop();
            }
        } catch (IllegalStateException ignored) {
        }
        mAudioTrack.release();
        mAudioTrack = null;
    }
}
