/*
 * Splits a pair of files into their JPEG images and attached data: an infrared file holding an
 * infrared JPEG followed by a data block, and a visible-light file holding a visible JPEG,
 * sometimes followed by more bytes. The constructor must run readIRBytes before readDCBytes,
 * because the second step reads the gwType set by the first. Only after both does verifyIRGData
 * run, since irgData may come from either file. Most getters then decode fields on demand from
 * irDataBytes at fixed offsets, counted from where the per-pixel temperature block ends.
 */
package com.ir.inf.old;

import com.blankj.utilcode.util.ArrayUtils;
import com.blankj.utilcode.util.StringUtils;
import com.ir.inf.ConvertUtils;
import com.ir.inf.enums.GWType;
import com.ir.inf.enums.TempUnit;

@Deprecated
public class GWData {

  /**
   * Marker searched for in the whole infrared file. If the marker's last byte is the file's last
   * byte, the type is NEW; otherwise everything after the marker is parsed as an IRG block.
   */
  public static final byte[] FILE_END_TYPE_BYTES = new byte[] {0x37, 0x66, 0x07, 0x1A, 0x12, 0x3A, 0x4C, (byte)0x9F, (byte)0xA9, 0x5D, 0x21, (byte)0xD2, (byte)0xDA, 0x7D, 0x26, (byte)0xBC};

  /**
   * 红外JPEG bytes
   */
  private byte[] irImageBytes;
  /**
   * 红外信息（不包含红外JPEG部分）
   */
  private byte[] irDataBytes;
  /**
   * 可见光JPEG bytes
   */
  private byte[] lightImageBytes;
  /**
   * 描述的长度
   */
  private int desLen;
  /**
   * 描述bytes
   */
  private byte[] desBytes;
  /**
   * Set in readIRBytes. For NEW files the IRG block is taken from the visible-light file instead
   * of the infrared one.
   */
  private GWType gwType;
  private IRGData irgData;

  private double latitude;
  private double longitude;
  private int altitude;

  /**
   * irDataBytes starts right after the infrared JPEG. Its layout is: version at 0–2, width at 2–4,
   * height at 4–6, 14 text bytes of timestamp at 6–20, then the temperature block.
   */
  public short getFileVersion() {
    return ConvertUtils.convertBytes2Short(ArrayUtils.subArray(irDataBytes, 0, 2), false);
  }

  public short getWidth() {
    return ConvertUtils.convertBytes2Short(ArrayUtils.subArray(irDataBytes, 2, 4), false);
  }

  public short getHeight() {
    return ConvertUtils.convertBytes2Short(ArrayUtils.subArray(irDataBytes, 4, 6), false);
  }

  /**
   * Returns null unless the text is exactly 14 characters. The digits are read as yyyyMMddHHmmss
   * and regrouped into yyyy-MM-dd HH:mm:ss.
   */
  public String getDateTime() {
    byte[] bytes = ArrayUtils.subArray(irDataBytes, 6, 20);
    String bStr = com.blankj.utilcode.util.ConvertUtils.bytes2String(bytes);
    if (StringUtils.isEmpty(bStr) || bStr.length() != 14) {
      return null;
    }
    final String year = bStr.substring(0, 4);
    final String month = bStr.substring(4, 6);
    final String day = bStr.substring(6, 8);
    final String hour = bStr.substring(8, 10);
    final String min = bStr.substring(10, 12);
    final String sec = bStr.substring(12);
    return year + "-" + month + "-" + day + " " + hour + ":" + min+ ":" + sec;
  }

  /**
   * Four bytes per pixel starting at offset 20. For example, 160×120 pixels gives 76800 bytes,
   * taken from index 20 up to 76820.
   */
  public byte[] getTempBytes() {
    return ArrayUtils.subArray(irDataBytes, 20, getWidth() * getHeight() * 4 + 20);
  }

  public float[] getTempArr() {
    byte[] bytes = getTempBytes();
    byte[] floatBytes;
    float[] tempArr = new float[bytes.length / 4];
    // Each 4-byte group becomes one float, so tempArr has width*height entries in the same pixel
    // order.
    for (int i = 0; i < bytes.length; i+=4) {
      floatBytes = new byte[] {bytes[i], bytes[i+1], bytes[i+2], bytes[i+3]};
      tempArr[i/4] = ConvertUtils.convertBytes2Float(floatBytes);
    }
    return tempArr;
  }

  /**
   * The fields after the temperature block sit at fixed offsets from getTempEndIdx: emissivity +0,
   * ambient +4, lens +8, distance +9, humidity +13, reflected +14, three 32-byte fields at +18,
   * +50 and +82, description length at +134 and the description at +138. Each call recomputes the
   * end index from width and height.
   */
  public float getEmissivity() {
    return ConvertUtils.convertBytes2Float(ArrayUtils.subArray(irDataBytes, getTempEndIdx(), getTempEndIdx() + 4));
  }

  public float getAmbientTemp() {
    return ConvertUtils.convertBytes2Float(ArrayUtils.subArray(irDataBytes, getTempEndIdx() + 4, getTempEndIdx() + 8));
  }

  public byte getLens() {
    return irDataBytes[getTempEndIdx() + 8];
  }

