/*
 * Static helpers that convert temperatures and distances between units, numbers to and from raw
 * byte arrays, and pixel buffers between JPEG, packed RGB, gray, Android Bitmap and a
 * luma-plus-chroma byte layout, plus byte-pattern search. The only shared state is K_VALUE, used
 * by every Kelvin conversion. Byte order differs by method: the int, short and float helpers work
 * little-endian, while the ByteBuffer-based long and double helpers work big-endian.
 * convertByteToInt is the unsigned byte reader used by rgb2Gray and convertRGBBytesToColorArr.
 */
package com.ir.inf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.ir.inf.enums.DistanceUnit;
import com.ir.inf.enums.TempUnit;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/**
 * Utility: 数据转换类
 * <li>1.字节--整型 Bytes2Int
 * <li>2.字节--短整型 Bytes2Short
 * <li>3.字节--长整型 Bytes2Long
 * <li>4.短整型--字节 Short2Bytes
 * <li>5.整型--字节 Int2Bytes
 * <li>6.长整型--字节 Long2Bytes
 * <li>7.双精度--字节 Double2Bytes
 * <li>8.单精度--字节 Float2Bytes
 * <li>9.字节--字符串 Bytes2String
 * <li>10.jpg转rgb
 * <li>11.rgb转byte[]
 * <li>12.byte[]转bitmap
 */
@SuppressWarnings("unused")
public class ConvertUtils {

    /**
     * Offset between Celsius and Kelvin. It is static and not final, so reassigning it changes
     * every Kelvin result.
     */
    static Float K_VALUE = 273.2f;

    /**
     * 温度转换
     *
     * @param value   温度值
     * @param srcUnit 原本的单位
     * @param dstUnit 转换的单位
     * @return 转换后的结果
     */
    public static float convertByTempUnit(float value, TempUnit srcUnit, TempUnit dstUnit) {
        // Each source unit branch handles only the two other units. For example, 100 C to F gives
        // 100 * 9 / 5 + 32 = 212.
        if (srcUnit == TempUnit.C) {
            if (dstUnit == TempUnit.F)
                return value * 9 / 5 + 32;
            else if (dstUnit == TempUnit.K)
                return value + K_VALUE;
        } else if (srcUnit == TempUnit.F) {
            if (dstUnit == TempUnit.C)
                return (value - 32) * 5 / 9;
            else if (dstUnit == TempUnit.K)
                return (value - 32) * 5 / 9 + K_VALUE;
        } else if (srcUnit == TempUnit.K) {
            if (dstUnit == TempUnit.C)
                return value - K_VALUE;
            else if (dstUnit == TempUnit.F)
                return (value - K_VALUE) * 9 / 5 + 32;
        }
        // Reached when both units are the same or either unit is not C, F or K, including null, so
        // the input comes back unchanged.
        return value;
    }

    /**
     * 距离转换
     *
     * @param value  距离值
     * @param dstUnit 转换的单位
     * @return 转换后的结果
     */
    public static float convertByDistanceUnit(float value, DistanceUnit dstUnit) {
        // Only FT scales the value, so 10 becomes 32.8. Any other target unit, or null, returns
        // the input unchanged.
        if (dstUnit == DistanceUnit.FT)
            return value * 3.28f;
        return value;
    }

    /**
     * Decodes src with BitmapFactory and reads a width by height block from the top-left corner,
     * so the sizes must fit inside the decoded image. Because pixels are decoded as RGB_565, each
     * channel holds only 5 or 6 bits of precision before being widened to a byte.
     */
    public static byte[] convertJPG2RGB(byte[] src, int width, int height) {

        int col = 0;
        int row = 0;
        BitmapFactory.Options factoryOptions = new BitmapFactory.Options();
        factoryOptions.inPreferredConfig = Bitmap.Config.RGB_565;
        Bitmap img = BitmapFactory.decodeByteArray(src, 0, src.length, factoryOptions);
        int len = width * height;
        int[] pixels = new int[len];
        byte[] rgb_888 = new byte[len * 3];

        if (img == null)
            return null;
        img.getPixels(pixels, 0, width, col, row, width, height);

        // Output is packed R, G, B with three bytes per pixel in row-major order. A pixel
        // 0xFF102030 becomes 0x10, 0x20, 0x30.
        for (int i = 0; i < len; i++) {
            rgb_888[i * 3 + 0] = (byte) Color.red(pixels[i]);
            rgb_888[i * 3 + 1] = (byte) Color.green(pixels[i]);
            rgb_888[i * 3 + 2] = (byte) Color.blue(pixels[i]);
        }
        return rgb_888;
    }

