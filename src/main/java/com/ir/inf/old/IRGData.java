/*
 * Parses and rebuilds an IRG block: a 128- or 256-byte header, then one byte per pixel, then
 * optionally two-byte temperatures, a visible JPEG, and trailing AAC and ROI sections. The
 * constructor reads the sections in that order and stops quietly at the first one that is missing,
 * so every field from that point on keeps its default. The inner Header class decodes fixed header
 * offsets into editable fields. reWriteBytes reassembles the block with a 256-byte header, placing
 * the ROI section last and recording its new offset in the header.
 */
package com.ir.inf.old;

import android.util.Log;

import com.blankj.utilcode.util.ArrayUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.ir.inf.ConvertUtils;
import com.ir.inf.enums.PreviewMode;
import com.ir.inf.enums.TempUnit;

import java.util.Set;

@Deprecated
public class IRGData {
  /**
   * irg格式的文件头开始和结束字节
   */
  public static final byte[] HEADER_START = new byte[] {(byte) 0xCA, (byte) 0xAC};
  public static final byte[] HEADER_END = new byte[] {(byte) 0xAC, (byte) 0xCA};

  private byte deviceType = 0x00;
  private byte bTImage = 0x00;


  /**
   * The only header lengths accepted by isLegal and the constructor.
   */
  public static final Set<Integer> HEADER_LEN_SETS = CollectionUtils.newHashSet(128, 256);

  private Header header;
  private byte[] irBytes;
  private byte[] tempBytes;
  private float[] tempArr;
  private byte[] irBytesInJPG;
  /**
   * Starts as an empty array, so reWriteBytes can add its length even when the constructor
   * returned before reaching the visible section.
   */
  private byte[] lightBytesInIRG = new byte[0];
  private byte[] aacBytes;
  private byte[] roiBytes;

  public byte[] getIrBytes() {
    return irBytes;
  }

  public byte[] getTempBytes() {
    return tempBytes;
  }

  public float[] getTempArr() {
    return tempArr;
  }

  public byte[] getIrBytesInJPG() {
    return irBytesInJPG;
  }

  public byte[] getAac() {
    return aacBytes;
  }

  public void setRoiBytes(byte[] data) {
    this.roiBytes = data;
  }

  public byte[] getRoiBytes() {
    return roiBytes;
  }

  public Header getHeader() {
    return header;
  }

  /**
   * Checks only that bytes 2–3 decode to 128 or 256; no other part of the block is examined.
   */
  public static boolean isLegal(final byte[] irgBytes) {
    if (ArrayUtils.isEmpty(irgBytes) || irgBytes.length < 4) {
      return false;
    }
    final byte[] headerLenBytes = new byte[] {irgBytes[2], irgBytes[3]};
    final short headerLen = ConvertUtils.convertBytes2Short(headerLenBytes, false);
    return HEADER_LEN_SETS.contains((int) headerLen);
  }