  public int getDistance() {
    return ConvertUtils.convertBytes2Int(ArrayUtils.subArray(irDataBytes, getTempEndIdx() + 9, getTempEndIdx() + 9 + 4));
  }

  /**
   * A single byte widened to char. verifyIRGData divides it by 100 to get a fraction.
   */
  public char getHumidity() {
    return (char) irDataBytes[getTempEndIdx() + 13];
  }

  public float getReflectTemp() {
    return ConvertUtils.convertBytes2Float(ArrayUtils.subArray(irDataBytes, getTempEndIdx() + 14, getTempEndIdx() + 18));
  }

  public byte[] getProductor() {
    return ArrayUtils.subArray(irDataBytes, getTempEndIdx() + 18, getTempEndIdx() + 18 + 32);
  }

  public byte[] getType() {
    return ArrayUtils.subArray(irDataBytes, getTempEndIdx() + 50, getTempEndIdx() + 50 + 32);
  }

  public byte[] getSn() {
    return ArrayUtils.subArray(irDataBytes, getTempEndIdx() + 82, getTempEndIdx() + 82 + 32);
  }

  public IRGData getIrgData() {
    return irgData;
  }

  public byte[] getIrDataBytes() {
    return irDataBytes;
  }

  public byte[] getLightImageBytes() {
    return lightImageBytes;
  }

  public GWType getGwType() {
    return gwType;
  }

  public GWData(byte[] irFile, byte[] dcFile) {
    readIRBytes(irFile);
    readDCBytes(dcFile);
    verifyIRGData();
  }

  /**
   * Offset of the first byte after the temperatures. With 160×120 pixels this is 76800 + 20 =
   * 76820.
   */
  public int getTempEndIdx() {
    return getTempBytes().length + 20;
  }

  public int getDesLen() {
    return desLen;
  }

  public byte[] getDesBytes() {
    return desBytes;
  }

  /**
   * Updates desLen together with the bytes, so the two stay in step.
   */
  public void setDesBytes(byte[] desBytes) {
    this.desLen = desBytes.length;
    this.desBytes = desBytes;
  }

  /**
   * Splits the file at the first JPEG end marker: the marker is kept with the image, and the rest
   * becomes irDataBytes. When the stored description length is 0 or negative, desBytes stays null.
   */
  private void readIRBytes(byte[] bytes) {
    final int irEndIdx = ConvertUtils.indexOfArrInArr(bytes, Constants.JPG_END_BYTES, 0) +
        Constants.JPG_END_BYTES.length;
    irImageBytes = ArrayUtils.subArray(bytes, 0, irEndIdx);
    irDataBytes = ArrayUtils.subArray(bytes, irEndIdx, bytes.length);
    byte[] desLenBytes = ArrayUtils.subArray(irDataBytes, getTempEndIdx() + 134, getTempEndIdx() + 134 + 4);
    desLen = ConvertUtils.convertBytes2Int(desLenBytes);
    if (getDesLen() > 0) {
      desBytes = ArrayUtils.subArray(irDataBytes, getTempEndIdx() + 138, getTempEndIdx() + 138 + desLen);
    }

    byte[] fileTypeBytes = FILE_END_TYPE_BYTES;
    final int fileEndIdx = ConvertUtils.indexOfArrInArr(bytes, fileTypeBytes, 0) + fileTypeBytes.length;
    // If the marker sits at the very end, nothing follows it and the IRG block must come from the
    // visible-light file; otherwise the trailing bytes are the IRG block.
    gwType = fileEndIdx == bytes.length ? GWType.NEW : GWType.OLD;
    if (gwType == GWType.OLD) {
      irgData = new IRGData(ArrayUtils.subArray(bytes, fileEndIdx, bytes.length), null);
    }
  }

  /**
   * Keeps the visible JPEG through its end marker. When the file ends there, irgData keeps
   * whatever readIRBytes set.
   */
  private void readDCBytes(byte[] bytes) {
    final int dcEndIdx = ConvertUtils.indexOfArrInArr(bytes, Constants.JPG_END_BYTES, 0) +
        Constants.JPG_END_BYTES.length;
    lightImageBytes = ArrayUtils.subArray(bytes, 0, dcEndIdx);
    if (bytes.length == dcEndIdx) {
      return;
    }
    if (gwType == GWType.NEW) {
      irgData = new IRGData(ArrayUtils.subArray(bytes, dcEndIdx, bytes.length), null);
    }
  }

  /**
   * 根据GW数据中的字段值校正irgData中对应的字段值
   */
  private void verifyIRGData() {
    // Does nothing when there is no IRG block or its header failed to parse.
    IRGData.Header header = getIrgData() == null ? null : getIrgData().getHeader();
    if (header == null) {
      return;
    }
    header.emissivity = getEmissivity();
    // The values here are in Celsius, while the IRG header holds these two temperatures in Kelvin.
    header.reflectTemp = ConvertUtils.convertByTempUnit(getReflectTemp(), TempUnit.C, TempUnit.K);
    header.ambientTemp = ConvertUtils.convertByTempUnit(getAmbientTemp(), TempUnit.C, TempUnit.K);
    header.distance = getDistance();
    // A stored humidity of 65 becomes 0.65 in the header.
    header.humidity = getHumidity() / 100f;
  }
}
