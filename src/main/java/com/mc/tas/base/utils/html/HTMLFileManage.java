/*
 * Browses and downloads files listed on an HTML directory page through one shared singleton. Each
 * public action starts a FileManageTask, and its doInBackground dispatches on an action string.
 * The listing actions fetch a page with jsoup and replace fileInfos under its lock. The
 * checked-list download adds paired files, totals their sizes, and streams each file to local
 * storage through downloadFiles. onPreExecute shows a progress or loading dialog. onPostExecute
 * deletes the batch's written files after a cancel or failure, reports to htmlCallBack and closes
 * the dialog. init must receive an Activity first, because the task casts mContext to Activity.
 */
package com.mc.tas.base.utils.html;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.ir.component.ui.dialog.LoadingDialog;
import com.mc.tas.base.R;
import com.mc.tas.base.dialog.ProcessDialog;
import com.mc.tas.base.listener.HTMLCallBack;
import com.mc.tas.base.utils.Constants;
import com.mc.tas.base.utils.INFFileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.Executors;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class HTMLFileManage {

    private static final String TAG = "HTMLFileManage";
    /**
     * Cancel flag of the checked-list download: set when it starts, and clearing it stops the read
     * loop.
     */
    private volatile boolean tagDownload = false;
    /**
     * Set by init. The task casts it to Activity to build dialogs and post work to the UI thread.
     */
    Context mContext;

    // 文件列表
    List<HTMLFileInfo> fileInfos = new ArrayList<>();
    /**
     * Local names of the current batch; onPostExecute deletes those the batch wrote on cancel or
     * failure.
     */
    List<String> downloadFiles = new ArrayList<>();
    // 变更路径
    public String CURRENT_PATH = "";

    // 刷新列表
    private static final String REFRESH_PATH = "refresh_path";
    // 切换目录
    private static final String CHANGE_FILE_PATH = "change_file_path";
    // 下载文件
    private static final String DOWNLOAD_FILE = "download_file";
    // 读取全部文件
    private static final String READ_ALL_FILES = "read_all_files";
    // 下载全部文件
    private static final String DOWN_ALL_FILES = "download_all_files";

    // 超时时间
    static int HTMLTimeOut = 30 * 1000;

    /**
     * The constructor is private, so getInstance is the only way to obtain the manager.
     */
    private HTMLFileManage() {
    }

    private static HTMLFileManage instance;

    /**
     * Creation is lazy and synchronized, so concurrent first calls share one instance. All shared
     * state, including fileInfos and tagDownload, lives on that instance.
     */
    public static synchronized HTMLFileManage getInstance() {
        if (instance == null) {
            instance = new HTMLFileManage();
        }
        return instance;
    }

    public void init(Context context) {
        mContext = context;
    }

    public HTMLCallBack htmlCallBack;

    /**
     * Puts previous back while replaced is still the callback, so a screen that set its own can
     * hand the manager back when it is destroyed.
     */
    public void restoreCallBack(HTMLCallBack replaced, HTMLCallBack previous) {
        // The comparison is by reference. If yet another callback has been installed since, it is
        // left in place.
        if (htmlCallBack == replaced) {
            htmlCallBack = previous;
        }
    }

    /**
     * Does nothing before init. path is the page URL that jsoup loads.
     */
    public void startListPath(String path) {
        if (null == mContext) return;
        new FileManageTask().execute(REFRESH_PATH, path);
    }

    /**
     * Only entries marked with setShowDir(true) open, and the entry's file path is used as the URL
     * to load.
     */
    public void onItemClickListener(HTMLFileInfo fileInfo) {
        if (fileInfo.isShowDir()) {
            // 进入该目录
            changeWorkingDir(fileInfo.getFilePath());
        }
    }

    public String getCURRENT_PATH() {
        return CURRENT_PATH;
    }

    public void setCURRENT_PATH(String CURRENT_PATH) {
        this.CURRENT_PATH = CURRENT_PATH;
    }

    /**
     * Parsed like a refresh, except that entry names come from the n cell's text instead of the
     * link href.
     */
    public void changeWorkingDir(String path) {
        new FileManageTask().execute(CHANGE_FILE_PATH, path);
    }

    public void downLoadFile() {
        // With no checked list, the task shows the loading dialog and the background step returns
        // null. onPostExecute then matches no action and only closes the dialog.
        new FileManageTask().execute(DOWNLOAD_FILE);
    }

    public void downLoadFile(List<HTMLFileInfo> listChecked) {
        // The cancel flag must be set before the task starts, or the file loop exits at once with
        // "exit".
        tagDownload = true;
        FileManageTask task = new FileManageTask();
        task.setListChecked(listChecked);
        // Runs on a fresh cached pool instead of the serial executor that execute uses, so it does
        // not queue behind listing tasks.
        task.executeOnExecutor(Executors.newCachedThreadPool(), DOWNLOAD_FILE);
    }

    public void downLoadAllFiles() {
        new FileManageTask().execute(DOWN_ALL_FILES);
    }

    public void readAllFiles(String path, String ext) {
        new FileManageTask().execute(READ_ALL_FILES, path);
    }

    /**
     * Returns a copy taken under the list's lock, so callers can iterate while a task replaces the
     * contents.
     */
    public List<HTMLFileInfo> getListFilesInfo() {
        synchronized (fileInfos) {
            return new ArrayList<>(fileInfos);
        }
    }

    // 将 "12K" / "3M" / "1G" 形式的大小换算为字节数
    private long changFileSize(String fileSize) {
        // Expects a number followed by exactly one unit letter. The last character is dropped
        // before parsing.
        Float number = Float.parseFloat(fileSize.substring(0, fileSize.length() - 1));

        long number_g = 0;
        // The value is truncated to a whole number before scaling. "3M" gives 3 * 1024 * 1024 =
        // 3145728 bytes, and any suffix other than K or M is scaled as G.
        if (fileSize.endsWith("K")) {
            number_g = number.longValue();
        } else if (fileSize.endsWith("M")) {
            number_g = number.longValue() * 1024;
        } else {
            number_g = number.longValue() * 1024 * 1024;
        }
        return number_g * 1024;
    }

    /**
     * Returns -1 on failure or a path outside the target directory, 1 if the local file already
     * exists (left untouched), 2 if the flag was cleared during the copy, and 0 after a full copy.
     * listener receives the bytes written so far for this file.
     */
    private int downloadFiles(String url, String fileName, ProcessListener listener) {
        InputStream inputStream = null;
        OutputStream fileOutputStream = null;
        File written = null;
        try {

            String dirPath = Constants.getDIR_PATH();

            File targetFile;

            // PDFs go to the PDF directory and everything else to the general directory, both
            // under the app's external files path.
            if (fileName.endsWith(".pdf")) {
                dirPath = Constants.getPDF_PATH();
                targetFile = new File(PathUtils.join(PathUtils.getExternalAppFilesPath(), dirPath), fileName);
            } else {
                targetFile = new File(PathUtils.join(PathUtils.getExternalAppFilesPath(), dirPath), fileName);
            }

            File targetDir = new File(PathUtils.join(PathUtils.getExternalAppFilesPath(), dirPath));
            // The canonical-path check rejects names such as "../x" that resolve outside the
            // directory, before any file is created.
            if (!isInsideDir(targetDir, targetFile))
                return -1;

            // written is still null here, so an existing file is never deleted by this method.
            if (targetFile.exists())
                return 1;

            fileOutputStream = new FileOutputStream(targetFile);
            // Marks that this call created the file, so the catch block deletes only files opened
            // here.
            written = targetFile;

            // The output file is created before the connection opens, so a null stream leaves an
            // empty file that the else branch removes.
            inputStream = getInputStreamFromUrl(url);
            if (null != inputStream) {
                // 开始下载文件
                byte[] data = new byte[10 * 1024 * 1024];
                long download = 0L;
                int count;
                // The flag is checked after each read, so a cancel stops the copy within one more
                // buffer. The partial file stays for onPostExecute to delete.
                while ((count = inputStream.read(data)) != -1 && tagDownload) {
                    fileOutputStream.write(data, 0, count);
                    download += count;
                    listener.result(download);
                }

                if (!tagDownload) return 2;
            } else {
                targetFile.delete();
                return -1;
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Removes the partly written file after any I/O error from the read or the write.
            if (written != null) written.delete();
            return -1;
        } finally {
            // The two streams are closed in separate try blocks, so a failed close on one still
            // closes the other.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        return 0;
    }

    /**
     * Uses the default connection settings. Any exception, including an error status raised by
     * getInputStream, yields null.
     */
    public InputStream getInputStreamFromUrl(String url) {
        InputStream inputStream = null;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            inputStream = connection.getInputStream();
        } catch (java.lang.Exception e) {
            return null;
        }
        return inputStream;
    }

    /**
     * Called after every write with the running byte count of the current file.
     */
    public interface ProcessListener {
        void result(long download);
    }

    /**
     * Each task runs one action. listChecked, resultInfo and existingFiles belong to the task,
     * while fileInfos, downloadFiles and tagDownload are shared on the manager.
     */
    class FileManageTask extends AsyncTask<String, String, String> {
        private ProcessDialog pgdialog;
        private LoadingDialog loadingDialog;

        private List<HTMLFileInfo> listChecked;
        /**
         * Status read by onPostExecute: "ok" or "error" for listings, and "failed", "success",
         * "cancel" or "exit" for downloads.
         */
        private Object resultInfo;
        /**
         * Stamped local names that already existed on disk. The cancel cleanup leaves these files
         * in place.
         */
        private List<String> existingFiles = new ArrayList<>();

        public FileManageTask() {

        }

        public void setListChecked(List<HTMLFileInfo> listChecked) {
            this.listChecked = listChecked;
        }

        @Override
        protected String doInBackground(String... strings) {
            // strings[0] is the action. The listing actions also need strings[1], the page URL.
            String action = strings[0];
            int action_value = -1;
            // An unknown action stays -1, does no work and is returned unchanged.
            switch (action) {
                case REFRESH_PATH:
                    action_value = 0;
                    break;
                case CHANGE_FILE_PATH:
                    action_value = 1;
                    break;
                case DOWNLOAD_FILE:
                    action_value = 2;
                    break;
                case READ_ALL_FILES:
                    action_value = 3;
                    break;
                case DOWN_ALL_FILES:
                    action_value = 4;
                    break;
            }

            switch (action_value) {
                case 0:
                    // Rows are collected locally and swapped into fileInfos under the lock, so
                    // readers never see a half-filled list. A failed fetch still empties the
                    // shared list.
                    List<HTMLFileInfo> refreshed = new ArrayList<>();
                    try {
                        Document document = Jsoup.connect(strings[1]).timeout(HTMLTimeOut).get();
                        Elements trs = document.select("tr");
                        for (Element tr : trs) {
                            // Rows without a link href are skipped. The href serves as both the
                            // name and the path suffix.
                            String fileName = tr.select("a").attr("href");
                            if (StringUtils.isEmpty(fileName)) continue;
                            refreshed.add(HTMLFileInfo.fromElement(tr, CURRENT_PATH, fileName));
                            Log.d(TAG, "REFRESH_PATH: for:" + TimeUtils.getNowMills());
                        }
                        resultInfo = "ok";
                    } catch (IOException e) {
                        e.printStackTrace();
                        resultInfo = "error";
                        Log.d(TAG, "REFRESH_PATH: " + e);
                    }
                    synchronized (fileInfos) {
                        fileInfos.clear();
                        fileInfos.addAll(refreshed);
                    }
                    break;
                case 1:
                    List<HTMLFileInfo> changed = new ArrayList<>();
                    try {
                        Document document = Jsoup.connect(strings[1]).timeout(HTMLTimeOut).get();
                        Elements trs = document.select("tr");
                        for (Element tr : trs) {
                            String fileName = tr.select("td[class=n]").text();
                            if (StringUtils.isEmpty(fileName)) continue;
                            changed.add(HTMLFileInfo.fromElement(tr, CURRENT_PATH, fileName));
                            Log.d(TAG, "CHANGE_FILE_PATH: for:" + TimeUtils.getNowMills());
                        }
                        resultInfo = "ok";
                    } catch (IOException e) {
                        e.printStackTrace();
                        Log.d(TAG, "CHANGE_FILE_PATH: " + e);
                        resultInfo = "error";
                    }
                    synchronized (fileInfos) {
                        fileInfos.clear();
                        fileInfos.addAll(changed);
                    }
                    break;
                case 2:
                    // Only a task given a list by downLoadFile(list) gets past this point.
                    if (null == listChecked || listChecked.size() <= 0)
                        return null;
                    List<HTMLFileInfo> downFileInfos = new ArrayList<>();
                    // Cleared at the start of each batch, so the callback and the cleanup see only
                    // this batch's names.
                    downloadFiles.clear();
                    List<HTMLFileInfo> listedInfos;
                    synchronized (fileInfos) {
                        // Paired files are looked up in a snapshot of the current listing, not in
                        // the checked list.
                        listedInfos = new ArrayList<>(fileInfos);
                    }
                    long fileSize = 0;
                    for (int i = 0; i < listChecked.size(); i++) {

                        HTMLFileInfo fileInfo = listChecked.get(i);
                        downFileInfos.add(fileInfo);
                        // Sizes add up in bytes, so every size string needs a unit letter.
                        fileSize += changFileSize(fileInfo.getFileSize());
                        String name = fileInfo.getName();

                        Optional<HTMLFileInfo> fileInfoOptional;
                        // 可见光和红外透传
                        if (INFFileUtils.isGUOWANGFormat(name)) {
                            String processStr = name.replace("-IR.jpg", "-DC.jpg");
                            fileInfoOptional = listedInfos.stream().filter(info -> info.getName().contains(processStr)).findFirst();
                            if (!fileInfoOptional.isPresent()) continue;
                            HTMLFileInfo infoDetail = fileInfoOptional.get();
                            downFileInfos.add(infoDetail);
                            fileSize += changFileSize(infoDetail.getFileSize());
                        } else if (INFFileUtils.isIRGFormat(name)) {
                            // Every "jpg" in the name is replaced by "irg" to find the companion:
                            // "a.jpg" looks for names containing "a.irg".
                            String processStr = name.replace("jpg", "irg");
                            fileInfoOptional = listedInfos.stream().filter(info -> info.getName().contains(processStr)).findFirst();
                            if (!fileInfoOptional.isPresent()) continue;
                            HTMLFileInfo infoDetail = fileInfoOptional.get();
                            downFileInfos.add(infoDetail);
                            fileSize += changFileSize(infoDetail.getFileSize());
                        }
                    }
                    // One percent of the total bytes, with a floor of 1 so the progress division
                    // never divides by zero. 250000 bytes gives 2500 per percent.
                    long leave_M = Math.max(1L, fileSize / 100);
                    // Held in an array so the lambda can update the last shown percentage.
                    long[] total = {0};
                    // 增加文件尾，统一名字区分批次
                    SimpleDateFormat dateInfo = new SimpleDateFormat("yyMMddHHmmss");
                    // One stamp per batch goes into every local name, so "a.pdf" becomes "a_" +
                    // stamp + ".pdf".
                    String dateStr = dateInfo.format(new Date());

                    List<String> downfailFileInfos = new ArrayList<>();
                    long hasDownloadSize = 0;
                    for (HTMLFileInfo downFileInfo : downFileInfos) {
                        // Checked before each file, so clearing the flag between files ends the
                        // loop with "exit".
                        if (!tagDownload) {
                            resultInfo = "exit";
                            break;
                        }
                        String url = downFileInfo.getFilePath();
                        String fileName = downFileInfo.getName();
                        // Skips a -DC.jpg whose -IR.jpg partner already failed in this batch. This
                        // works because the expansion above queues the IR file first.
                        if (isIgnoreFailFile(fileName, downfailFileInfos)) continue;


                        if (INFFileUtils.isGUOWANGFormat(fileName)) {
                            // The stamp goes before the last seven characters, so "x-IR.jpg"
                            // becomes "x_" + stamp + "-IR.jpg".
                            fileName = fileName.substring(0, fileName.length() - 7) + "_" + dateStr + fileName.substring(fileName.length() - 7);
                        } else if (INFFileUtils.isIRGFormat(fileName)) {
                            // The stamp goes before the last four characters, so "x.jpg" becomes
                            // "x_" + stamp + ".jpg".
                            fileName = fileName.substring(0, fileName.length() - 4) + "_" + dateStr + fileName.substring(fileName.length() - 4);
                        } else if (INFFileUtils.isH264Format(fileName)) {
                            // Drops the last five characters, then appends the stamp and ".h264".
                            fileName = fileName.substring(0, fileName.length() - 5) + "_" + dateStr + ".h264";
                        } else {
                            // Other names get the stamp before their last dot. Names without a dot
                            // are left as they are.
                            int documentIdx = fileName.lastIndexOf(".");
                            if (documentIdx != -1) {
                                fileName = fileName.substring(0, documentIdx) + "_" + dateStr + fileName.substring(documentIdx);
                            }
                        }
                        // Recorded before the download starts, so the cleanup also covers a partly
                        // written file.
                        downloadFiles.add(fileName);
                        // An effectively final copy of the bytes counted so far, for use inside
                        // the lambda.
                        long fhasDownloadSize = hasDownloadSize;
                        int continueDown = downloadFiles(url, fileName, progress -> {
                            // Percent of the whole batch: earlier files' listed sizes plus this
                            // file's bytes, divided by leave_M. With leave_M 2500, 100000 earlier
                            // and 25000 now, this gives 50.
                            long curpercente = (progress + fhasDownloadSize) / leave_M;
                            // The dialog updates only when the percentage rises.
                            if (curpercente > total[0]) {
                                total[0] = curpercente;
                                if (total[0] % 5 == 0) {
                                    System.out.println("下载进度：" + total[0]);
                                }
                                // Bytes read can exceed the listed sizes, so the shown value is
                                // capped at 100.
                                if (total[0] >= 100) total[0] = 100;
                                ((Activity) mContext).runOnUiThread(() -> pgdialog.show((int) total[0]));
                            }
                        });
                        // Advances by the listed size, whatever was read, including for files that
                        // failed or already existed.
                        hasDownloadSize += changFileSize(downFileInfo.getFileSize());

                        if (continueDown == -1) {
                            // 失败
                            resultInfo = "failed";
                            // The listing name is stored, matching what isIgnoreFailFile compares
                            // for the -DC.jpg partner.
                            downfailFileInfos.add(downFileInfo.getName());
                        } else if (continueDown == 0 || continueDown == 1) {
                            // 执行完毕 || 文件已存在视为成功
                            resultInfo = "success";
                            // Stored under the stamped name, the same form downloadFiles holds, so
                            // the cleanup can match it.
                            if (continueDown == 1) existingFiles.add(fileName);
                        } else {
                            // 取消下载
                            resultInfo = "cancel";
                        }

                    }
                    break;
                case 3:
                    break;
                case 4:
                    break;
                default:
            }
            // The action string goes to onPostExecute, which uses it to choose the follow-up.
            return action;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Only the checked-list download sets a list beforehand; every other action shows
            // the loading dialog.
            if (null != listChecked) {

                if (null != pgdialog && pgdialog.isShowing()) return;
                pgdialog = new ProcessDialog((Activity) mContext);
                pgdialog.setTitle(StringUtils.getString(R.string.downloading));


                pgdialog.setPauseInVisable();
                pgdialog.setStartInVisable();
                ((Activity) mContext).runOnUiThread(() -> {
                    // 进度条
                    pgdialog.show(null, 0, null, null, view -> {
                        // This handler clears the shared flag, which stops both the current read
                        // and the file loop.
                        tagDownload = false;
                    });
                });
            } else {
                loadingDialog = new LoadingDialog((Activity) mContext, false);
                ((Activity) mContext).runOnUiThread(() -> loadingDialog.show(mContext.getString(R.string.please_wait)));
            }
        }

        /**
         * result failed 下载失败
         * success 下载成功
         * cancel 停止下载
         * exit 中断停止
         */
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // A null result from an empty download matches no branch here, and the dialogs are
            // still closed below.
            if (READ_ALL_FILES.equals(s)) {
                Log.d(TAG, "READ_ALL_FILES: ");
            } else if (DOWNLOAD_FILE.equals(s)) {
                // A cleared flag covers both the cancel button and the "exit" break. Every file the
                // batch wrote is deleted, including ones that completed.
                if (!tagDownload || resultInfo.equals("failed") || resultInfo.equals("cancel")) {
                    // 取消或者异常
                    // 删除
                    for (int i = 0; i < downloadFiles.size(); i++) {
                        // Rebuilds each path the same way downloadFiles did, with PDFs in the PDF
                        // directory, so the same file is removed.
                        File targetDir = new File(PathUtils.join(PathUtils.getExternalAppFilesPath(), Constants.getDIR_PATH()));
                        if (downloadFiles.get(i).endsWith(".pdf")) {
                            targetDir = new File(PathUtils.join(PathUtils.getExternalAppFilesPath(), Constants.getPDF_PATH()));
                        }
                        File targetFile = new File(targetDir, downloadFiles.get(i));
                        // Skips names that resolve outside the directory and files that existed
                        // before this batch.
                        if (isInsideDir(targetDir, targetFile) && !existingFiles.contains(downloadFiles.get(i))) {
                            FileUtils.delete(targetFile);
                        }
                    }
                }
                // The batch has ended; the next checked-list download sets the flag again.
                tagDownload = false;
                // The callback receives the final status and the batch's local names, including
                // any just deleted.
                if (null != htmlCallBack)
                    htmlCallBack.download(resultInfo, downloadFiles);
            } else if (CHANGE_FILE_PATH.equals(s)) {
                if (null != htmlCallBack) {
                    // Any result other than "error" counts as success.
                    if (resultInfo.equals("error")) {
                        htmlCallBack.onError(null);
                    } else {
                        htmlCallBack.changeDir();
                    }
                }
            } else if (REFRESH_PATH.equals(s)) {
                if (null != htmlCallBack) {
                    if (resultInfo.equals("error")) {
                        htmlCallBack.onError(null);
                    } else {
                        htmlCallBack.refreshData();
                    }
                }
            } else if (DOWN_ALL_FILES.equals(s)) {
                Log.d(TAG, "DOWN_ALL_FILES: ");
            }

            // Runs for every action, so whichever dialog onPreExecute opened is closed.
            if (null != pgdialog && pgdialog.isShowing()) {

                pgdialog.disMiss();
            }
            if (null != loadingDialog) {
                loadingDialog.disMiss();
            }

        }

        @Override
        protected void onProgressUpdate(String... values) {
        }
    }

    /**
     * 判断文件是否位于指定目录之内
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            // The separator is appended so a sibling such as "dirX" does not count as inside
            // "dir", and the directory is not inside itself. A path that cannot be resolved
            // returns false.
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 对应的 -IR.jpg 已下载失败时，跳过 -DC.jpg 文件
     */
    private boolean isIgnoreFailFile(String fileName, List<String> downfailFileInfos) {
        // Only -DC.jpg names are checked, against failed listing names (not stamped ones) with the
        // suffix swapped to -IR.jpg.
        if (fileName.endsWith("-DC.jpg")) {
            for (String name : downfailFileInfos) {
                if (!Objects.equals(name, fileName.replace("-DC.jpg", "-IR.jpg"))) {
                    continue;
                }
                return true;
            }
        }
        return false;
    }
}
