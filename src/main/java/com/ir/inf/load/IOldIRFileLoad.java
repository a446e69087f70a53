package com.ir.inf.load;

import android.graphics.Bitmap;

import com.ir.inf.core.IIRData;
import com.ir.inf.core.IIRHeader;

import java.io.File;

/**
 * 旧版本ir文件内容读取：ir图像、ir数据信息、文件头、ir图像原始数据
 */
public interface IOldIRFileLoad {
    /**
     * jpg文件结束标识
     */
    byte[] jpgEndByte = new byte[]{(byte) 0xFF, (byte) 0xD9};

    /**
     * 加载 ir 文件数据
     *
     * @param file ir文件
     * @return 0 成功，-1 无文件头，-2 失败
     */
    int load(File file);

    /*======================= ir图像
    =================*/

    /**
     * 获取ir图像结果，若为null则失败
     */
    Bitmap getBitmap();

    /*======================= 文件头 和 ir数据信息
    =================*/

    /**
     * 获取ir头部
     */
    IIRHeader getHeader();

    /**
     * 获取ir数据信息
     */
    IIRData getIRData();

    /**
     * 获取ir图像原始数据
     */
    byte[] getIrByte();
}
