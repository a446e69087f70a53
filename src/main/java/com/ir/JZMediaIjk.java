// Stand-in for the ijkplayer RTSP decoder, which no registry serves: see the class comment.
package com.ir;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;

import org.mp4parser.Container;
import org.mp4parser.boxes.iso14496.part1.objectdescriptors.DecoderConfigDescriptor;
import org.mp4parser.boxes.iso14496.part1.objectdescriptors.ESDescriptor;
import org.mp4parser.boxes.iso14496.part1.objectdescriptors.SLConfigDescriptor;
import org.mp4parser.boxes.iso14496.part14.ESDescriptorBox;
import org.mp4parser.boxes.sampleentry.SampleEntry;
import org.mp4parser.boxes.sampleentry.VisualSampleEntry;
import org.mp4parser.muxer.AbstractTrack;
import org.mp4parser.muxer.Movie;
import org.mp4parser.muxer.Sample;
import org.mp4parser.muxer.SampleImpl;
import org.mp4parser.muxer.TrackMetaData;
import org.mp4parser.muxer.builder.DefaultMp4Builder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import cn.jzvd.JZTextureView;
import cn.jzvd.Jzvd;

/**
 * The RTSP player of the live view, used as the media class of jzvd
 * ({@code setUp(url, title, 0, JZMediaIjk.class)}).
 * <p>
 * Stand-in: the ijkplayer decoder this player was built on (native FFmpeg RTSP client, taking the
 * timeout, analyze-duration and rtsp-transport options below) is not served, so nothing is
 * fetched or decoded here. In its place:
 * <ul>
 * <li>prepare() opens nothing; like jzvd's own JZMediaSystem it runs on a "JZVD" handler thread
 * and reports back on the main thread: onPrepared (which makes jzvd call start()) and then
 * MEDIA_INFO_VIDEO_RENDERING_START, so the view goes to the playing state. It runs once jzvd's
 * startVideo has made this the player, without waiting for the TextureView's SurfaceTexture,
 * as nothing is drawn onto it;</li>
 * <li>start, pause, seekTo and release only keep the play state and a play clock
 * (getCurrentPosition); a live stream has no duration (0);</li>
 * <li>the "current frame" is the TextureView's bitmap when it has one, otherwise a black bitmap of
 * the video size (640x480 while no size is known).</li>
 * </ul>
 * shortcut(path) writes that frame as a JPEG. startRecord(path) takes that frame once a second
 * (JPEG-compressed) until stopRecord(), which writes them with org.mp4parser as an MP4 file with one
 * Motion-JPEG video track ("mp4v", object type 0x6C) at path, each frame lasting until the next.
 */
public class JZMediaIjk extends JZIRMediaInterface {
    private static final String TAG = "JZMediaIjk";

    /** Connect/read timeout of the stream, ms. */
    public static int opts_timeout = 6000;
    /** How long the stream is analysed before playback, ms. */
    public static int opts_analyze_duration = 6000;
    /** RTSP transport, "tcp" or "udp". */
    public static String opts_rtsp_transport = "tcp";

    /** MEDIA_INFO_VIDEO_RENDERING_START, which jzvd turns into the playing state. */
    private static final int INFO_RENDERING_START = 3;
    private static final int DEFAULT_WIDTH = 640;
    private static final int DEFAULT_HEIGHT = 480;
    private static final long FRAME_INTERVAL_MS = 1000;
    private static final int JPEG_QUALITY = 90;

    private static final int RECORD_IDLE = 0;
    private static final int RECORDING = 1;
    private static final int RECORD_FAILED = -1;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private volatile boolean prepared;
    private boolean playing;
    private long positionMs;
    private long playStartedAt;

    private int recordState = RECORD_IDLE;
    private String recordPath;
    private long recordStartedAt;
    private int recordWidth;
    private int recordHeight;
    private final List<byte[]> recordFrames = new ArrayList<>();
    private final List<Long> recordFrameTimes = new ArrayList<>();
    private final Runnable frameGrabber = new Runnable() {
        @Override
        public void run() {
            if (recordState != RECORDING) {
                return;
            }
            grabFrame();
            mainHandler.postDelayed(this, FRAME_INTERVAL_MS);
        }
    };

    public JZMediaIjk(Jzvd jzvd) {
        super(jzvd);
        // Nothing is decoded onto a surface, so the stream is opened without waiting for the
        // SurfaceTexture (which never comes on a host without hardware rendering): once jzvd has
        // made this its player and gone to the preparing state in startVideo.
        mainHandler.post(() -> {
            if (jzvd.mediaInterface == this && jzvd.state == Jzvd.STATE_PREPARING
                    && mMediaHandlerThread == null) {
                prepare();
            }
        });
    }