    /**
     * Needs at least 3 * width * height bytes of packed RGB input. Each gray byte is the plain
     * average of one pixel's channels. For example, 30, 60 and 90 give 60, and the largest sum,
     * 765 / 3 = 255, still fits a byte.
     */
    public static byte[] rgb2Gray(byte[] rgb, int width, int height) {
        byte[] out = new byte[width * height];
        int cu = 0;
        for (int i = 0; i < out.length; i++) {
            // Java evaluates operands left to right, so the three cu++ reads take R, G and B in
            // order.
            out[i] = (byte) ((convertByteToInt(rgb[cu++]) + convertByteToInt(rgb[cu++]) + convertByteToInt(rgb[cu++])) / 3);
        }
        return out;
    }

    /**
     * Reads only b[0] and b[1]. With {0x12, 0x34}, big-endian gives 0x1234 and little-endian gives
     * 0x3412.
     */
    public static short convertBytes2Short(byte[] b, boolean isBigEnd) {
        if (b == null) {
            throw new IllegalArgumentException("byte array is null!");
        }
        short s = 0;
        byte[] buf = b;

        if (isBigEnd) {
            for (int i = 0; i < 2; i++) {
                s = (short) (s << 8);
                // The mask applies before the OR, so a negative byte cannot sign-extend over the
                // high bits.
                s = (short) (s | buf[i] & 0xff);
            }
            return s;
        } else {
            for (int i = 2 - 1; i >= 0; i--) {
                s = (short) (s << 8);
                s = (short) (s | buf[i] & 0xff);
            }
            return s;
        }
    }

    /**
     * Little-endian: bytes[1] is the high byte. At least two bytes are required.
     */
    public static short convertBytes2Short(byte... bytes) {
        short s0 = 0;
        for (int i = 2 - 1; i >= 0; i--) {
            s0 = (short) (s0 << 8);
            s0 = (short) (s0 | bytes[i] & 0xff);
        }
        return s0;
    }

    /**
     * The color array must hold at least width * height entries for Bitmap.createBitmap.
     */
    public static Bitmap convertRGBBytes2Bitmap(byte[] rgb, int width, int height) {
        int[] colors = convertRGBBytesToColorArr(rgb);
        if (colors == null) {
            return null;
        }
        return Bitmap.createBitmap(colors, 0, width, width, height, Bitmap.Config.ARGB_8888);
    }

    /**
     * Expects width * height gray bytes and returns null for a null array or a non-positive size.
     */
    public static Bitmap createBitmapGray(byte[] gray, int width, int height) {
        if (gray == null || width <= 0 || height <= 0) {
            return null;
        } else {
            Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            int len = width * height;
            int[] pixels = new int[len];

            for (int i = 0; i < len; i++) {
                int r = gray[i] & 0xff;
                int g = gray[i] & 0xff;
                int b = gray[i] & 0xff;
                // With a gray byte from 0 to 255, subtracting 0x1000000 from the packed 0xRRGGBB
                // value sets the alpha byte to 0xFF. For example, 0x40 gives 0x404040 - 0x1000000
                // = 0xFF404040.
                pixels[i] = (r * 256 * 256 + g * 256 + b) - 0x1000000;
            }
            bmp.setPixels(pixels, 0, width, 0, 0, width, height);
            return bmp;
        }
    }

    /**
     * Packs each 3-byte triple into an opaque ARGB int. Returns null for null or empty input.
     */
    public static int[] convertRGBBytesToColorArr(byte[] rgb) {
        if (rgb == null || rgb.length == 0) {
            return null;
        }
        // True when 1 or 2 bytes are left over after the full triples. Those bytes are ignored and
        // one extra opaque black entry is added. For example, 7 bytes give two real colors plus
        // 0xFF000000.
        boolean alpha = (rgb.length % 3) != 0;
        int length = rgb.length / 3 + (alpha ? 1 : 0);
        int[] colors = new int[length];

        if (alpha) {
            for (int i = 0; i < colors.length - 1; i++) {
                int red = convertByteToInt(rgb[i * 3]) << 16;
                int green = convertByteToInt(rgb[i * 3 + 1]) << 8;
                int blue = convertByteToInt(rgb[i * 3 + 2]);
                colors[i] = 0xFF000000 | red | green | blue;
            }
            colors[colors.length - 1] = 0xFF000000;
        } else {
            for (int i = 0; i < colors.length; i++) {
                int red = convertByteToInt(rgb[i * 3]) << 16;
                int green = convertByteToInt(rgb[i * 3 + 1]) << 8;
                int blue = convertByteToInt(rgb[i * 3 + 2]);
                colors[i] = 0xFF000000 | red | green | blue;
            }
        }
        return colors;
    }

