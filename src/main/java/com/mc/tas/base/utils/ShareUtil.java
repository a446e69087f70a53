/*
 * Shares local files with other apps through the system share chooser. Each public method wraps
 * paths in content URIs from the FileProvider whose authority is the package name plus
 * ".fileprovider", puts them in EXTRA_STREAM, and passes the intent to shareFileToTimeLine, which
 * adds flags and starts the chooser. A path outside the directories that provider exposes makes
 * getUriForFile throw IllegalArgumentException.
 */
package com.mc.tas.base.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ZipUtils;
import com.mc.tas.base.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/*
文件分享，通过系统下发到其它程序
 */
public class ShareUtil {

    /**
     * 单个PDF文件分享
     */
    public static void shareSinglePDFToTimeLine(Context context, String filePath) {
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(filePath));
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("application/pdf");
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareFileToTimeLine(context, shareIntent);
    }

    /**
     * 单个文件分享（这里处理是视频或者图片）
     */
    public static void shareSingleVideOrImageToTimeLine(Context context, String filePath) {
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(filePath));
        //创建分享的Intent
        Intent intent = new Intent(Intent.ACTION_SEND);

        if (filePath.endsWith(".mp4")) {
            intent.setType("video/*");//设置分享内容的类型
        } else {
            intent.setType("image/*");//设置分享内容的类型
        }

        intent.putExtra(Intent.EXTRA_STREAM, uri);

        shareFileToTimeLine(context, intent);
    }

    /**
     * 多个文件分享
     *
     * @param context
     * @param sharePath         分享的文件数组路径
     * @param shareSingleFileOn 是否压缩成单个zip文件分享
     */
    public static void shareMultipleFileToTimeLine(Context context, List<String> sharePath, boolean shareSingleFileOn) {
        Intent shareIntent2 = new Intent();
        // When zipping, all paths go into share.zip in the app's external files temp folder and
        // are sent as one stream. If zipping fails or throws, a short toast is shown and nothing
        // is shared.
        if (shareSingleFileOn) {//压缩成一个zip文件分享
            shareIntent2.setAction(Intent.ACTION_SEND);
            String zipFilePath = PathUtils.join(PathUtils.getExternalAppFilesPath(), Constants.getTEMP_PATH()) + File.separator + "share.zip";
            try {
                if (!ZipUtils.zipFiles(sharePath, zipFilePath)) {
                    ToastUtils.showShort(R.string.setting_failed);
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.showShort(R.string.setting_failed);
                return;
            }
            Uri uriSingle = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(zipFilePath));
            shareIntent2.putExtra(Intent.EXTRA_STREAM, uriSingle);
        } else {
            // Otherwise each path becomes its own URI in the ACTION_SEND_MULTIPLE list.
            shareIntent2.setAction(Intent.ACTION_SEND_MULTIPLE);
            ArrayList<Uri> imageUris2 = new ArrayList<Uri>();
            for (String item : sharePath) {
                Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(item));
                imageUris2.add(uri);
            }
            shareIntent2.putExtra(Intent.EXTRA_STREAM, imageUris2);
        }
        // One generic type covers both branches, since the intent may carry a zip or files of
        // mixed kinds.
        shareIntent2.setType("*/*");
        shareFileToTimeLine(context, shareIntent2);
    }

    private static void shareFileToTimeLine(Context context, Intent intent) {
        // setFlags replaces any flags set earlier; NEW_TASK lets startActivity run from a
        // non-Activity context, and the read grant lets the receiving app open the content URIs.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        //授予接收方读取Uri的权限
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        //弹出系统分享选择框
        context.startActivity(Intent.createChooser(intent, "分享"));
    }
}