    @Override
    public void prepare() {
        release();
        mMediaHandlerThread = new HandlerThread("JZVD");
        mMediaHandlerThread.start();
        mMediaHandler = new Handler(mMediaHandlerThread.getLooper());
        handler = new Handler(Looper.getMainLooper());
        mMediaHandler.post(() -> {
            Object url = jzvd.jzDataSource != null ? jzvd.jzDataSource.getCurrentUrl() : null;
            Log.i(TAG, "open " + url + " (rtsp_transport=" + opts_rtsp_transport
                    + ", timeout=" + opts_timeout + ", analyzeduration=" + opts_analyze_duration + ")");
            if (url == null) {
                // nothing to open: reported as a failed open, as a decoder would
                handler.post(() -> jzvd.onError(1, 0));
                return;
            }
            prepared = true;
            handler.post(() -> {
                if (!prepared) {
                    return;
                }
                jzvd.onPrepared();
                jzvd.onInfo(INFO_RENDERING_START, 0);
            });
        });
    }

    @Override
    public void start() {
        if (!prepared || playing) {
            return;
        }
        playing = true;
        playStartedAt = SystemClock.elapsedRealtime();
    }

    @Override
    public void pause() {
        if (!playing) {
            return;
        }
        positionMs += SystemClock.elapsedRealtime() - playStartedAt;
        playing = false;
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public void seekTo(long time) {
        positionMs = Math.max(0, time);
        playStartedAt = SystemClock.elapsedRealtime();
        if (handler != null) {
            handler.post(() -> {
                if (prepared) {
                    jzvd.onSeekComplete();
                }
            });
        }
    }

    /**
     * A running recording is finished first, so its file is not lost.
     */
    @Override
    public void release() {
        if (recordState == RECORDING) {
            stopRecord();
        }
        prepared = false;
        playing = false;
        positionMs = 0;
        if (mMediaHandler != null && mMediaHandlerThread != null) {
            HandlerThread thread = mMediaHandlerThread;
            SAVED_SURFACE = null;
            mMediaHandler.post(thread::quit);
            mMediaHandler = null;
            mMediaHandlerThread = null;
        }
    }

    @Override
    public long getCurrentPosition() {
        return positionMs + (playing ? SystemClock.elapsedRealtime() - playStartedAt : 0);
    }

    @Override
    public long getDuration() {
        return 0;
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        // no sound is played
    }

    @Override
    public void setSpeed(float speed) {
        // a live stream plays at its own pace
    }

    @Override
    public void setSurface(Surface surface) {
        // nothing is drawn onto a surface
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        if (SAVED_SURFACE == null) {
            SAVED_SURFACE = surfaceTexture;
            if (mMediaHandlerThread == null) {
                prepare();
            }
        } else {
            jzvd.textureView.setSurfaceTexture(SAVED_SURFACE);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

    /**
     * Writes the current frame to path as a JPEG, creating the folder if needed. Call on the main
     * thread (the TextureView is read).
     */
    @Override
    public void shortcut(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            Log.e(TAG, "shortcut: cannot create " + parent);
            return;
        }
        Bitmap frame = currentFrame();
        try (FileOutputStream out = new FileOutputStream(file)) {
            frame.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
        } catch (IOException e) {
            Log.e(TAG, "shortcut", e);
        }
    }

    /**
     * @return 0 when started, -2 when already recording, -1 for an empty path or a folder that
     * cannot be created
     */
    @Override
    public int startRecord(String path) {
        if (recordState == RECORDING) {
            return -2;
        }
        if (TextUtils.isEmpty(path)) {
            return -1;
        }
        File parent = new File(path).getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return -1;
        }
        recordPath = path;
        recordFrames.clear();
        recordFrameTimes.clear();
        recordWidth = 0;
        recordHeight = 0;
        recordStartedAt = SystemClock.elapsedRealtime();
        recordState = RECORDING;
        grabFrame();
        mainHandler.postDelayed(frameGrabber, FRAME_INTERVAL_MS);
        return 0;
    }

    /**
     * Writes the MP4 file. isRecord() then gives 0, or -1 when the file could not be written.
     */
    @Override
    public void stopRecord() {
        if (recordState != RECORDING) {
            return;
        }
        mainHandler.removeCallbacks(frameGrabber);
        long end = SystemClock.elapsedRealtime() - recordStartedAt;
        if (recordFrames.isEmpty()) {
            grabFrame();
        }
        int count = recordFrames.size();
        long[] durations = new long[count];
        for (int i = 0; i < count; i++) {
            long next = i + 1 < count ? recordFrameTimes.get(i + 1) : end;
            durations[i] = Math.max(1, next - recordFrameTimes.get(i));
        }
        try {
            Movie movie = new Movie();
            movie.addTrack(new JpegTrack(recordFrames, durations, recordWidth, recordHeight));
            Container container = new DefaultMp4Builder().build(movie);
            try (FileOutputStream out = new FileOutputStream(recordPath)) {
                container.writeContainer(out.getChannel());
            }
            recordState = RECORD_IDLE;
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "stopRecord", e);
            recordState = RECORD_FAILED;
        }
        recordFrames.clear();
        recordFrameTimes.clear();
    }

