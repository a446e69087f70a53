package com.ir.inf.load;

import android.graphics.Bitmap;

import com.ir.inf.core.IIRHeader;

import java.io.File;

/**
 * DC文件内容读取：可见光图片、文件头、ir图像原始数据
 */
public interface IDCFileLoad {
    /**
     * jpg文件结束标识
     */
    byte[] jpgEndByte = new byte[]{(byte) 0xFF, (byte) 0xD9};

    /**
     * 加载 dc 文件数据
     *
     * @param file dc文件
     * @return 0 成功，-1 可见光JPG之后无数据（旧dc文件），-2 失败
     */
    int load(File file);

    /*======================= 可见光图像
    =================*/

    /**
     * 获取可见光图像结果，若为null则失败
     */
    Bitmap getLightBitmap();

    /*======================= 文件头
    =================*/

    /**
     * 获取ir头部信息
     */
    IIRHeader getHeader();

    /*======================= ir图像原始数据
    =================*/

    /**
     * 获取ir图像原始数据
     */
    byte[] getIrByte();
}
