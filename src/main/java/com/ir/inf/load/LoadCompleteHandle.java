/*
 * Post-processes a loaded InfData in a fixed order: first the palette is requested for
 * descInfo.colorVersion, then concatenated images are trimmed to one frame.
 */
package com.ir.inf.load;

import com.ir.inf.InfData;
import com.ir.inf.util.InfUtil;

import java.util.Arrays;

/**
 * 加载完毕后置处理
 * <p>
 * 主要对两部分内容进行处理：
 * <p>
 * 1、伪彩颜色板 {@link LoadCompleteHandle#hanColorPad(InfData)}
 * <p>
 * 2、连贴
 */
public class LoadCompleteHandle {
    public static void handle(InfData infData) {
        //伪彩颜色板
        hanColorPad(infData);
        //处理连贴
        hanConcatImage(infData);
    }

    /**
     * 按颜色版本获取伪彩颜色板
     *
     * @param infData
     */
    public static void hanColorPad(InfData infData) {
        if (infData == null || infData.descInfo == null || infData.descInfo.colorVersion == null) return;
        InfUtil.getPaletteBytes(infData.descInfo.colorVersion);
    }

    /**
     * 处理连贴，按连贴张数截取原始数据、温度面阵，并缩减图像高度
     *
     * @param infData
     */
    public static void hanConcatImage(InfData infData) {
        if (infData == null || infData.descInfo == null) return;
        // For isConcat 2 with a positive count, only the first height/count rows are kept: 256x384
        // with count 2 keeps 49152 values and height becomes 192. Integer division drops leftover
        // rows.
        if (infData.descInfo.isConcat == 2
                && infData.descInfo.concatParam != null
                && infData.descInfo.concatParam.count > 0) {
            //截取原始数据
            infData.irData =
                    Arrays.copyOf(infData.irData, infData.width * infData.height / infData.descInfo.concatParam.count);
            // Copied after trimming, so originalIrData matches the trimmed irData.
            infData.originalIrData = Arrays.copyOf(infData.irData, infData.irData.length);
            //截取温度面阵
            infData.temp =
                    Arrays.copyOf(infData.temp, infData.width * infData.height / infData.descInfo.concatParam.count);
            //缩减图像高度
            infData.height = infData.height / infData.descInfo.concatParam.count;
        }

    }

}
