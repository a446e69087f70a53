/*
 * Reads an IR file whose leading JPEG is the IR image. load copies everything up to and including
 * the first end marker for getBitmap, builds the IR data info from all file bytes, and returns
 * those bytes.
 */
package com.ir.inf.load;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.blankj.utilcode.util.FileIOUtils;
import com.ir.inf.ConvertUtils;
import com.ir.inf.core.IIRData;
import com.ir.inf.core.IRData;

import java.io.File;

/**
 * ir文件
 *
 * @see IIRFileLoad
 */
public class IRFile implements IIRFileLoad {
    private byte[] irImageBytes;
    private IIRData iIRData;

    public IRFile() {
    }

    @Override
    public byte[] load(File file) {
        byte[] irBytes = FileIOUtils.readFile2BytesByChannel(file);
        // endIndex is the JPEG length, counting the two marker bytes.
        int endIndex = ConvertUtils.indexOfArrInArr(irBytes, jpgEndByte, 0) + jpgEndByte.length;
        irImageBytes = new byte[endIndex];
        System.arraycopy(irBytes, 0, irImageBytes, 0, irImageBytes.length);
        // The data info is built only on the first load, so later loads on the same instance keep
        // the first result.
        if (iIRData == null) {
            iIRData = IRData.build(irBytes);
        }
        return irBytes;
    }

    /**
     * 获取ir图像结果，若为null则失败
     */
    public Bitmap getBitmap() {
        if (irImageBytes == null || irImageBytes.length == 0) {
            return null;
        }
        Bitmap decoded = BitmapFactory.decodeByteArray(irImageBytes, 0, irImageBytes.length);
        if (decoded == null) {
            return null;
        }
        // BitmapFactory returns an immutable bitmap, so callers get a mutable ARGB_8888 copy.
        return decoded.copy(Bitmap.Config.ARGB_8888, true);
    }

    /**
     * 获取ir数据信息
     */
    public IIRData getIRData() {
        if (iIRData == null) {
            return null;
        }
        return iIRData;
    }
}
