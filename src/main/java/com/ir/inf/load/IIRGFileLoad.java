package com.ir.inf.load;

import android.graphics.Bitmap;

import com.ir.inf.bean.RoiInfo;
import com.ir.inf.core.IIRHeader;

import java.io.File;
import java.util.List;

/**
 * 知感文件内容读取：可见光图片、文件头、ir图像原始数据、roi信息、温度面阵、加速度计
 */
public interface IIRGFileLoad {
    /**
     * jpg文件结束标识
     */
    byte[] jpgEndByte = new byte[]{(byte) 0xFF, (byte) 0xD9};

    /**
     * 加载 知感 文件数据
     *
     * @param file 知感文件
     * @return 0 成功，-2 失败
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

    /*======================= IR图像原始数据
    =================*/

    /**
     * 获取ir图像原始数据
     */
    byte[] getIrByte();

    /*================= ROI信息部分数据信息
     * */

    /**
     * 获取 ROI 数据（由JSON解析）
     */
    List<RoiInfo> getROI();

    /*======================= 加速度计
    =========================*/

    /**
     * 获取加速度计
     */
    byte[] getACCByte();

    /*======================= 温度面阵
     =========================*/

    /**
     * 获取温度面阵 按照温度单位摄氏度
     */
    float[] geTemp();
}