  /**
   * On any failed check the constructor returns early, leaving header, irBytes and the later
   * sections null. irgImageBytes is stored in irBytesInJPG on every path once the infrared bytes
   * are read.
   */
  public IRGData(byte[] irgBytes, byte[] irgImageBytes) {
    if (irgBytes == null || irgBytes.length < 4) {
      return;
    }
    final byte[] headerLenBytes = new byte[] {irgBytes[2], irgBytes[3]};
    final short headerLen = ConvertUtils.convertBytes2Short(headerLenBytes, false);
    // The whole header must fit in the input before Header reads fixed offsets from it.
    if (headerLen <= 0 || !HEADER_LEN_SETS.contains((int) headerLen) || irgBytes.length < headerLen) {
      return;
    }

    //header
    header = new Header(ArrayUtils.subArray(irgBytes, 0, headerLen));
    if (header.width <= 0 || header.height <= 0) {
      return;
    }
    // The product is computed as a long so that large width and height values cannot wrap before
    // the comparison.
    if ((long) header.width * header.height > irgBytes.length - headerLen) {
      return;
    }

    //ir bytes
    irBytes = new byte[header.width * header.height];
    System.arraycopy(irgBytes, headerLen, irBytes, 0, irBytes.length);
    //temp bytes
    if (irgBytes.length < headerLen + irBytes.length * 3) {
      this.irBytesInJPG = irgImageBytes;
      return;
    }
    tempBytes = ArrayUtils.subArray(irgBytes, headerLen + irBytes.length, headerLen + irBytes.length + irBytes.length * 2);
    tempArr = new float[tempBytes.length / 2];
    for (int i = 0; i < tempBytes.length; i+=2) {
      final short rawTemp = ConvertUtils.convertBytes2Short(new byte[] {tempBytes[i], tempBytes[i + 1]}, false);
      // Raw values are in tenths of Kelvin. A raw value of 2981 is 298.1 K, which is converted to
      // Celsius.
      tempArr[i/2] = ConvertUtils.convertByTempUnit(rawTemp / 10f, TempUnit.K, TempUnit.C);
    }

    //light bytes
    final int lightStartIdx = headerLen + irBytes.length + tempBytes.length;
    if (irgBytes.length <= lightStartIdx) {
      this.irBytesInJPG = irgImageBytes;
      return;
    }
    // The visible JPEG runs from the end of the temperatures through the first JPEG end marker
    // found after that point.
    final int lightEndIdx = ConvertUtils.indexOfArrInArr(irgBytes, Constants.JPG_END_BYTES, lightStartIdx) +
        Constants.JPG_END_BYTES.length;
    lightBytesInIRG = ArrayUtils.subArray(irgBytes, lightStartIdx, lightEndIdx);
    if (irgBytes.length <= lightEndIdx) {
      this.irBytesInJPG = irgImageBytes;
      return;
    }

    // A zero ROI address means everything after the JPEG is AAC. Otherwise ROI runs from roiAddr
    // to the end, and AAC is only the gap between the JPEG and roiAddr, if there is one.
    if (header.roiAddr == 0) {
      aacBytes = ArrayUtils.subArray(irgBytes, lightEndIdx, irgBytes.length);
    } else {
      roiBytes = ArrayUtils.subArray(irgBytes, (int) header.roiAddr, irgBytes.length);
      if (header.roiAddr > lightEndIdx) {
        aacBytes = ArrayUtils.subArray(irgBytes, lightEndIdx, (int) header.roiAddr);
      }
    }

    this.irBytesInJPG = irgImageBytes;
  }

  /**
   * Rebuilds the block in the order header, infrared, temperature, light, AAC, ROI. The ROI
   * address is set before the header is serialized so that the new offset lands in header bytes
   * 178–186.
   */
  public byte[] reWriteBytes() {
    // the rewritten header is always 256 bytes long
    final int totalLen = irBytes.length + 256;
    byte[] bytes = new byte[totalLen];
    if (ArrayUtils.isEmpty(roiBytes)) {
      header.setRoiAddr(0);
    } else if (!ArrayUtils.isEmpty(tempBytes)) {
      // The ROI follows every other section. For 160×120 pixels, bytes.length is 19200 + 256 =
      // 19456; with 38400 temperature bytes, light length L and AAC length A, the ROI starts at
      // 57856 + L + A.
      header.setRoiAddr(bytes.length + tempBytes.length + lightBytesInIRG.length + (ArrayUtils.isEmpty(aacBytes) ? 0 : aacBytes.length));
    } else {
      header.setRoiAddr(0);
    }
    final byte[] headerBytes = header.reWriteBytes();
    System.arraycopy(headerBytes, 0, bytes, 0, 256);
    System.arraycopy(irBytes, 0, bytes, 256, irBytes.length);

    // Without temperatures the result is only the header and infrared bytes; roiAddr was already
    // set to 0 for this case above.
    if (ArrayUtils.isEmpty(tempBytes)) {
      return bytes;
    }

    byte[] newBytes = new byte[bytes.length + tempBytes.length + lightBytesInIRG.length + (ArrayUtils.isEmpty(aacBytes) ? 0 : aacBytes.length)
        + (ArrayUtils.isEmpty(roiBytes) ? 0 : roiBytes.length)];
    System.arraycopy(bytes, 0, newBytes, 0, bytes.length);
    System.arraycopy(tempBytes, 0, newBytes, bytes.length, tempBytes.length);
    System.arraycopy(lightBytesInIRG, 0, newBytes, bytes.length + tempBytes.length, lightBytesInIRG.length);

    if (!ArrayUtils.isEmpty(aacBytes)) {
      System.arraycopy(aacBytes, 0, newBytes, bytes.length + tempBytes.length + lightBytesInIRG.length, aacBytes.length);
    }

    if (!ArrayUtils.isEmpty(roiBytes)) {
      System.arraycopy(roiBytes, 0, newBytes,
          bytes.length + tempBytes.length + lightBytesInIRG.length + (ArrayUtils.isEmpty(aacBytes) ? 0 : aacBytes.length), roiBytes.length);
    }

    return newBytes;
  }

