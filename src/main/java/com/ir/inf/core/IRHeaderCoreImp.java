/*
 * Keeps the values of a 256-byte infrared image header in fields, fills them from raw bytes in
 * parser and lays them back out into a new array in toSource. build(byte[]) creates an instance
 * and parses at once, while build() returns one whose fields are zero except headerLength, which
 * starts at 256. toSource writes each field at the offset parser reads it from, and also writes a
 * temperature size and a second height and width at offsets 13 to 20, which parser skips. The
 * start and end markers fall back to defaultHeaderStart and defaultHeaderEnd whenever the stored
 * array is null or not two bytes long.
 */
package com.ir.inf.core;

import com.blankj.utilcode.util.ArrayUtils;
import com.ir.inf.ConvertUtils;
import com.ir.inf.util.ByteBuilder;

class IRHeaderCoreImp implements IRHeaderCore {

    /**
     * parser always sets this to a new two-byte copy of offsets 0 and 1, while setStart stores
     * whatever array it is given. getStart replaces any array whose length is not 2 with the
     * default.
     */
    private byte[] start;
    /**
     * toSource writes this at offset 2. It stays 256 until parser overwrites it with bytes 2 and
     * 3, and no method in this class sets it otherwise.
     */
    private short headerLength = 256;
    private int iRSize; // ir 数据大小 offset=4
    private short width;//ir 数据（像素）宽度 offset=10
    private short height;//ir 数据（像素）高度 offset=8
    private byte iRUnitSize; // ir 数据单位长度;offset=12
    private byte tempUnitSize;//温度数据单位长度 offset=21

    private int lightSize;//可见光数据大小 offset=22
    private short lightHeight;//可见光(像素)高度 offset=26
    private short lightWidth;//可见光(像素)宽度 offset=28
    private int emissity; //发射率 (int)offset=30
    private int reflectTemp;//反射温度 offset=34
    private int atmoTemp;//大气温度 (int)offset=38
    private int distance;//距离 (int)offset=42
    private int humidity;//相对湿度 (int)offset=46

    private int atmoPermeability;//大气透过率 (int)offset=50

    private int K0, B0; //红外默认增益 (int)offset=54.默认温度修正 (int)offset=58

    private int K1, B1;//可见光默认增益 (int)offset=62.可见光默认补偿 (int)offset=66

    private byte paletteIndex;//伪彩索引 ,(byte)offset=70
    private byte isPointTempON;//点温显示开关.(byte)offset=71
    private byte viewMode;//预览模式 (byte)offset=72
    private byte tempUnit;//温度单位(byte)offset=73
    private byte tempRange;//测温范围.(byte)offset=74

    private short tempWidthParamHigh;//宽温数据参数高位 offset=162(short)

    private short tempWidthParamLow;//宽温数据参数低位 offset=164(short)

    /**
     * parser reads these eight bytes only when the array is longer than 128 bytes. With a shorter
     * array the field keeps the value it held before the call.
     */
    private long roiAddress;//roi信息数据开始位置(long)offset=178

    /**
     * Stays null until setEnd is called or parser reads an array longer than 128 bytes. Until then
     * getEnd returns the default.
     */
    private byte[] end;//结束标识 offset=254

    private IRHeaderCoreImp() {

    }

    /**
     * The array must hold at least 75 bytes, and at least 256 if it is longer than 128, or parser
     * throws an index-out-of-bounds exception before build returns. A null array throws
     * NullPointerException at the first index.
     */
    public static IRHeaderCore build(byte[] outHeaderData) {
        IRHeaderCore irHeaderCore = new IRHeaderCoreImp();
        irHeaderCore.parser(outHeaderData);
        return irHeaderCore;
    }

    /**
     * Returns an unparsed instance that the caller fills through setters before calling toSource.
     * Width, height and the sizes stay zero until they are set.
     */
    public static IRHeaderCore build() {
        return new IRHeaderCoreImp();
    }

    @Override
    public byte[] getStart() {
        if (start == null || start.length != 2) {
            return defaultHeaderStart;
        }
        return start;
    }

    @Override
    public void setStart(byte[] start) {
        this.start = start;
    }

