/*
 * Static helpers for the app's media and firmware files: listing a directory's displayable media
 * or PDFs newest first, finding the most recently modified media file, writing a Bitmap as a JPEG,
 * and building timestamped File paths under the app's external files directory. The listing
 * methods share FileModifiedTimeComparator for their order. The create methods use the same
 * -IR.jpg, -DC.jpg and plain .jpg endings that the listing methods filter on, so -DC.jpg
 * companions stay out of the lists. The create methods only build File objects and write nothing
 * themselves; a caller can fill one through saveFile.
 */
package com.mc.tas.base.utils;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.blankj.utilcode.util.PathUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class FileUtils {

    private FileUtils() {
        // default constructor prohibit otherwise
    }

    /**
     * Collects .mp4 videos, -IR.jpg images, other .jpg images except -DC.jpg, and .png images from
     * DIR_PATH, skips directories, and sorts the result newest first. An .mp4 path fails every
     * image suffix test, so it is added only once. The checks are case-sensitive, so a name ending
     * in .JPG is left out.
     */
    public static List<File> getLegalFiles(String DIR_PATH) {
        List<File> newList = new ArrayList<>();

        List<File> files = com.blankj.utilcode.util.FileUtils.listFilesInDir(DIR_PATH);
        for(int i = 0; i < files.size(); i++){
            File f = files.get(i);
            if(f.isDirectory()){
                continue;
            }
            if(com.blankj.utilcode.util.FileUtils.getFileExtension(f).equals("mp4")){
                newList.add(f);
            }
            if(f.getPath().endsWith("-IR.jpg")){
                newList.add(f);
            }else if(f.getPath().endsWith(".jpg")){
                if(f.getPath().endsWith("-DC.jpg")){
                    continue;//国网的-DC.jpg 不需要重复展示
                }
                newList.add(f);
            }else if(f.getPath().endsWith(".png")) {
                newList.add(f);
            }
        }
        Collections.sort(newList, new FileModifiedTimeComparator());
        return newList;
    }
    /**
     * Returns the most recently modified .mp4, -IR.jpg or non -DC .jpg file in DIR_PATH, or null
     * when none qualifies. The first match is taken as is, and each later match replaces it when
     * its timestamp is equal or newer, so among equal timestamps the one listed last wins.
     */
    public static File getLastFile(String DIR_PATH){
        File lastFile = null;

        List<File> files = com.blankj.utilcode.util.FileUtils.listFilesInDir(DIR_PATH);
        for(int i = 0; i < files.size(); i++){
            File f = files.get(i);
            if(f.isDirectory()){
                continue;
            }
            // Paths with any other ending, including upper-case .JPG or .MP4, are skipped here
            // before the checks below.
            if(!f.getPath().endsWith(".jpg") && !f.getPath().endsWith(".mp4")){
                continue;
            }
            if(com.blankj.utilcode.util.FileUtils.getFileExtension(f).equals("mp4")){
                // On the first match lastFile is still null, so it is set to f; the comparison
                // below then compares f with itself and keeps it.
                if(lastFile == null) {
                    lastFile = f;
                }
                if(lastFile.lastModified() <= f.lastModified()){
                    lastFile = f;
                }
            }
            if(f.getPath().endsWith("-IR.jpg")){
                if(lastFile == null){
                    lastFile = f;
                }
                if(lastFile.lastModified() <= f.lastModified()) {
                    lastFile = f;
                }
            }else if(f.getPath().endsWith(".jpg")){
                if(f.getPath().endsWith("-DC.jpg")){
                    continue;//国网的-DC.jpg 不需要重复展示
                }
                if(lastFile == null){
                    lastFile = f;
                }
                if(lastFile.lastModified() <= f.lastModified()) {
                    lastFile = f;
                }
            }else if(f.getPath().endsWith(".png")) {
                if(lastFile == null){
                    lastFile = f;
                }
                if(lastFile.lastModified() <= f.lastModified()) {
                    lastFile = f;
                }
            }
        }

        return lastFile;
    }

    /**
     * Lists the files in DIR_PATH whose extension is exactly pdf, skips directories, and sorts
     * them newest first with the shared comparator.
     */
    public static List<File> getPdfFiles(String DIR_PATH) {
        List<File> newList = new ArrayList<>();

        List<File> files = com.blankj.utilcode.util.FileUtils.listFilesInDir(DIR_PATH);
        for(int i = 0; i < files.size(); i++){
            File f = files.get(i);
            if(f.isDirectory()){
                continue;
            }
            if(com.blankj.utilcode.util.FileUtils.getFileExtension(f).equals("pdf")){
                newList.add(f);
            }
        }
        Collections.sort(newList, new FileModifiedTimeComparator());
        return newList;
    }

    /**
     * Writes bmp to path as a JPEG at quality 100. Returns true on success and false for an empty
     * path, a null bitmap or an IOException. An existing file is deleted first; otherwise any
     * missing parent directories are created so that the stream can open.
     */
    public static boolean saveFile(String path, Bitmap bmp) {
        if(!TextUtils.isEmpty(path) && bmp != null) {
            File file = new File(path);
            if (file.exists()){
                file.delete();
            } else {
                File file1 = file.getParentFile();
                if (!file1.exists()){
                    file1.mkdirs();
                }
            }
            try (FileOutputStream out = new FileOutputStream(file)) {
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
                out.close();
                return true;
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Wraps packed ARGB ints, row by row with a stride of width, in a new ARGB_8888 bitmap. mRGB
     * must hold at least width*height values, for example 640*480 = 307200 for a 640x480 frame. A
     * null array yields null.
     */
    public static Bitmap Rgb2Bitmap(int[] mRGB, int width, int height) {
        if (mRGB == null) {
            return null;
        } else {
            return Bitmap.createBitmap(mRGB, 0, width, width, height, Bitmap.Config.ARGB_8888);
        }
    }

    /**
     * 生成媒体文件，视频文件
     */
    public static String createVideoPath() {
        return createVideoFile().getAbsolutePath();
    }

    /**
     * 生成媒体文件，视频文件
     */
    public static File createVideoFile() {
        // Builds a directory under the app's external files path and a name made of VID_ plus the
        // video name pattern formatted with a 14-digit local timestamp. No file is created, and
        // two calls within the same second give the same name.
        String path = PathUtils.join(PathUtils.getExternalAppFilesPath(),
                Constants.getDIR_PATH());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
        String fileName = "VID_" + String.format(Constants.getFILE_SAVE_NAME_VIDEO(), sdf.format(new Date()));
        return new File(path, fileName);
    }

    /**
     * 生成媒体文件
     */
    public static File createImgDCFile() {
        // Each image helper formats its own timestamp, so an -IR.jpg and a -DC.jpg name share a
        // base only when both are built within the same second.
        String path = PathUtils.join(PathUtils.getExternalAppFilesPath(),
                Constants.getDIR_PATH());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
        String fileName = String.format("IMG_%s-DC.jpg", sdf.format(new Date()));
        return new File(path, fileName);
    }

    /**
     * 生成媒体文件
     */
    public static File createImgIRFile() {
        String path = PathUtils.join(PathUtils.getExternalAppFilesPath(),
                Constants.getDIR_PATH());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
        String fileName = String.format("IMG_%s-IR.jpg", sdf.format(new Date()));
        return new File(path, fileName);
    }

    /**
     * 生成媒体文件
     */
    public static File createImgFile() {
        String path = PathUtils.join(PathUtils.getExternalAppFilesPath(),
                Constants.getDIR_PATH());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
        // Plain images get no suffix, so getLegalFiles and getLastFile list them the same way as
        // -IR.jpg images.
        String fileName = String.format("IMG_%s.jpg", sdf.format(new Date()));
        return new File(path, fileName);
    }

    /**
     * Prepares the firmware directory: creates it if it is missing, otherwise deletes everything
     * already in it, so earlier firmware files are removed. It then creates an empty
     * Firmware_<pn>_<otaVersion>.zip and returns it, or returns null when creating the file fails.
     */
    public static File createFirmwareFile(String pn, String otaVersion) {
        boolean success = true;
        String path = PathUtils.join(PathUtils.getExternalAppFilesPath(), Constants.getFIRMWARE_PATH());
        File file = new File(path);
        if (!file.exists()){
            success = file.mkdirs();
        }else {
            com.blankj.utilcode.util.FileUtils.deleteAllInDir(file);
        }
        String fileName = String.format("Firmware_%s_%s.zip", pn, otaVersion);
        File firmwareFile = new File(path, fileName);
        if (!firmwareFile.exists()){
            try {
                success = firmwareFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                success = false;
            }
        }
        if (!success){
            return null;
        }
        return firmwareFile;
    }

    /**
     * Orders files newest first: the larger lastModified sorts earlier. Equal times compare as 0,
     * and because Collections.sort is stable those files keep their listing order.
     */
    private static class FileModifiedTimeComparator implements Comparator<File> {
        @Override
        public int compare(File file1, File file2) {
            if (file1.lastModified() > file2.lastModified()) {
                return -1;
            } else if (file1.lastModified() == file2.lastModified()) {
                return 0;
            } else {
                return 1;
            }
        }
    }
}
