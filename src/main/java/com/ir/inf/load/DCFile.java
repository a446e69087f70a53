/*
 * Splits a new-format dc file into the visible-light JPEG, an IR header and the raw IR data, and
 * keeps each part in a field for the getters. load must run first. It reads the whole file and
 * cuts the JPEG at the first end marker. It then reads the header length from the header's bytes 2
 * and 3, builds the header through getHeader, and copies getIRSize() bytes that follow it. The
 * header object is built once and cached.
 */
package com.ir.inf.load;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.blankj.utilcode.util.ArrayUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.ir.inf.ConvertUtils;
import com.ir.inf.core.IIRHeader;
import com.ir.inf.core.IRHeader;

import java.io.File;

/**
 * 新dc文件
 * 新dc文件结构:
 * 可见光JPG原始文件 + 文件头(256或128Byte) + ir原始数据
 * 若可见光JPG之后没有数据，则为旧dc文件
 *
 * @see IDCFileLoad
 */
public class DCFile implements IDCFileLoad {
    private byte[] lightBytes;
    private IIRHeader header;
    private byte[] headerBytes;
    private byte[] irBytes;

    public DCFile() {
    }

    @Override
    public int load(File file) {
        byte[] data = FileIOUtils.readFile2BytesByChannel(file);
        try {
            // index is one past the first end marker, so it is both the JPEG length and the offset
            // where the header starts.
            int index = ConvertUtils.indexOfArrInArr(data, IDCFileLoad.jpgEndByte, 0) + IDCFileLoad.jpgEndByte.length;
            lightBytes = ArrayUtils.subArray(data, 0, index);
            // Nothing after the JPEG means an old dc file; lightBytes is already set when -1 is
            // returned.
            if (data.length == index) {
                return -1;
            }
            byte[] size = new byte[2];
            size[0] = data[index + 2];
            size[1] = data[index + 3];
            //头部长度
            short headlen = ConvertUtils.convertBytes2Short(size, false);
            // Only 256- or 128-byte headers are accepted.
            if (headlen != 256 && headlen != 128) {
                return -2;
            }
            headerBytes = ArrayUtils.subArray(data, index, index + headlen);
            IIRHeader header = getHeader();
            if (header == null) {
                return -2;
            }
            int irsize = header.getIRSize();
            // irsize must fit in the bytes left after the header: a 1000-byte file with a 600-byte
            // JPEG and a 256-byte header leaves room for at most 144.
            if (irsize < 0 || irsize > data.length - headlen - index) {
                return -2;
            }
            irBytes = new byte[irsize];
            System.arraycopy(data, headlen + index, irBytes, 0, irBytes.length);
            return 0;
        } catch (Exception e) {
            return -2;
        }
    }

    @Override
    public Bitmap getLightBitmap() {
        if (null == lightBytes)
            return null;
        return BitmapFactory.decodeByteArray(lightBytes, 0, lightBytes.length);
    }

    @Override
    public IIRHeader getHeader() {
        if (headerBytes == null)
            return null;
        if (header == null)
            header = IRHeader.build(headerBytes);
        return header;
    }

    @Override
    public byte[] getIrByte() {
        return irBytes;
    }
}