    @Override
    public short getHeaderLength() {
        return headerLength;
    }

    @Override
    public int getIRSize() {
        // Both branches give the stored iRSize. If width*height differs, iRSize is returned
        // directly; if they are equal, the product is that same number. Example: width 256 and
        // height 192 with iRSize 49152 return 49152, and with iRSize 98304 return 98304. A short
        // times a short is computed as an int, so the product cannot overflow.
        if (getWidth() * getHeight() != iRSize) {
            return iRSize;
        }
        return getWidth() * getHeight() ;
    }

    @Override
    public void setIRSize(int iRSize) {
        this.iRSize = iRSize;
    }

    @Override
    public short getWidth() {
        return width;
    }

    @Override
    public void setWidth(short width) {
        this.width = width;
    }

    @Override
    public short getHeight() {
        return height;
    }

    @Override
    public void setHeight(short height) {
        this.height = height;
    }

    @Override
    public byte getIRUnitSize() {
        return iRUnitSize;
    }

    @Override
    public void setIRUnitSize(byte IRUnitSize) {
        this.iRUnitSize = IRUnitSize;
    }

    @Override
    public byte getTempUnitSize() {
        return tempUnitSize;
    }

    @Override
    public void setTempUnitSize(byte tempUnitSize) {
        this.tempUnitSize = tempUnitSize;
    }

    @Override
    public int getLightSize() {
        // Works like getIRSize: the result is always the stored lightSize, whether or not it
        // equals lightWidth*lightHeight.
        if (getLightWidth() * getLightHeight() != lightSize) {
            return lightSize;
        }
        return getLightWidth() * getLightHeight();
    }

    @Override
    public void setLightSize(int lightSize) {
        this.lightSize = lightSize;
    }

    @Override
    public short getLightWidth() {
        return lightWidth;
    }

    @Override
    public void setLightWidth(short lightWidth) {
        this.lightWidth = lightWidth;
    }

    @Override
    public short getLightHeight() {
        return lightHeight;
    }

    @Override
    public void setLightHeight(short lightHeight) {
        this.lightHeight = lightHeight;
    }

    @Override
    public int getEmissity() {
        return emissity;
    }

    @Override
    public void setEmissity(int emissity) {
        this.emissity = emissity;
    }

    @Override
    public int getReflectTemp() {
        return reflectTemp;
    }

    @Override
    public void setReflectTemp(int reflectTemp) {
        this.reflectTemp = reflectTemp;
    }

    @Override
    public int getAtmoTemp() {
        return atmoTemp;
    }

    @Override
    public void setAtmoTemp(int atmoTemp) {
        this.atmoTemp = atmoTemp;
    }

    @Override
    public int getDistance() {
        return distance;
    }

    @Override
    public void setDistance(int distance) {
        this.distance = distance;
    }

    @Override
    public int getHumidity() {
        return humidity;
    }

    @Override
    public void setHumidity(int humidity) {
        this.humidity = humidity;
    }

    @Override
    public int getAtmoPermeability() {
        return atmoPermeability;
    }

    @Override
    public void setAtmoPermeability(int atmoPermeability) {
        this.atmoPermeability = atmoPermeability;
    }

    @Override
    public int getK0() {
        return K0;
    }

    @Override
    public void setK0(int k0) {
        K0 = k0;
    }

    @Override
    public int getB0() {
        return B0;
    }

    @Override
    public void setB0(int b0) {
        B0 = b0;
    }

    @Override
    public int getK1() {
        return K1;
    }

    @Override
    public void setK1(int k1) {
        K1 = k1;
    }

    @Override
    public int getB1() {
        return B1;
    }

    @Override
    public void setB1(int b1) {
        B1 = b1;
    }

    @Override
    public byte getPaletteIndex() {
        return paletteIndex;
    }

    @Override
    public void setPaletteIndex(byte paletteIndex) {
        this.paletteIndex = paletteIndex;
    }

    @Override
    public byte isPointTempON() {
        return isPointTempON;
    }

    @Override
    public void setPointTempON(byte pointTempON) {
        isPointTempON = pointTempON;
    }

    @Override
    public byte getViewMode() {
        return viewMode;
    }

