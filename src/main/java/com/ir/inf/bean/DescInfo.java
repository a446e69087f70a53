/*
 * Describes one infrared image's settings as a JSON-mappable record: notes, ROIs, palette, level
 * span, atmospheric values, gain mode, isotherm, alarm, temperature range and more. toSource()
 * serializes it with GsonUtils, and copy() makes a deep copy. loadSyncInfData and saveSyncInfData
 * move a shared subset of settings into and out of an InfData object. Load writes only the fields
 * that are set, while save overwrites all seven fields it handles.
 */
package com.ir.inf.bean;

import com.blankj.utilcode.util.GsonUtils;
import com.ir.inf.ConvertUtils;
import com.ir.inf.InfData;
import com.ir.inf.enums.TempUnit;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DescInfo implements Serializable {
    /**
     * 详细说明
     */
    public String text;

    public List<RoiInfo> roi = new ArrayList<>();

    /**
     * 图形工具分析参考图相对路径
     */
    public String relativeReferenceGraphPath;

    /**
     * 智能分析诊断规则数据库的文件名
     */
    public String diagnoseRulesDBName;


    /*  是否合拼  */
    public int isConcat;
    /*  合拼相关参数设置  */
    public ConcatParam concatParam;
    /*  测量参数设置  */
    public DistanceParams distance_params;
    /* 伪彩 */
    public Integer colorNum;

    public Integer tempUnit;
    public LevelSpan levelSpan;
    public Integer laserDistance = 0;

    public Object voice;         // 语音备注

    /**
     * Stored in units of 1/10000, so the default 10000 becomes 1.0 when loadSyncInfData divides
     * it.
     */
    public Integer atmosphericTransmittance = 10000;  // 大气透过率 万分比
    /**
     * Also in 1/10000 units, so the default 4000 becomes 0.4 in InfData.
     */
    public Integer humidity = 4000;      // 相对湿度 万分比
    public Integer gain_mode;           // 增益模式


    /*  红外图像等温线颜色设置  */
    public ISOTherm isotherm;
    public AlarmInfo alarm;  /* 全局报警参数 */
    public TempRange tempRange;
    public Integer colorVersion;
    public List<TmpDiffers> tmpDiffers = new ArrayList<>();
    public Double sensorTemp;
    public Integer ver;
    public Enlarge enlarge;
    public Integer superresolutionInfo;

    public Integer Version;

    public String toSource() {
        return GsonUtils.toJson(this);
    }

    public DescInfo copy() {
        DescInfo info = new DescInfo();
        info.text = this.text;
        // Appends deep copies into the empty list that the new object's field initializer created.
        RoiInfo.ListCopy(this.roi, info.roi);
        info.relativeReferenceGraphPath = this.relativeReferenceGraphPath;
        info.diagnoseRulesDBName = this.diagnoseRulesDBName;
        info.isConcat = this.isConcat;
        info.concatParam = this.concatParam == null ? null : this.concatParam.copy();
        info.distance_params = this.distance_params == null ? null : this.distance_params.copy();
        info.colorNum = this.colorNum;
        info.tempUnit = this.tempUnit;
        info.levelSpan = this.levelSpan == null ? null : this.levelSpan.copy();

        info.laserDistance = this.laserDistance;
        // voice is a plain Object, so the copy shares the same reference rather than duplicating
        // it.
        info.voice = this.voice;
        info.atmosphericTransmittance = this.atmosphericTransmittance;
        info.humidity = this.humidity;
        info.gain_mode = this.gain_mode;
        info.isotherm = this.isotherm == null ? null : this.isotherm.copy();
        info.alarm = this.alarm == null ? null : this.alarm.copy();
        info.tempRange = this.tempRange == null ? null : this.tempRange.copy();
        info.colorVersion = this.colorVersion;
        info.Version = this.Version;

        TmpDiffers.ListCopy(this.tmpDiffers,info.tmpDiffers);
        info.sensorTemp = this.sensorTemp;
        info.ver = this.ver;
        info.enlarge = this.enlarge==null? null : this.enlarge.copy();
        info.superresolutionInfo = this.superresolutionInfo;
        return info;
    }

    public void loadSyncInfData(InfData data) {
        if (this.atmosphericTransmittance != null)
            data.atmPrem = this.atmosphericTransmittance / 10000.0f;
        if (this.colorNum != null)
            data.paletteIndex = this.colorNum.byteValue();
        // Level span values are tenths of a kelvin: 2981 becomes 298.1 K, which is then converted
        // to Celsius for InfData.
        if (this.levelSpan != null) {
            if (this.levelSpan.min != null)
                data.tempWidthParamLow = (ConvertUtils.convertByTempUnit((this.levelSpan.min / 10.0f), TempUnit.K, TempUnit.C));
            if (this.levelSpan.max != null)
                data.tempWidthParamHigh = (ConvertUtils.convertByTempUnit((this.levelSpan.max / 10.0f), TempUnit.K, TempUnit.C));
        }

        if (this.humidity != null)
            data.humidity = this.humidity / 10000.0f;
        // Only the low eight bits survive the mask and cast, so a gain mode of 300 is stored as
        // 44.
        if (this.gain_mode != null)
            data.tempRange = (byte) (this.gain_mode & 0xFF);

        if (this.tempUnit != null)
            data.tempUnit = this.tempUnit.byteValue();
    }

    public void saveSyncInfData(InfData data) {
        // Each cast truncates toward zero, so an atmPrem of 0.99995 is stored as 9999, not 10000.
        this.atmosphericTransmittance = (int) (data.atmPrem * 10000.0f);
        // Widening a byte to int keeps its sign, so palette bytes above 127 come back as negative
        // numbers.
        this.colorNum = (int) data.paletteIndex;
        // A fresh LevelSpan replaces any existing one, so no earlier min or max survives a save.
        this.levelSpan                      = new LevelSpan();
        // Reverses the load conversion: Celsius goes back to kelvin, is scaled to tenths and is
        // truncated.
        this.levelSpan.min                  = (int) (ConvertUtils.convertByTempUnit(data.tempWidthParamLow, TempUnit.C, TempUnit.K) * 10.0f);
        this.levelSpan.max                  = (int) (ConvertUtils.convertByTempUnit( data.tempWidthParamHigh, TempUnit.C, TempUnit.K) * 10);
        this.humidity                           = (int) (data.humidity * 10000.0f);
        this.gain_mode                       = (int) data.tempRange;
        this.tempUnit                         = (int) data.tempUnit;
    }

}
