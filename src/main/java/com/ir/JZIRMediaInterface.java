package com.ir;

import cn.jzvd.JZMediaInterface;
import cn.jzvd.Jzvd;

/**
 * A jzvd media interface that can also save the current frame and record the stream.
 */
public abstract class JZIRMediaInterface extends JZMediaInterface {

    public JZIRMediaInterface(Jzvd jzvd) {
        super(jzvd);
    }

    /**
     * Saves the current frame as a JPEG file at path.
     */
    public abstract void shortcut(String path);

    /**
     * Starts recording to an MP4 file at path.
     *
     * @return 0 when recording started, another value on failure
     */
    public abstract int startRecord(String path);

    /**
     * Stops the recording and finishes its file.
     */
    public abstract void stopRecord();

    /**
     * Recording state: 1 while recording, 0 when idle and the last recording (if any) was
     * written, a negative value when the last recording failed.
     */
    public abstract int isRecord();
}