    @Override
    public int isRecord() {
        return recordState;
    }

    /** Adds the current frame, JPEG-compressed, to the recording. */
    private void grabFrame() {
        Bitmap frame = currentFrame();
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        if (!frame.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, jpeg) || jpeg.size() == 0) {
            return;
        }
        if (recordFrames.isEmpty()) {
            recordWidth = frame.getWidth();
            recordHeight = frame.getHeight();
        }
        recordFrames.add(jpeg.toByteArray());
        recordFrameTimes.add(SystemClock.elapsedRealtime() - recordStartedAt);
    }

    /**
     * The TextureView's bitmap, or a black bitmap of the video size when it has none.
     */
    private Bitmap currentFrame() {
        JZTextureView textureView = jzvd != null ? jzvd.textureView : null;
        Bitmap bitmap = null;
        if (textureView != null && textureView.isAvailable()) {
            try {
                bitmap = textureView.getBitmap();
            } catch (RuntimeException e) {
                Log.w(TAG, "getBitmap", e);
            }
        }
        if (bitmap == null) {
            int w = textureView != null && textureView.currentVideoWidth > 0 ? textureView.currentVideoWidth : DEFAULT_WIDTH;
            int h = textureView != null && textureView.currentVideoHeight > 0 ? textureView.currentVideoHeight : DEFAULT_HEIGHT;
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.BLACK);
        }
        return bitmap;
    }

    /**
     * A Motion-JPEG video track: each sample is one JPEG picture.
     */
    private static class JpegTrack extends AbstractTrack {
        private final VisualSampleEntry sampleEntry;
        private final List<Sample> samples = new ArrayList<>();
        private final long[] durations;
        private final TrackMetaData metaData = new TrackMetaData();

        JpegTrack(List<byte[]> frames, long[] durations, int width, int height) {
            super("mjpeg");
            this.durations = durations;
            DecoderConfigDescriptor decoderConfig = new DecoderConfigDescriptor();
            decoderConfig.setObjectTypeIndication(0x6C); // JPEG (ISO/IEC 10918-1)
            decoderConfig.setStreamType(4); // visual stream
            SLConfigDescriptor slConfig = new SLConfigDescriptor();
            slConfig.setPredefined(2); // reserved for MP4 files
            ESDescriptor esDescriptor = new ESDescriptor();
            esDescriptor.setEsId(1);
            esDescriptor.setDecoderConfigDescriptor(decoderConfig);
            esDescriptor.setSlConfigDescriptor(slConfig);
            ESDescriptorBox esds = new ESDescriptorBox();
            esds.setEsDescriptor(esDescriptor);

            sampleEntry = new VisualSampleEntry(VisualSampleEntry.TYPE1);
            sampleEntry.setDataReferenceIndex(1);
            sampleEntry.setWidth(width);
            sampleEntry.setHeight(height);
            sampleEntry.setHorizresolution(72);
            sampleEntry.setVertresolution(72);
            sampleEntry.setFrameCount(1);
            sampleEntry.setDepth(24);
            sampleEntry.setCompressorname("JPEG");
            sampleEntry.addBox(esds);

            for (byte[] frame : frames) {
                samples.add(new SampleImpl(ByteBuffer.wrap(frame), sampleEntry));
            }
            Date now = new Date();
            metaData.setTimescale(1000);
            metaData.setWidth(width);
            metaData.setHeight(height);
            metaData.setCreationTime(now);
            metaData.setModificationTime(now);
        }

        @Override
        public List<SampleEntry> getSampleEntries() {
            return Collections.singletonList(sampleEntry);
        }

        @Override
        public long[] getSampleDurations() {
            return durations;
        }

        @Override
        public TrackMetaData getTrackMetaData() {
            return metaData;
        }

        @Override
        public String getHandler() {
            return "vide";
        }

        @Override
        public List<Sample> getSamples() {
            return samples;
        }

        @Override
        public void close() {
        }
    }
}