    @Override
    public void setViewMode(byte viewMode) {
        this.viewMode = viewMode;
    }

    @Override
    public byte getTempUnit() {
        return tempUnit;
    }

    @Override
    public void setTempUnit(byte tempUnit) {
        this.tempUnit = tempUnit;
    }

    @Override
    public byte getTempRange() {
        return tempRange;
    }

    @Override
    public void setTempRange(byte tempRange) {
        this.tempRange = tempRange;
    }

    @Override
    public short getTempWidthParamHigh() {
        return tempWidthParamHigh;
    }

    @Override
    public void setTempWidthParamHigh(short tempWidthParamHigh) {
        this.tempWidthParamHigh = tempWidthParamHigh;
    }

    @Override
    public short getTempWidthParamLow() {
        return tempWidthParamLow;
    }

    @Override
    public void setTempWidthParamLow(short tempWidthParamLow) {
        this.tempWidthParamLow = tempWidthParamLow;
    }

    @Override
    public long getRoiAddress() {
        return roiAddress;
    }

    @Override
    public void setRoiAddress(long roiAddress) {
        this.roiAddress = roiAddress;
    }

    @Override
    public byte[] getEnd() {
        if (end == null || end.length != 2) {
            return defaultHeaderEnd;
        }
        return end;
    }

    @Override
    public void setEnd(byte[] end) {
        this.end = end;
    }

    /**
     * Each add takes a value and the number of bytes it fills, so the order of the calls fixes
     * every offset. Summing the sizes gives these offsets: start 0, headerLength 2, iRSize 4,
     * height 8, width 10, iRUnitSize 12, temperature size 13, height 17, width 19, tempUnitSize
     * 21, lightSize 22, the ten ints 30 to 69, the five bytes 70 to 74, reserved 75 to 161, the
     * shorts at 162 and 164, reserved 166 to 177, roiAddress 178, reserved 186 to 253, end 254.
     */
    @Override
    public byte[] toSource() {
        // Always 256 bytes: 2+2+4+2+2+1+4+2+2+1+4+2+2+4*10+1*5+87+2+2+12+8+68+2.
        byte[] dest = new byte[256];
        ByteBuilder builder = new ByteBuilder(dest);
        // The temperature size is twice the IR size: with iRSize 49152, the value 98304 lands at
        // offset 13. Inserting, removing or resizing an entry shifts every later offset and breaks
        // agreement with the fixed offsets in parser.
        builder.add(this.getStart(), 2)
                .add(this.getHeaderLength(), 2)
                .add(this.getIRSize(), 4)
                .add(this.getHeight(), 2)
                .add(this.getWidth(), 2)
                .add(this.getIRUnitSize(), 1)
                .add(this.getIRSize() * 2, 4)// temp Size
                .add(this.getHeight(), 2)
                .add(this.getWidth(), 2)
                .add(this.getTempUnitSize(), 1)
                .add(this.getLightSize(), 4)
                .add(this.getLightHeight(), 2)
                .add(this.getLightWidth(), 2)
                .add(this.getEmissity(), 4)
                .add(this.getReflectTemp(), 4)
                .add(this.getAtmoTemp(), 4)
                .add(this.getDistance(), 4)
                .add(this.getHumidity(), 4)
                .add(this.getAtmoPermeability(), 4)
                .add(this.getK0(), 4)
                .add(this.getB0(), 4)
                .add(this.getK1(), 4)
                .add(this.getB1(), 4)
                .add(this.getPaletteIndex(), 1)
                .add(this.isPointTempON(), 1)
                .add(this.getViewMode(), 1)
                .add(this.getTempUnit(), 1)
                .add(this.getTempRange(), 1)
                //保留bit
                .add(new byte[87], 87)
                .add(this.getTempWidthParamHigh(), 2)
                .add(this.getTempWidthParamLow(), 2)
                // 保留bit
                .add(new byte[12], 12)
                .add(ConvertUtils.convertLong2Bytes(this.getRoiAddress()), 8)
                // 保留bit
                .add(new byte[68], 68)
                .add(this.getEnd(), 2);
        return builder.build();
    }

