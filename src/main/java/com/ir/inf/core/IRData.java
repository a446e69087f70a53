/*
 * Reads and writes one IR data record in the layout listed in the class comment. The record comes
 * from raw bytes or from an InfData, and build is the only way to create one. parser(byte[]) finds
 * the last end marker, reads the record's start offset from the four bytes before it, then reads
 * each field in turn and moves a running position forward. toSource writes the same fields in the
 * same order, so the two must stay in step when the layout changes. All parsed state lives in
 * private fields and the getters return it.
 */
package com.ir.inf.core;

import com.blankj.utilcode.util.ArrayUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.ir.inf.ConvertUtils;
import com.ir.inf.InfData;
import com.ir.inf.bean.DescInfo;
import com.ir.inf.util.ByteBuilder;

import java.nio.charset.StandardCharsets;
import java.util.List;

/*
 *
 * data format
 *
 * 2 Byte fileVersion
 * 2 Byte width
 * 2 Byte height
 * 14 Byte 时间信息
 * 4*width*height Byte 温度数据
 * 4 Byte emissity, 4 Byte atmoTemp, 1 Byte len, 4 Byte distance, 1 Byte humidity*100, 4 Byte reflectTemp
 * 32 Byte 设备制造商, 32 Byte type, 32 Byte SN
 * 8 Byte longitude, 8 Byte latitude, 4 Byte altitude
 * 4 Byte descLength
 * discription info bytes
 * offset Byte[4]
 * END:Byte[16]{0x37,0x66,0x07,0x1A,0x12,0x3A,0x4C,0x9F,0xA9,0x5D,0x21,0xD2,0xDA,0x7D,0x26,0xBC};
 *
 * */
public class IRData implements IIRData, IIRDataParser {

    /**
     * Two raw bytes copied as read and written back unchanged.
     */
    private byte[] fileVersion;
    private short width;
    private short height;
    private String time;
    private float[] temp;
    private float emiss;  // emissity
    private float atmoTemp;
    private byte len;
    private int distance;
    /**
     * Held as a fraction but stored on the wire as one byte of humidity times 100, e.g. 0.45 is
     * stored as 45.
     */
    private float humidity;
    private float reflectTemp;
    private String productor;
    private String type;
    private String SN;
    private double longitude;
    private double latitude;
    private int altitude;

    /**
     * Byte length of the description that follows descLength on the wire; toSource's buffer size
     * and readDes both depend on it.
     */
    private int desLength;
    private DescInfo descInfo;

    /**
     * Position in the parsed byte array where this record starts; toSource writes it just before
     * the end marker.
     */
    private int iRDataOffset;

    /**
     * If the bytes hold no end marker, parser returns at once and the object keeps default field
     * values.
     */
    public static IIRData build(byte[] bytes) {
        IRData core = new IRData();
        core.parser(bytes);
        return core;
    }

    public static IIRData build(InfData data) {
        IRData core = new IRData();
        core.parser(data);
        return core;
    }

    /**
     * Private so that instances come only from the two build methods.
     */
    private IRData() {
    }

    @Override
    public byte[] getFileVersion() {
        return fileVersion;
    }

    @Override
    public short getWidth() {
        return width;
    }

    @Override
    public short getHeight() {
        return height;
    }

    @Override
    public String getTime() {
        return time;
    }

    @Override
    public float[] getTemp() {
        // When no temperatures were set, a new zero-filled array of width*height is returned each
        // call, so changes to it are not kept but toSource still writes the right number of bytes.
        return temp == null ? new float[getWidth() * getHeight()] : temp;
    }

    @Override
    public float getEmiss() {
        return emiss;
    }

    @Override
    public float getAtmoTemp() {
        return atmoTemp;
    }

    @Override
    public byte getLen() {
        return len;
    }

    @Override
    public int getDistance() {
        return distance;
    }

    @Override
    public float getHumidity() {
        return humidity;
    }

    @Override
    public float getReflectTemp() {
        return reflectTemp;
    }

