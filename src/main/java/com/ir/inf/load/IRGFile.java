/*
 * Slices a single file laid out in this order: a header at offset 0 of 256 or 128 bytes,
 * getIRSize() bytes of raw IR data, width*height*2 bytes of temperature data, and a visible-light
 * JPEG ending at the next end marker. After the JPEG come accelerometer bytes and, when the header
 * gives a nonzero ROI address, ROI JSON from that offset to the end. load stores each slice and
 * returns 0 or -2. getROI and geTemp parse their bytes again on every call.
 */
package com.ir.inf.load;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.blankj.utilcode.util.ArrayUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.ir.inf.ConvertUtils;
import com.ir.inf.bean.RoiInfo;
import com.ir.inf.core.IIRHeader;
import com.ir.inf.core.IRHeader;
import com.ir.inf.enums.TempUnit;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * 知感文件
 *
 * @see IIRGFileLoad
 */
public class IRGFile implements IIRGFileLoad {
    private byte[] lightBytes;
    private IIRHeader header;
    private byte[] headerBytes;
    private byte[] irBytes;
    private byte[] aacBytes;
    private byte[] roiBytes;
    private byte[] tempBytes;
    /**
     * Rebuilt on each geTemp call; it stays null when load never stored temperature bytes.
     */
    private float[] temp;
    // ROI区域
    private List<RoiInfo> roi = new ArrayList<>();

    public IRGFile() {
    }

    @Override
    public int load(File file) {
        byte[] data = FileIOUtils.readFile2BytesByChannel(file);
        try {
            byte[] size = new byte[2];
            // The header starts the file, so its length sits at file bytes 2 and 3.
            size[0] = data[2];
            size[1] = data[3];
            //头部长度
            short headlen = ConvertUtils.convertBytes2Short(size, false);
            if (headlen != 256 && headlen != 128) {
                System.out.println("IRGFile load error: 文件头格式有误");
                return -2;
            }
            // index walks forward through the file as each section is cut off.
            int index = headlen;
            headerBytes = ArrayUtils.subArray(data, 0, index);
            IIRHeader header = getHeader();
            if (header == null) {
                System.out.println("IRGFile load error: 文件头格式有误。");
                return -2;
            }
            // ir图像字节数组
            int irSize = header.getIRSize();
            // irSize must fit in what is left after the header.
            if (irSize < 0 || irSize > data.length - index) {
                System.out.println("IRGFile load error: ir图像数据存储有误。");
                return -2;
            }
            irBytes = new byte[irSize];
            System.arraycopy(data, index, irBytes, 0, irBytes.length);
            index += irSize;
            // 温度面阵字节数组
            int tempSize = header.getWidth() * header.getHeight() * 2;
            if (index + tempSize > data.length) {
                System.out.println("IRGFile load error: 温度面阵存储有误。");
                return -2;
            }
            tempBytes = ArrayUtils.subArray(data, index, index + tempSize);
            index += tempSize;
            // 可见光数据
            int nIndex = ConvertUtils.indexOfArrInArr(data, jpgEndByte, index) + jpgEndByte.length - index;
            lightBytes = ArrayUtils.subArray(data, index, index + nIndex);
            index += nIndex;
            long roiAddress = header.getRoiAddress();
            // roiAddress is an absolute file offset, not an offset relative to index.
            if (roiAddress > data.length) {
                System.out.println("IRGFile load error: ROI信息存储地址错误。");
                return -2;
            }
            // Zero means there is no ROI block, so everything after the JPEG is accelerometer
            // data.
            if (roiAddress == 0) {
                aacBytes = ArrayUtils.subArray(data, index, data.length);
            } else {
                roiBytes = ArrayUtils.subArray(data, (int) roiAddress, data.length);
                // Accelerometer bytes are cut only when the ROI starts after the JPEG; otherwise
                // load leaves aacBytes unset.
                if (roiAddress > index) {
                    aacBytes = ArrayUtils.subArray(data, index, (int) roiAddress);
                }
            }
            return 0;
        } catch (Exception e) {
            return -2;
        }
    }

    /**
     * 获取可见光图像结果，若为null则失败
     */
    @Override
    public Bitmap getLightBitmap() {
        if (null == lightBytes)
            return null;
        return BitmapFactory.decodeByteArray(lightBytes, 0, lightBytes.length);
    }

    /**
     * 获取ir头部
     */
    @Override
    public IIRHeader getHeader() {
        if (headerBytes == null)
            return null;
        if (header == null)
            header = IRHeader.build(headerBytes);
        return header;
    }

    /**
     * 获取 ir 图像原始数据
     *
     * @return ir图像原始数据数据
     */
    @Override
    public byte[] getIrByte() {
        return irBytes;
    }

    /**
     * 获取加速度计数据
     *
     * @return 加速度计数据
     */
    @Override
    public byte[] getACCByte() {
        return aacBytes;
    }

    /**
     * 获取 ROI 数据
     */
    @Override
    public List<RoiInfo> getROI() {
        // Empty text or a parse failure returns the current list, which is the empty initial list
        // or the last successful parse.
        if (roiBytes != null) {
            String array = new String(roiBytes, StandardCharsets.UTF_8);
            if (array.length() == 0) {
                return roi;
            }
            try {
                roi = GsonUtils.fromJson(array, GsonUtils.getListType(RoiInfo.class));
            } catch (Exception e) {
                return roi;
            }
        }
        return roi;
    }

    /**
     * 获取温度面阵，按照温度单位摄氏度
     */
    @Override
    public float[] geTemp() {
        if (tempBytes != null) {
            // Each pair of bytes is one pixel. The stored value is tenths of a TempUnit.K reading,
            // so 3000 becomes 300.0 before conversion to TempUnit.C.
            temp = new float[tempBytes.length / 2];
            for (int i = 0; i < tempBytes.length; i += 2) {
                short convertBytes2Short = ConvertUtils.convertBytes2Short(tempBytes[i], tempBytes[i + 1]);
                temp[i / 2] = ConvertUtils.convertByTempUnit(convertBytes2Short / 10f, TempUnit.K, TempUnit.C);
            }
        }
        return temp;
    }

}
