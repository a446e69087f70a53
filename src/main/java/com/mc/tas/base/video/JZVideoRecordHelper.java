/*
 * Wraps a media interface's recording calls with a recording flag and a file path, so callers can
 * start a recording, stop it, and get the resulting file. Call init first, because every call
 * returns -1 while the interface is null. startRecord stores the path and sets the flag only on a
 * zero result. stopRecord clears the flag, tells the interface to stop, and then checks the
 * outcome through getRecordState. Either method deletes the file at the stored path when it
 * reports a nonzero result.
 */
package com.mc.tas.base.video;

import android.text.TextUtils;

import com.blankj.utilcode.util.FileUtils;
import com.ir.JZIRMediaInterface;

import java.io.File;

public class JZVideoRecordHelper {
    private boolean bRecord = false;

    private JZIRMediaInterface jzirMediaInterface;

    private String recordFilePath;

    /********************************public-method*********************************/
    public void init(JZIRMediaInterface jzMediaIjk) {
        jzirMediaInterface = jzMediaIjk;
    }

    public boolean isRecord() {
        return bRecord;
    }

    /**
     * 开始录屏
     *
     * @param filePath 录屏文件名称
     * @return 0 success, other fail
     */
    public int startRecord(String filePath) {
        // A second start while recording returns -2 and leaves the stored path untouched.
        if(bRecord){
           return -2;
        }

        // 保存路径
        recordFilePath = filePath;

        // The path is stored before this check, so a rejected call still replaces what
        // getRecordFile returns.
        if (jzirMediaInterface == null || TextUtils.isEmpty(filePath)) {
            return -1;
        }

        // 开始录屏
        int nStartResult = jzirMediaInterface.startRecord(recordFilePath);

        if (nStartResult == 0) { //录屏创建成功
            bRecord = true;
        } else {
            //失败删除文件
            FileUtils.delete(recordFilePath);
        }


        return nStartResult;
    }

    /**
     * 停止录屏
     *
     * @return 返回0，录屏成功，否则失败
     */
    public int stopRecord() {
        // The flag is cleared before any check, so even a -1 return leaves the helper not
        // recording.
        bRecord = false;

        if (jzirMediaInterface == null) {
            return -1;
        }
        jzirMediaInterface.stopRecord();

        int result = getRecordState();
        if (result != 0) {
            //失败删除文件
            FileUtils.delete(recordFilePath);
        }

        return result;
    }

    /**
     * 获取录屏文件
     */
    public File getRecordFile(){
        // Needs a prior startRecord call, because new File throws NullPointerException while
        // recordFilePath is still null.
        return new File(recordFilePath);
    }

    /********************************private-method*********************************/
    /**
     * 获取录屏结果
     *
     * @return 0 success, other fail
     */
    private int getRecordState() {
        if (jzirMediaInterface == null) {
            return -1;
        }
        // A nonzero state from the interface is returned as the error. A zero state still counts
        // as a failure (-2) if no file exists at the path.
        int isRecord = jzirMediaInterface.isRecord();
        if (isRecord != 0) {
            return isRecord;
        }

        File recordFile = new File(recordFilePath);

        return recordFile.exists() ? 0 : -2;
    }
}
