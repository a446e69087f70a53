/*
 * Decodes ADTS-framed AAC audio with a platform MediaCodec and plays the resulting PCM through a
 * MyAudioTrack. prepare, which start simply calls, must run before decode because it creates both
 * the player and the codec. Each decode call then feeds one chunk in and drains every output
 * buffer that is ready at that moment into the player. stop releases both. The codec is set to
 * 48000 Hz stereo, matching the 16-bit stereo player built in the same method, so the two
 * constants feed both objects and must change together.
 */
package com.mc.tas.base.utils.AAC;

import android.media.AudioFormat;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import java.io.IOException;
import java.nio.ByteBuffer;

public class AACDecoderUtil {
    private static final String TAG = "AACDecoderUtil";
    /**
     * Used for both the codec format and the player, so decoded PCM plays back at the rate it was
     * decoded at.
     */
    private static final int KEY_SAMPLE_RATE = 48000;
    private static final int KEY_CHANNEL_COUNT = 2;
    private MediaCodec mDecoder;//解码器

    private MyAudioTrack mPlayer;
    private int count = 0;


    public void start() {
        prepare();
    }

    public boolean prepare() {
        // The player is built before the codec, so when codec creation throws, prepare returns
        // false with the player already initialized; stop still releases it.
        mPlayer = new MyAudioTrack(KEY_SAMPLE_RATE, AudioFormat.CHANNEL_OUT_STEREO, AudioFormat.ENCODING_PCM_16BIT);
        mPlayer.init();
        try {
            mDecoder = MediaCodec.createDecoderByType("audio/mp4a-latm");
            MediaFormat mediaFormat = new MediaFormat();
            mediaFormat.setString(MediaFormat.KEY_MIME, "audio/mp4a-latm");
            mediaFormat.setInteger(MediaFormat.KEY_CHANNEL_COUNT, KEY_CHANNEL_COUNT);
            mediaFormat.setInteger(MediaFormat.KEY_SAMPLE_RATE, KEY_SAMPLE_RATE);
            mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, 128000);
            mediaFormat.setInteger(MediaFormat.KEY_IS_ADTS, 1);  // 1-ADTS 0-ADIF
            mediaFormat.setInteger(MediaFormat.KEY_AAC_PROFILE,
                    MediaCodecInfo.CodecProfileLevel.AACObjectLC);
            // These bytes are handed to the codec unchanged as its csd-0 codec-specific data, next
            // to the format keys above.
            byte[] data = new byte[]{(byte) 0x11, (byte) 0x90};
            ByteBuffer csd0 = ByteBuffer.wrap(data);
            mediaFormat.setByteBuffer("csd-0", csd0);
            mDecoder.configure(mediaFormat, null, null, 0);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        if (mDecoder == null) {
            return false;
        }
        mDecoder.start();
        return true;
    }

    /**
     * Both dequeue calls use a zero timeout, so decode never waits. When no input buffer is free,
     * the chunk is not queued at all. A length larger than the buffer's capacity makes put throw,
     * and the catch below swallows it.
     */
    public void decode(byte[] buf, int offset, int length) {
        //输入ByteBuffer
        ByteBuffer[] codecInputBuffers = mDecoder.getInputBuffers();
        //输出ByteBuffer
        ByteBuffer[] codecOutputBuffers = mDecoder.getOutputBuffers();
        try {
            //拿到输入缓冲区,用于传送数据进行解码
            int inputIndex = mDecoder.dequeueInputBuffer(0);
            if (inputIndex >= 0) {
                ByteBuffer inputBuffer = codecInputBuffers[inputIndex];
                inputBuffer.clear();
                inputBuffer.put(buf, offset, length);

                //通知解码器 解码
                mDecoder.queueInputBuffer(inputIndex, 0, length, 0, 0);
            }

            MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
            //拿到输出缓冲区,用于取到解码后的数据
            int outputIndex = mDecoder.dequeueOutputBuffer(bufferInfo, 0);
            // Counts the calls in which no output was ready right away; the negative status codes
            // for format or buffer changes also land here. getCount exposes the total.
            if (outputIndex < 0) {
                count++;
            }

            // Keeps draining until the codec reports nothing more, so one input chunk can produce
            // several played buffers.
            while (outputIndex >= 0) {
                //这里可以对pcm数据进行处理
                ByteBuffer outputBuffer = codecOutputBuffers[outputIndex];
                // Copies the decoded bytes into a fresh array, so the codec buffer can be handed
                // back before the next dequeue.
                byte[] outData = new byte[bufferInfo.size];
                outputBuffer.get(outData);
                outputBuffer.clear();
                //播放解码后的PCM数据
                mPlayer.playAudioTrack(outData, 0, bufferInfo.size);
                //释放资源
                mDecoder.releaseOutputBuffer(outputIndex, false);
                outputIndex = mDecoder.dequeueOutputBuffer(bufferInfo, 0);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getCount() {
        return count;
    }

    /**
     * Releases the player first, then stops and releases the codec. Any exception from either step
     * is printed and swallowed.
     */
    public void stop() {
        try {
            if (mPlayer != null) {
                mPlayer.release();
                mPlayer = null;
            }
            if (mDecoder != null) {
                mDecoder.stop();
                mDecoder.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
