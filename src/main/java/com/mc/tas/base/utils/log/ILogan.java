/*
 * Sets up the Logan logging library once at app start, with log files under the app's external
 * files directory, then starts uploading stored logs when Constants allows it. init must run
 * before loganSend, because the upload reads the LogSavePath set here.
 */
package com.mc.tas.base.utils.log;

import android.util.Log;

import com.blankj.utilcode.util.PathUtils;
import com.dianping.logan.Logan;
import com.dianping.logan.LoganConfig;
import com.mc.tas.base.utils.Constants;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class ILogan {

    /**
     * Shared with LoganUpload, which parses and checks upload keys with this day-only pattern.
     */
    public static final SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    public static String LogSavePath;

    public static void appInit() {
        init();
        loganSend();
    }

    private static void init() {
        String logPath = PathUtils.join(PathUtils.getExternalAppFilesPath(), "log");
        LogSavePath = PathUtils.join(logPath, "files");
        Logan.init(new LoganConfig.Builder()
                .setCachePath(logPath)
                .setPath(LogSavePath) //日志文件夹
                .setEncryptKey16("0123456789012345".getBytes())
                .setEncryptIV16("0123456789012345".getBytes())
                .build());
        Logan.setDebug(true); // 是否在控制台输出日志
        Logan.setOnLoganProtocolStatus((cmd, code) -> Log.d("Logan", "clogan > cmd : " + cmd + " | code : " + code));
    }

    private static void loganSend() {
        if (Constants.getUPLOAD_LOCAL_LOG()) {
            //发送日志
            LoganUpload.ins().start();
        }
    }


}