    @Override
    public String getProductor() {
        return productor;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public String getSN() {
        return SN;
    }

    @Override
    public double getLongitude() {
        return longitude;
    }

    @Override
    public double getLatitude() {
        return latitude;
    }

    @Override
    public int getAltitude() {
        return altitude;
    }

    @Override
    public int getDesLength() {
        return desLength;
    }

    @Override
    public DescInfo getDescription() {
        return descInfo;
    }

    @Override
    public int getIRDataOffset() {
        return iRDataOffset;
    }

    @Override
    public void setIRDataOffset(int iRDataOffset) {
        this.iRDataOffset = iRDataOffset;
    }

    @Override
    public byte[] getEnd() {
        // Returns the shared static marker array itself.
        return IRDataEndBytes;
    }

    @Override
    public byte[] toSource() {
        // Fixed fields add up to 178 bytes, plus 4 per pixel and the description; e.g. a 2x2 image
        // needs 16 + 178 + desLength bytes. This only fits if desLength matches the bytes the
        // description actually writes.
        int builderSize = getWidth() * getHeight() * 4 + 2 + 2 + 2 + 14 + 4 + 4 + 1 + 4 + 1 + 4 + 32 + 32 + 32 + 8 + 8 + 4 + 4
                + 4 + 16 + getDesLength();
        ByteBuilder b = new ByteBuilder(new byte[builderSize]);
        b.add(getFileVersion(), 2);  //fileVersion
        b.add(getWidth(), 2);        //width
        b.add(getHeight(), 2);        //height
        b.addASCII(getTime(), 14);        //time
        b.add(getTemp(), getWidth() * getHeight() * 4);  //每一个温度 4 个字节
        b.add(getEmiss(), 4);         //emissity
        b.add(getAtmoTemp(), 4);           //atmoTemp
        b.add(getLen());           //len
        b.add(getDistance(), 4);         //distance
        // Cast truncates, e.g. 0.456 becomes 45.
        b.add((byte) (getHumidity() * 100));      //humidity*100
        b.add(getReflectTemp(), 4);      //反射温度
        b.addASCII(getProductor(), 32);    //productor
        b.addASCII(getType(), 32);         //type
        b.addASCII(getSN(), 32);           //SN
        b.add(getLongitude(), 8);        //longitude
        b.add(getLatitude(), 8);         //latitude
        b.add(getAltitude(), 4);           //altitude
        b.add(getDesLength(), 4);        //descLength
        // Description bytes sit between descLength and the offset; their size must equal
        // desLength.
        b.add(getDescription() == null ? null : getDescription().toSource());      //descInfo
        // Offset goes directly before the marker, which is where parser(byte[]) looks for it.
        b.add(getIRDataOffset(), 4);        //IRDataOffset
        b.add(getEnd(), getEnd().length);
        //  fileVersion+width+height+time+ 4bytes 每一个温度 4个字节+emissity+atmotemp+len+distance+humidity+reflectTemp
        //+productor+type+SN+longitude+latitudt+altitude+desLength+descInfo+IRDataOffset+IRDataEndBytes.length
        return b.build();
    }

    @Override
    public void parser(InfData data) {
        // Copies fields from InfData, narrowing width and height to short and distance to int.
        // iRDataOffset is not set here and stays 0 unless setIRDataOffset is called.
        this.fileVersion = data.fileVersion;
        this.width = (short) data.width;
        this.height = (short) data.height;
        this.time = data.time;
        this.temp = data.temp;
        this.emiss = data.emissity;
        this.atmoTemp = data.atmTemp;
        this.len = data.len;
        this.distance = (int) data.distance;
        this.humidity = data.humidity;
        this.reflectTemp = data.reflectTemp;
        this.productor = data.productor;
        this.type = data.type;
        this.SN = data.sn;
        this.longitude = data.longitude;
        this.latitude = data.latitude;
        this.altitude = data.altitude;
        if (data.descInfo != null) {
            this.descInfo = data.descInfo;
            // Counts UTF-8 bytes rather than characters, so multi-byte text is sized correctly.
            // With no description, desLength stays 0.
            this.desLength = data.descInfo.toSource().getBytes(StandardCharsets.UTF_8).length;
        }
    }

    @Override
    /**
     * parser irdata
     *
     * @param bytes irdata source
     */
    public void parser(byte[] bytes) {
        byte[] readCache = new byte[4];
        byte[] longReadCache = new byte[8];
        byte[] stringReadCache = new byte[32];
        int pos = 0;
        //irEnd
        List<Integer> irEndIndexList = ConvertUtils.indexOfArr(bytes, IRDataEndBytes, pos);
        // No marker: leave every field at its default.
        if (irEndIndexList.size() == 0) return;
        //irDataOffset
        System.arraycopy(bytes, irEndIndexList.get(irEndIndexList.size() - 1) - 4, readCache, 0, 4);
        iRDataOffset = ConvertUtils.convertBytes2Int(readCache);
        // An offset past the end stops parsing, but iRDataOffset has already been set.
        if (iRDataOffset > bytes.length) return;
        //fileVersion
        pos = iRDataOffset;
        fileVersion = ArrayUtils.subArray(bytes, pos, pos + 2);
        pos += 2;
        //width,height
        width = ConvertUtils.convertBytes2Short(bytes[pos], bytes[pos + 1]);
        pos += 2;
        height = ConvertUtils.convertBytes2Short(bytes[pos], bytes[pos + 1]);
        pos += 2;
        //time ，temp
        pos += readTime(bytes, pos);
        pos += readTemp(bytes, pos);
        //emissity
        System.arraycopy(bytes, pos, readCache, 0, 4);
        emiss = ConvertUtils.convertBytes2Float(readCache);
        pos += 4;
        //atmoTemp
        System.arraycopy(bytes, pos, readCache, 0, 4);
        atmoTemp = ConvertUtils.convertBytes2Float(readCache);
        pos += 4;
        //len
        len = bytes[pos];
        pos += 1;
        //distance
        System.arraycopy(bytes, pos, readCache, 0, 4);
        distance = ConvertUtils.convertBytes2Int(readCache);
        pos += 4;
        //humidity
        humidity = bytes[pos] / 100.0f;
        pos += 1;
        //reflectTemp
        System.arraycopy(bytes, pos, readCache, 0, 4);
        reflectTemp = ConvertUtils.convertBytes2Float(readCache);
        pos += 4;
        //productor
        System.arraycopy(bytes, pos, stringReadCache, 0, 32);
        productor = ConvertUtils.convertBytes2String(stringReadCache);
        pos += 32;
        //type
        System.arraycopy(bytes, pos, stringReadCache, 0, 32);
        type = ConvertUtils.convertBytes2String(stringReadCache);
        pos += 32;
        //SN
        System.arraycopy(bytes, pos, stringReadCache, 0, 32);
        SN = ConvertUtils.convertBytes2String(stringReadCache);
        pos += 32;
        //longitude
        System.arraycopy(bytes, pos, longReadCache, 0, 8);
        // Eight bytes are read as an integer and widened to double; latitude is handled the same
        // way.
        longitude = ConvertUtils.convertBytes2Long(longReadCache);
        pos += 8;
        //latitude
        System.arraycopy(bytes, pos, longReadCache, 0, 8);
        latitude = ConvertUtils.convertBytes2Long(longReadCache);
        pos += 8;
        //altitude
        System.arraycopy(bytes, pos, readCache, 0, 4);
        altitude = ConvertUtils.convertBytes2Int(readCache);
        pos += 4;
        //descLength
        System.arraycopy(bytes, pos, readCache, 0, 4);
        desLength = ConvertUtils.convertBytes2Int(readCache);
        pos += 4;
        //descInfo
        pos += readDes(bytes, pos);
    }

    /**
     * 总共14个字节, 每个都是字节表达的字符串
     */
    private int readTime(byte[] bytes, int pos) {
        // Always uses 14 bytes. time keeps its earlier value if subArray yields null.
        int offset = 14;
        byte[] timeCache = ArrayUtils.subArray(bytes, pos, pos + offset);
        if (timeCache != null) {
            time = ConvertUtils.convertBytes2String(timeCache);
        }
        return offset;
    }

    private int readTemp(byte[] bytes, int pos) {
        // Four bytes per pixel, e.g. 160x120 gives 76800 bytes and 19200 floats, each group of
        // four turned into temp[i / 4] in order.
        int offset = width * height * 4;
        //转换成字节数组然后转成浮点数据
        byte[] source = new byte[offset];
        System.arraycopy(bytes, pos, source, 0, source.length);
        temp = new float[offset / 4];
        for (int i = 0; i < source.length; i += 4) {
            byte[] tempSource = new byte[4];
            tempSource[0] = source[i];
            tempSource[1] = source[i + 1];
            tempSource[2] = source[i + 2];
            tempSource[3] = source[i + 3];
            temp[i / 4] = ConvertUtils.convertBytes2Float(tempSource);
        }
        return offset;
    }

    private int readDes(byte[] bytes, int pos) {
        // Copies desLength bytes, decodes them as UTF-8 and parses them as JSON into DescInfo. An
        // empty string (e.g. desLength 0) returns 0 and leaves descInfo as it was; a parse error
        // sets descInfo to null and returns 0.
        int offset = desLength;
        byte[] desBytes = new byte[offset];
        System.arraycopy(bytes, pos, desBytes, 0, offset);
        String discriptionInfoStr = new String(desBytes, StandardCharsets.UTF_8);
        if (discriptionInfoStr.length() == 0) {
            return 0;
        }
        try {
            descInfo = GsonUtils.fromJson(discriptionInfoStr, DescInfo.class);
        } catch (Exception e) {
            descInfo = null;
            return 0;
        }
        return offset;
    }
}
