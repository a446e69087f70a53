/*
 * Reads only the leading visible-light JPEG of an old dc file, up to and including the first end
 * marker, for getLightBitmap; load returns all file bytes.
 */
package com.ir.inf.load;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.blankj.utilcode.util.ArrayUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.ir.inf.ConvertUtils;

import java.io.File;

/**
 * 旧版dc文件
 * 只读取开头的可见光JPG原始文件
 *
 * @see IOldDCFileLoad
 */
public class OldDCFile implements IOldDCFileLoad {
    private byte[] lightBytes;

    public OldDCFile() {
    }

    @Override
    public byte[] load(File file) {
        byte[] data = FileIOUtils.readFile2BytesByChannel(file);
        int index = ConvertUtils.indexOfArrInArr(data, jpgEndByte, 0) + jpgEndByte.length;
        lightBytes = ArrayUtils.subArray(data, 0, index);
        return data;
    }

    @Override
    public Bitmap getLightBitmap() {
        if (null == lightBytes)
            return null;
        // BitmapFactory returns null when the bytes cannot be decoded.
        return BitmapFactory.decodeByteArray(lightBytes, 0, lightBytes.length);
    }
}