    /**
     * Reads fields by fixed offsets and ignores bytes 13 to 20 and the reserved ranges. Fields in
     * the tail are skipped when the array has 128 bytes or fewer, so on a reused instance they
     * keep values from an earlier parse or setter.
     */
    @Override
    public void parser(byte[] outHeaderData) {
        this.start = new byte[]{outHeaderData[0], outHeaderData[1]};
        this.headerLength = ConvertUtils.convertBytes2Short(outHeaderData[2], outHeaderData[3]);
        this.iRSize = ConvertUtils.convertBytes2Int(outHeaderData[4], outHeaderData[5], outHeaderData[6], outHeaderData[7]);
        this.height = ConvertUtils.convertBytes2Short(outHeaderData[8], outHeaderData[9]);
        this.width = ConvertUtils.convertBytes2Short(outHeaderData[10], outHeaderData[11]);
        this.iRUnitSize = outHeaderData[12];
        this.tempUnitSize = outHeaderData[21];
        this.lightSize = ConvertUtils.convertBytes2Int(outHeaderData[22], outHeaderData[23], outHeaderData[24], outHeaderData[25]);
        this.lightHeight = ConvertUtils.convertBytes2Short(outHeaderData[26], outHeaderData[27]);
        this.lightWidth = ConvertUtils.convertBytes2Short(outHeaderData[28], outHeaderData[29]);
        // One four-byte buffer is reused for every int. Each arraycopy overwrites all four bytes
        // before the conversion, so no bytes carry over from one field to the next.
        byte[] temp = new byte[4];
        System.arraycopy(outHeaderData, 30, temp, 0, 4);
        this.emissity = ConvertUtils.convertBytes2Int(temp);
        System.arraycopy(outHeaderData, 34, temp, 0, 4);
        this.reflectTemp = ConvertUtils.convertBytes2Int(temp);
        System.arraycopy(outHeaderData, 38, temp, 0, 4);
        this.atmoTemp = ConvertUtils.convertBytes2Int(temp);
        System.arraycopy(outHeaderData, 42, temp, 0, 4);
        this.distance = ConvertUtils.convertBytes2Int(temp);
        System.arraycopy(outHeaderData, 46, temp, 0, 4);
        this.humidity = ConvertUtils.convertBytes2Int(temp);
        System.arraycopy(outHeaderData, 50, temp, 0, 4);
        this.atmoPermeability = ConvertUtils.convertBytes2Int(temp);
        System.arraycopy(outHeaderData, 54, temp, 0, 4);
        this.K0 = ConvertUtils.convertBytes2Int(temp);
        System.arraycopy(outHeaderData, 58, temp, 0, 4);
        this.B0 = ConvertUtils.convertBytes2Int(temp);
        System.arraycopy(outHeaderData, 62, temp, 0, 4);
        this.K1 = ConvertUtils.convertBytes2Int(temp);
        System.arraycopy(outHeaderData, 66, temp, 0, 4);
        this.B1 = ConvertUtils.convertBytes2Int(temp);
        this.paletteIndex = outHeaderData[70];
        this.isPointTempON = outHeaderData[71];
        this.viewMode = outHeaderData[72];
        this.tempUnit = outHeaderData[73];
        this.tempRange = outHeaderData[74];
        // Only the first 75 bytes are required. The tail fields from offset 162 on are read only
        // for arrays longer than 128 bytes, and then index 255 must exist.
        if (outHeaderData.length > 128) {
            temp = new byte[2];
            System.arraycopy(outHeaderData, 162, temp, 0, 2);
            this.tempWidthParamHigh = ConvertUtils.convertBytes2Short(temp);
            System.arraycopy(outHeaderData, 164, temp, 0, 2);
            this.tempWidthParamLow = ConvertUtils.convertBytes2Short(temp);
            // blankj subArray takes an inclusive start and an exclusive end, so this yields the
            // eight bytes 178 to 185 that toSource fills with roiAddress.
            temp = ArrayUtils.subArray(outHeaderData, 178, 186);
            this.roiAddress = ConvertUtils.convertBytes2Long(temp);
            // Setting end from the last two bytes means getEnd returns these parsed bytes instead
            // of the default.
            this.end = new byte[]{outHeaderData[254], outHeaderData[255]};
        }
    }
}
