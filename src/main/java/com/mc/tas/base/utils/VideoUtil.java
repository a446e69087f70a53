/*
 * Reads duration, size and a frame rate from a local video file with MediaMetadataRetriever and
 * returns them in a VideoInformation holder. Duration, width and height stay as the retriever's
 * strings, while the frame rate is reduced to a whole number in dt. A missing file or any failure
 * yields a holder without throwing, and the retriever is released on every path.
 */
package com.mc.tas.base.utils;

import android.media.MediaMetadataRetriever;

import java.io.File;
import java.io.IOException;

public class VideoUtil {

    /**
     * dt holds frames per second as a whole number, duration holds milliseconds as text, and width
     * and height hold pixel counts as text.
     */
    public static class VideoInformation {
        Long dt;
        String duration;
        String width;
        String height;

        public Long getDt() {
            return dt;
        }

        public void setDt(Long dt) {
            this.dt = dt;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public String getWidth() {
            return width;
        }

        public void setWidth(String width) {
            this.width = width;
        }

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }
    }

    /**
     * Setters run only after all parsing, so any failure inside the try leaves every field null
     * instead of partly filled. A missing frame count or duration leaves only dt null.
     */
    public static VideoInformation getVideoInoPlayTimeHeightWidth(String mUri) throws IOException {

        VideoInformation videoInformation = new VideoInformation();
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            File mFile = new File(mUri);

            // The existence check comes before setDataSource, so a bad path returns the empty
            // holder; the finally block still releases the retriever on this early return.
            if (!mFile.exists()) return videoInformation;

            retriever.setDataSource(mUri);
            final String CAPTURE_FRAME_RATE = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_CAPTURE_FRAMERATE);//帧率
            final String DURATION = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);//时长，单位毫秒
            final String FRAME_COUNT = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_FRAME_COUNT);//帧数
            Long dt;
            // The stored capture rate is preferred, truncated to an integer, so "29.97" gives 29.
            // Otherwise the rate is frames divided by milliseconds times 1000: for example, 300
            // frames over 10000 ms gives 0.03 × 1000 = 30.
            if (CAPTURE_FRAME_RATE == null) {
                dt = FRAME_COUNT == null || DURATION == null ? null
                        : (long) ((1.0f * Long.parseLong(FRAME_COUNT) / Long.parseLong(DURATION)) * 1000f);
            } else {
                dt = (long) Float.parseFloat(CAPTURE_FRAME_RATE);
            }
            final String WIDTH = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);//宽
            final String HEIGHT = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);//高

            videoInformation.setDuration(DURATION);
            videoInformation.setHeight(HEIGHT);
            videoInformation.setWidth(WIDTH);
            videoInformation.setDt(dt);
        } catch (Exception e) {
        } finally {
            retriever.release();
        }

        return videoInformation;
    }
}