  /**
   * Decodes the header buffer once in the constructor and keeps it so reWriteBytes can copy any
   * byte ranges it does not rebuild.
   */
  public class Header {
    byte[] startHeader = new byte[2];
    public byte irUnitSize = 1;
    public byte tempUnitSize = 1;
    private short width;
    private short height;
    public short visibleWidth = (short) 0;
    public short visibleHeight = (short) 0;
    public int K0 = 0;
    public int B0 = 1;
    public int K1 = 0;
    public int B1 = 0;
    public float emissivity;
    public float reflectTemp;
    public float ambientTemp;
    public float distance;
    public float humidity;
    public float atmoPermeability;
    public int paletteIdx;
    public PreviewMode previewMode;
    private TempUnit tempUnit;
    private byte isPointTempON = 0x00;
    private byte deviceType;
    private byte bTImage;

    private float wktBig;
    private float wktSmall;

    private long roiAddr;

    private byte[] bytes;

    public Header(byte[] bytes) {
      this.bytes = bytes;
      this.startHeader = new byte[] {bytes[0], bytes[1]};
      // Height is read from bytes 8–9 and width from bytes 10–11, with height first.
      this.height = ConvertUtils.convertBytes2Short(new byte[] {bytes[8], bytes[9]}, false);
      this.width = ConvertUtils.convertBytes2Short(new byte[] {bytes[10], bytes[11]}, false);

      byte[] tempIntBytes = new byte[4];
      System.arraycopy(bytes, 30, tempIntBytes, 0, 4);
      // Six 4-byte integers at offsets 30–54 are each divided by 10000; a stored value of 9500
      // gives 0.95.
      this.emissivity = ConvertUtils.convertBytes2Int(tempIntBytes) / 10000f;
      System.arraycopy(bytes, 34, tempIntBytes, 0, 4);
      this.reflectTemp = ConvertUtils.convertBytes2Int(tempIntBytes) / 10000f;
      System.arraycopy(bytes, 38, tempIntBytes, 0, 4);
      this.ambientTemp = ConvertUtils.convertBytes2Int(tempIntBytes) / 10000f;
      System.arraycopy(bytes, 42, tempIntBytes, 0, 4);
      this.distance = ConvertUtils.convertBytes2Int(tempIntBytes) / 10000f;
      System.arraycopy(bytes, 46, tempIntBytes, 0, 4);
      this.humidity = ConvertUtils.convertBytes2Int(tempIntBytes) / 10000f;
      System.arraycopy(bytes, 50, tempIntBytes, 0, 4);
      this.atmoPermeability = ConvertUtils.convertBytes2Int(tempIntBytes) / 10000f;

      // Single bytes at fixed offsets: palette at 70, preview mode at 72, temperature unit at 73,
      // and two more at 74 and 75.
      this.paletteIdx = ConvertUtils.convertByteToInt(bytes[70]);
      this.previewMode = PreviewMode.getEnum(ConvertUtils.convertByteToInt(bytes[72]));
      this.tempUnit = TempUnit.getEnum(ConvertUtils.convertByteToInt(bytes[73]));
      deviceType = bytes[74];
      bTImage = bytes[75];

      // Only 256-byte headers carry the two values at offsets 162 and 164, stored in tenths, and
      // the 8-byte ROI address at 178–186. For 128-byte headers these fields stay 0.
      if (getLen() > 128) {
        byte[] tempBytes = new byte[2];

        System.arraycopy(bytes, 128 + 34, tempBytes, 0, 2);
        wktBig = ConvertUtils.convertBytes2Short(tempBytes, false) / 10f;
        System.arraycopy(bytes, 128 + 34 + 2, tempBytes, 0, 2);
        wktSmall = ConvertUtils.convertBytes2Short(tempBytes, false) / 10f;
        Log.i("read wktBig===>", String.valueOf(wktBig));
        Log.i("read wktSmall===>", String.valueOf(wktSmall));

        roiAddr = ConvertUtils.convertBytes2Long(ArrayUtils.subArray(bytes, 178, 186));
      }

    }

    /**
     * Reads the header's own length field at bytes 2–3, or returns 0 when no buffer is held.
     */
    public short getLen() {
      if (ArrayUtils.isEmpty(this.bytes)) {
        return 0;
      }
      byte[] headerLenBytes = new byte[] {bytes[2], bytes[3]};
      return ConvertUtils.convertBytes2Short(headerLenBytes, false);
    }

