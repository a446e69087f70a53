package com.ir.inf.load;

import android.graphics.Bitmap;

import com.ir.inf.core.IIRData;
import com.ir.inf.core.IIRHeader;

import java.io.File;

/**
 * Inf文件数据读取：解析dc和ir文件、ir文件
 */
public interface IInfFile {
    /**
     * 获取可见光图像结果，若为null则失败
     * 是否成功需要在 load 之后判断
     */
    Bitmap getLightBitmap();

    /**
     * 获取ir图像结果，若为null则失败
     * 是否成功需要在 load 之后判断
     */
    Bitmap getIrBitmap();

    /**
     * 获取ir数据信息
     * 是否成功需要在 load 之后判断
     */
    IIRData getIRData();

    /**
     * 获取ir头部
     * 是否成功需要在 load 之后判断
     */
    IIRHeader getHeader();

    /**
     * 获取ir图像原始数据
     */
    byte[] getIrByte();

    /**
     * 加载dc和ir文件
     *
     * @param files 必须是 DC 和 IR 文件
     * @return 是否加载成功
     */
    boolean load(File[] files);

    /**
     * 加载ir文件
     *
     * @param file 待解析的ir文件地址
     * @return 是否加载ir文件成功
     */
    boolean loadSimpleIRFile(File file);
}
