package com.ir.inf.load;

import android.graphics.Bitmap;

import com.ir.inf.core.IIRData;

import java.io.File;

/**
 * ir文件内容读取：ir图像、ir数据信息
 */
public interface IIRFileLoad {
    /**
     * jpg文件结束标识
     */
    byte[] jpgEndByte = new byte[]{(byte) 0xFF, (byte) 0xD9};

    /**
     * 加载 ir 文件数据
     *
     * @param file ir文件
     * @return ir文件的全部字节
     */
    byte[] load(File file);

    /*======================= ir图像
    =================*/

    /**
     * 获取ir图像结果，若为null则失败
     */
    Bitmap getBitmap();

    /*======================= ir数据信息
    =================*/

    /**
     * 获取ir数据信息
     */
    IIRData getIRData();
}
