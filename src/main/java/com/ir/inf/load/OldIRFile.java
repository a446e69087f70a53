/*
 * Parses an old IR file: a JPEG image, a data-info block ending with IIRData.IRDataEndBytes, then
 * an optional header followed by raw IR data. load slices these in order. It returns 0 once a
 * header is read, -1 when nothing or a zero header length follows the data info, and -2 on any
 * other mismatch. The data-info and header objects are built from the stored bytes on the first
 * getter call and then cached.
 */
package com.ir.inf.load;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.blankj.utilcode.util.FileIOUtils;
import com.ir.inf.ConvertUtils;
import com.ir.inf.core.IIRData;
import com.ir.inf.core.IIRHeader;
import com.ir.inf.core.IRData;
import com.ir.inf.core.IRHeader;

import java.io.File;
import java.util.List;

/**
 * 旧版本ir文件
 * <p>
 * 旧版本ir结构：
 * ir图像(jpg) + ir数据信息(以 IIRData#IRDataEndBytes 结尾) + [文件头 + ir图像原始数据]
 * <p>
 * 没有文件头时 load 返回 -1
 *
 * @see IOldIRFileLoad
 */
public class OldIRFile implements IOldIRFileLoad {
    private byte[] irImageBytes;
    private IIRData iIRData;
    private byte[] iRHeaderBytes;
    private IIRHeader header;
    private byte[] irBytes;
    private byte[] irDataBytes;

    public OldIRFile() {
    }

    @Override
    public int load(File file) {
        byte[] irBytes = FileIOUtils.readFile2BytesByChannel(file);
        int imageEndIndex = ConvertUtils.indexOfArrInArr(irBytes, IRFile.jpgEndByte, 0) + IRFile.jpgEndByte.length;
        System.arraycopy(irBytes, 0, irImageBytes = new byte[imageEndIndex], 0, imageEndIndex);

        // The first match after the JPEG marks the end of the data-info block. Searching from the
        // JPEG end keeps an identical byte run inside the JPEG or the raw data from ending it.
        List<Integer> indexList = ConvertUtils.indexOfArr(irBytes, IIRData.IRDataEndBytes, imageEndIndex);
        if (indexList.size() == 0) return -2;
        int indexIRData = indexList.get(0) + IIRData.IRDataEndBytes.length;
        // The data-info bytes are copied from the start of the file, so they include the JPEG.
        System.arraycopy(irBytes, 0, irDataBytes = new byte[indexIRData], 0, indexIRData);
        int index = 0 + indexIRData;
        //字节长度不够
        if (irBytes.length == indexIRData) return -1;

        // At least four bytes are needed to read the header length at offsets 2 and 3.
        if (irBytes.length - index < 4) return -2;
        byte[] size = new byte[2];
        size[0] = irBytes[index + 2];
        size[1] = irBytes[index + 3];
        short headerLen = ConvertUtils.convertBytes2Short(size, false);
        // A zero length is treated the same as no header.
        if (headerLen == 0) return -1;
        if (headerLen > 0) {
            if (headerLen > irBytes.length - index) return -2;
            System.arraycopy(irBytes, index, iRHeaderBytes = new byte[headerLen], 0, headerLen);
            index += headerLen;
            IIRHeader header = getHeader();
            // If the header cannot be built, load still returns 0 and irBytes stays unset.
            if (header != null) {
                int irsize = header.getIRSize();
                // irsize must fit in the bytes after the header.
                if (irsize < 0 || irsize > irBytes.length - index) return -2;
                this.irBytes = new byte[irsize];
                System.arraycopy(irBytes, index, this.irBytes, 0, this.irBytes.length);
            }
            return 0;
        } else {
            // A negative length, from a short with its top bit set, fails here.
            return -2;
        }
    }

    /**
     * 获取ir图像结果，若为null则失败
     */
    public Bitmap getBitmap() {
        if (irImageBytes == null || irImageBytes.length == 0) {
            return null;
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(irImageBytes, 0, irImageBytes.length);
        if (bitmap == null) {
            return null;
        }
        // The mutable ARGB_8888 copy replaces BitmapFactory's immutable result.
        return bitmap.copy(Bitmap.Config.ARGB_8888, true);

    }

    /**
     * 获取ir数据信息
     */
    public IIRData getIRData() {
        if (iIRData == null)
            iIRData = IRData.build(irDataBytes);
        return iIRData;
    }

    /**
     * 获取ir头部
     */
    public IIRHeader getHeader() {
        if (iRHeaderBytes == null)
            return null;
        // Built once from the header bytes stored by load, then reused.
        if (header == null)
            header = IRHeader.build(iRHeaderBytes);
        return header;
    }

    /**
     * 获取ir图像原始数据
     */
    @Override
    public byte[] getIrByte() {
        return irBytes;
    }
}