    /**
     * Formats one decimal place in the default locale and appends the unit's flag text, so 25f
     * gives "25.0" followed by the flag.
     */
    public static String convertFloat2Temp(float value, TempUnit unit) {
        return String.format("%.1f" + unit.getFlag(), value);
    }

    /**
     * float 数组转 byte 数组,小端模式
     *
     * @param dataArr float 数组
     * @return byte 数组
     */
    public static byte[] floatArrayToByteArraySmallEnd(float[] dataArr) {
        // Each float takes 4 little-endian bytes at offset i * 4.
        byte[] bytes = new byte[4 * dataArr.length];
        for (int i = 0; i < dataArr.length; i++) {
            int tag = i * 4;
            System.arraycopy(convertFloat2Bytes(dataArr[i], false),
                    0, bytes, tag, 4);
        }
        return bytes;
    }

    /**
     * Builds the IEEE bits high byte first and, when little-endian is wanted, swaps bytes 0↔3 and
     * 1↔2. For example, 1.0f (0x3F800000) gives 3F 80 00 00 big-endian or 00 00 80 3F
     * little-endian.
     */
    public static byte[] convertFloat2Bytes(float data, boolean isBigEnd) {
        int intBits = Float.floatToIntBits(data);
        byte[] intBytes = new byte[4];
        for (int i = 0; i < intBytes.length; i++) {
            intBytes[i] = (byte) (intBits >> (24 - i * 8));
        }
        if (!isBigEnd) {
            byte[] reverse = new byte[4];
            System.arraycopy(intBytes, 0, reverse, 0, 4);
            for (int j = 0; j < 2; j++) {
                byte bTemp = reverse[j];
                reverse[j] = reverse[4 - j - 1];
                reverse[4 - j - 1] = bTemp;
            }
            return reverse;
        }
        return intBytes;
    }

    /**
     * byte[] -> float,小端模式
     */
    public static float convertBytes2Float(byte[] byteArray) {
        // Little-endian and reads exactly four bytes, which reverses convertFloat2Bytes(value,
        // false).
        int intBits = byteArray[0] & 0xff | (byteArray[1] & 0xff) << 8 |
                (byteArray[2] & 0xff) << 16 | (byteArray[3] & 0xff) << 24;
        return Float.intBitsToFloat(intBits);
    }

    /**
     * Little-endian, so bytes[0] is the lowest byte. {0x01, 0x02} gives 0x0201 = 513. With more
     * than four bytes, the later ones are shifted out, and an empty call returns 0.
     */
    public static int convertBytes2Int(byte... bytes) {
        int int1 = 0;
        for (int i = bytes.length - 1; i >= 0; i--) {
            int1 = (int1 << 8) | (bytes[i] & 0xff);
        }
        return int1;
    }

