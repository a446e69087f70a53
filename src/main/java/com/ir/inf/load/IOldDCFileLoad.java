package com.ir.inf.load;

import android.graphics.Bitmap;

import java.io.File;

/**
 * 旧版本dc文件内容读取：可见光图片
 */
public interface IOldDCFileLoad {
    /**
     * jpg文件结束标识
     */
    byte[] jpgEndByte = new byte[]{(byte) 0xFF, (byte) 0xD9};

    /**
     * 加载 dc 文件数据
     *
     * @param file dc文件
     * @return dc文件的全部字节
     */
    byte[] load(File file);

    /**
     * 获取可见光图像结果，若为null则失败
     */
    Bitmap getLightBitmap();
}
