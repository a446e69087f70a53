/*
 * Uploads each stored Logan log file to one endpoint and deletes the local copy once the server
 * accepts it. start queues one key per log file, then three pooled workers drain that queue,
 * sending one file per Logan.s call. The send callback parses the JSON reply and may call
 * deleteLog. A lazily created singleton holds the queue, the pool and the finished flag, and
 * static fields in the holder supply the upload metadata.
 */
package com.mc.tas.base.utils.log;

import android.util.Log;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.dianping.logan.Logan;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 日志上传
 * 上传连接设置的服务器 IP下
 */
public class LoganUpload {

    /**
     * Can be overridden with the logan.url system property.
     */
    private static final String url = System.getProperty("logan.url", "http://203.0.113.10:8888/logan-web/logan/upload.json"); // 用来上传

    private final LinkedBlockingQueue<String> queue;

    private final ExecutorService executor;

    // 是否停止
    private final AtomicBoolean isFinished;

    private static final class InsHolder {
        // app 版本
        static String appVersion;
        // 包名
        static String packName;
        // build版本
        static String buildVersion;
        // deviceId
        static String deviceId;

        /**
         * Built when the holder class is first used, so the singleton is created lazily and once,
         * by class initialisation.
         */
        final static LoganUpload ins = new LoganUpload();

        static void initParams() {
            appVersion = AppUtils.getAppVersionName();
            packName = AppUtils.getAppPackageName();
            buildVersion = AppUtils.getAppVersionCode() + "";
            deviceId = DeviceUtils.getUniqueDeviceId();
        }
    }

    private LoganUpload() {
        queue = new LinkedBlockingQueue<>();
        // Three threads match the three workers; core threads time out after 5 idle seconds, so no
        // thread stays alive once uploads end.
        ThreadPoolExecutor pool = (ThreadPoolExecutor) Executors.newFixedThreadPool(3);
        pool.setKeepAliveTime(5, TimeUnit.SECONDS);
        pool.allowCoreThreadTimeOut(true);
        executor = pool;
        isFinished = new AtomicBoolean(false);
    }


    public static LoganUpload ins() {
        // Runs on every call, so the metadata is refreshed each time the instance is fetched.
        InsHolder.initParams();
        return InsHolder.ins;
    }


    public void start() {
        Map<String, Long> map = Logan.getAllFilesInfo();//获取全部日志信息;
        // With no file info there is nothing to send, so the pool is shut down at once.
        if (map == null) {
            stop();
            return;
        }
        for (Map.Entry<String, Long> entry : map.entrySet()) {
            // key 日志文件名称，以日期命名
            Log.d("Logan", "log: " + entry.getKey() + " v:" + entry.getValue());
            // Only the key is queued; deleteLog later parses it with the yyyy-MM-dd pattern. The
            // long value is only logged.
            queue.add(entry.getKey());
        }
        Log.d("Logan", "log: " + "待上传：" + queue.size());
        startUpload();
    }

    /**
     * 启动三个线程上传队列中的日志
     */
    private void startUpload() {
        for (int i = 0; i < 3; i++) {
            executor.execute(this::uploadLog);
        }
    }

    private void uploadLog() {
        // A worker keeps polling until stop has set the flag and the queue is empty, or until 5
        // seconds pass with no key, which ends it even if stop is never called.
        while (!isFinished.get() || !queue.isEmpty()) {
            try {
                String date = queue.poll(5, TimeUnit.SECONDS);
                if (date == null) {
                    break;
                }
                // 发送日志
                Logan.s(url, date, InsHolder.packName, "", InsHolder.deviceId,
                        InsHolder.buildVersion, InsHolder.appVersion, (statusCode, response) -> {
                            Log.d("Logan", "日志上传结果, http状态码: " + statusCode + ", 详细: " + (response != null ? (new String(response)) : ""));
                            // Deletion needs HTTP 200 and a JSON body whose code field is 0; any
                            // other outcome keeps the file for a later start.
                            if (statusCode != 200) {
                                return;
                            }
                            if (response == null) {
                                return;
                            }
                            JsonObject jsonObject = GsonUtils.fromJson(new String(response), JsonObject.class);
                            if (jsonObject.has("code")) {
                                int code = jsonObject.get("code").getAsInt();
                                if (code == 0) {
                                    //删除当天的日志
                                    deleteLog(date);
                                }
                            }
                        });
            } catch (InterruptedException e) {
                Log.d("Logan", "uploadFile: e" + e);
                Thread.currentThread().interrupt();
                break;
            }
        }
    }

    private void deleteLog(String date) {
        // Today's file is kept even after a successful upload.
        if (TimeUtils.isToday(date, ILogan.sDateFormat)) {
            return;
        }
        // Log files are named by the epoch milliseconds of the key's day, parsed in the default
        // time zone, so the key is turned back into that number to find the file.
        String filename = "" + TimeUtils.string2Millis(date, ILogan.sDateFormat);
        File file = new File(ILogan.LogSavePath, filename);
        if (file.exists()) {
            file.delete();
        }
    }

    public void stop() {
        // Stopping is one-way: the flag lets workers finish the queue, shutdown refuses new tasks,
        // and workers still running after 5 seconds are interrupted.
        isFinished.set(true);
        executor.shutdown();
        try {
            if (!executor.awaitTermination(5, TimeUnit.SECONDS)) {
                executor.shutdownNow();
            }
        } catch (InterruptedException e) {
            executor.shutdownNow();
            Thread.currentThread().interrupt();
        }
    }
}