    public byte getIsPointTempON() {
      return isPointTempON;
    }

    public TempUnit getTempUnit() {
      return tempUnit;
    }

    public float getWktBig() {
      return wktBig;
    }

    public void setWktBig(float wktBig) {
      this.wktBig = wktBig;
    }

    public float getWktSmall() {
      return wktSmall;
    }

    public void setWktSmall(float wktSmall) {
      this.wktSmall = wktSmall;
    }

    public long getRoiAddr() {
      return roiAddr;
    }

    public void setRoiAddr(long roiAddr) {
      this.roiAddr = roiAddr;
    }

    public float getAtmoPermeability() {
      return atmoPermeability;
    }

    public float getAmbientTemp() {
      return ambientTemp;
    }

    public short getIRWidth() {
      return width;
    }

    public short getIRHeight() {
      return height;
    }

    public byte[] getStartHeader() {
      return startHeader;
    }

    /**
     * Always produces 256 bytes, whatever the original length. Bytes 4–30 (which include height
     * and width) and the unedited ranges are copied from the stored buffer; the editable fields
     * are written back over them.
     */
    public byte[] reWriteBytes() {
      byte[] bytes = new byte[256];
      System.arraycopy(this.bytes, 0, bytes, 0, 2);
      byte[] headerBytes = ConvertUtils.convertShort2Bytes((short) 256);
      System.arraycopy(headerBytes, 0, bytes, 2, 2);
      System.arraycopy(this.bytes, 4, bytes, 4, 26);
      // The multiply-and-cast truncates any fraction beyond 1/10000, so a value read and written
      // back can differ in its last digit.
      byte[] tmp = ConvertUtils.convertIntToBytes((int) (emissivity * 10000));
      System.arraycopy(tmp, 0, bytes, 30, 4);
      tmp = ConvertUtils.convertIntToBytes((int) (reflectTemp * 10000));
      System.arraycopy(tmp, 0, bytes, 34, 4);
      tmp = ConvertUtils.convertIntToBytes((int) (ambientTemp * 10000));
      System.arraycopy(tmp, 0, bytes, 38, 4);
      tmp = ConvertUtils.convertIntToBytes((int) (distance * 10000));
      System.arraycopy(tmp, 0, bytes, 42, 4);
      tmp = ConvertUtils.convertIntToBytes((int) (humidity * 10000));
      System.arraycopy(tmp, 0, bytes, 46, 4);
      tmp = ConvertUtils.convertIntToBytes((int) (atmoPermeability * 10000));
      System.arraycopy(tmp, 0, bytes, 50, 4);

      // Copies 54–70 unchanged, writes palette at 70, keeps 71, writes preview mode at 72, then
      // copies 73–128 in two ranges, which keeps the temperature unit byte at 73 as it was.
      System.arraycopy(this.bytes, 50 + 4, bytes, 50 + 4, 16);
      bytes[50 + 4 + 16] = ConvertUtils.convertIntToBytes(paletteIdx)[0];
      System.arraycopy(this.bytes, 50 + 4 + 17, bytes, 50 + 4 + 17, 1);
      bytes[50 + 4 + 18] = ConvertUtils.convertIntToBytes(previewMode.getCode())[0];

      System.arraycopy(this.bytes, 50 + 4 + 19, bytes, 50 + 4 + 19, 53);

      System.arraycopy(this.bytes, 50 + 4 + 19 + 53, bytes, 50 + 4 + 19 + 53, 2);

      Log.i("reWrite wktBig===>", String.valueOf(wktBig));
      Log.i("reWrite wktSmall===>", String.valueOf(wktSmall));

      // Tenths again: a value of 25.3 is stored as 253. Header bytes between 128 and 256 not
      // written here stay zero.
      short tempShort = (short) (wktBig * 10);
      byte[] tempBytes = ConvertUtils.convertShort2Bytes(tempShort);
      System.arraycopy(tempBytes, 0, bytes, 128 + 34, 2);
      tempShort = (short) (wktSmall * 10);
      tempBytes = ConvertUtils.convertShort2Bytes(tempShort);
      System.arraycopy(tempBytes, 0, bytes, 128 + 34 + 2, 2);
      System.arraycopy(ConvertUtils.convertLong2Bytes(roiAddr), 0, bytes, 178, 8);
      return bytes;
    }
  }
}