    public static String convertBytes2String(byte... bytes) {
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            if (b != 0) {
                builder.append((char) b);
            }
        }
        return builder.toString();
    }

    public static String convertBytes2String(byte[] b, Charset charset) {
        return new String(b, 0, b.length, charset);
    }

    /**
     * Big-endian. The input must be exactly 8 bytes: more overflows the buffer on put, and fewer
     * leaves getLong without enough bytes after flip.
     */
    public static long convertBytes2Long(byte[] bs) {
        ByteBuffer buffer = ByteBuffer.allocate(8);
        buffer.put(bs, 0, bs.length);
        // Flip moves the position back to 0 so getLong reads from the start instead of past the
        // written data.
        buffer.flip();//need flip
        return buffer.getLong();
    }

    /**
     * ByteBuffer defaults to big-endian, matching convertBytes2Long.
     */
    public static byte[] convertLong2Bytes(long num) {
        ByteBuffer buffer = ByteBuffer.allocate(8);
        buffer.putLong(num);
        return buffer.array();
    }

    public static byte[] convertDouble2Bytes(double num) {
        ByteBuffer buffer = ByteBuffer.allocate(8);
        buffer.putDouble(num);
        return buffer.array();
    }

    /**
     * Writes one luma byte per pixel, then from frameSize onward a chroma area filled only on even
     * rows. On those rows even columns write a U-style value and odd columns a V-style value, each
     * computed from that single pixel. A white pixel gives Y 255, U 128 and V 128.
     */
    public static byte[] getRecordFromArgb(int[] inputData, int width, int height) {
        int frameSize = width * height;
        byte[] data = new byte[frameSize * 3 / 2];
        int index = 0;
        int uvIndex = frameSize;
        for (int i = 0; i < height; ++i) {
            for (int j = 0; j < width; ++j) {
                // The masks drop alpha before extracting each channel.
                int r = (inputData[i * width + j] & 0xffffff) >> 16;
                int g = (inputData[i * width + j] & 0xffff) >> 8;
                int b = (inputData[i * width + j] & 0xff);
                // The weights sum to 256, so the shift gives a weighted mean in 0..255.
                int y = (77 * r + 150 * g + 29 * b) >> 8;
                data[index++] = (byte) (y < 0 ? 0 : (y > 255 ? 255 : y));
                if (i % 2 == 0) {
                    if (j % 2 == 0) {
                        // Shift binds looser than + and -, so the whole weighted sum is shifted
                        // before the 128 offset is added.
                        int u = (r * 131 - g * 110 - b * 21 >> 8) + 128;
                        data[uvIndex++] = (byte) (u < 0 ? 0 : (u > 255 ? 255 : u));
                    } else {
                        int v = (r * -44 - g * 87 + b * 131 >> 8) + 128;
                        data[uvIndex++] = ((byte) (v < 0 ? 0 : (v > 255 ? 255 : v)));
                    }
                }
            }
        }
        return data;
    }

    /**
     * 在源数据arrSrc里面获取arrFind起始位置，游标为startPos
     *
     * @param arrSrc  源数据数组
     * @param arrFind 要找的的数组
     * @param startPos  开始游标
     * @return 游标值,未找到返回-1
     */
    public static int indexOfArrInArr(byte[] arrSrc, byte[] arrFind, int startPos) {
        // Checks the first and last bytes first, and for patterns of 12 or more bytes also the
        // second and second-to-last. Then it compares what remains in between. Returns the first
        // match at or after startPos, or -1. With {1,2,3,1,2} and pattern {1,2}, start 0 gives 0
        // and start 1 gives 3.
        int len = arrFind.length - 1;
        int s = 0;
        for (int i = startPos; i <= arrSrc.length - arrFind.length; i++) {
            /*
            把前后数据限制，提高效率
             */
            if (arrFind[0] != arrSrc[i]) continue;
            else if (arrFind[len] != arrSrc[i + len]) continue;

            s = 1;
            if (len > 10) {
                /*
                如果每帧数据太短，可去掉这段
                 */
                if (arrFind[s] != arrSrc[i + s]) continue;
                else if (arrFind[len - s] != arrSrc[i + len - s]) continue;
                s = s + 1;
            }

            boolean marked = true;
            // Only indices s to length - s - 1 remain, because the outer bytes were already
            // compared.
            for (int j = s; j < arrFind.length - s; j++) {
                if (arrFind[j] != arrSrc[i + j]) {
                    marked = false;
                    break;
                }
            }
            if (marked) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Uses the same matching as indexOfArrInArr but collects every start, including overlapping
     * ones, since i advances by one after a hit. Finding {1,1} in {1,1,1} gives [0, 1].
     */
    public static List<Integer> indexOfArr(byte[] arrSrc, byte[] arrFind, int startPos) {
        List<Integer> indexArr = new ArrayList<>();
        int len = arrFind.length - 1;
        int s = 0;//从实际匹配字符开始
        for (int i = startPos; i <= arrSrc.length - arrFind.length; i++) {
            /*把前后数据限制，提高效率*/
            if (arrFind[0] != arrSrc[i]) continue;
            else if (arrFind[len] != arrSrc[i + len]) continue;

            s = 1;
            if (len > 10) {
                /*如果每帧数据太短，可去掉这段*/
                if (arrFind[s] != arrSrc[i + s])
                    continue;
                else if (arrFind[len - s] != arrSrc[i + len - s])
                    continue;
                s = s + 1;
            }

            boolean marked = true;
            for (int j = s; j < arrFind.length - s; j++) {
                if (arrFind[j] != arrSrc[i + j]) {
                    marked = false;
                    break;
                }
            }
            if (marked) {
                indexArr.add(i);
                s = 0;
            }
        }
        return indexArr;
    }

    /**
     * Returns the byte's unsigned value, 0..255. For example, (byte) 0xF0 = -16: -16 >> 4 & 0x0F =
     * 15, and 15 * 16 + 0 = 240.
     */
    public static int convertByteToInt(byte b) {
        return (b >> 4 & 0x0F) * 16 + (b & 0x0F);
    }

    /**
     * Little-endian, the inverse of convertBytes2Int for four bytes. 0x12345678 becomes {0x78,
     * 0x56, 0x34, 0x12}.
     */
    public static byte[] convertIntToBytes(int n) {
        return new byte[]{
                (byte) (n & 0xff),
                (byte) (n >> 8 & 0xff),
                (byte) (n >> 16 & 0xff),
                (byte) (n >> 24 & 0xff)
        };
    }

    /**
     * Little-endian, matching the byte order of convertBytes2Short(byte...).
     */
    public static byte[] convertShort2Bytes(short n) {
        return new byte[]{
                (byte) (n & 0xff),
                (byte) (n >> 8 & 0xff)
        };
    }

}
