/*
 * Describes one region of interest by name, type, display flag, an integer area array and
 * environment parameters. copy() duplicates it deeply, cloning the area array and the RoiParams.
 * ListCopy appends such copies from one list to another.
 */
package com.ir.inf.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RoiInfo implements Serializable {
    /**
     * roiName : exactPoint_001
     * roiType : exactPoint
     * tempShowFlag : 1
     * tempArea : [0,180,320,240,1,0,1,0,1]
     * envParams : {"distance":2,"emissivity":1.00,"relativeHumidity":0.75,"envTemp":36.2,"refTemp":20}
     */

    public String roiName;
    public String roiType;
    public int tempShowFlag;
    public int[] tempArea;
    public RoiParams envParams;

    public static void ListCopy(List<RoiInfo> src, List<RoiInfo> dst) {
        // A null source adds nothing and leaves the destination as it was.
        if(src==null)
            return;
        if(dst==null)
            dst = new ArrayList<>();
        // Every entry must be non-null; unlike TmpDiffers.ListCopy, this loop skips nothing.
        for (RoiInfo info : src) {
            dst.add(info.copy());
        }
    }

    public RoiInfo copy() {
        RoiInfo info = new RoiInfo();
        info.roiName = this.roiName;
        info.roiType = this.roiType;
        info.tempShowFlag = this.tempShowFlag;
        // tempArea must be non-null here, or Arrays.copyOf throws NullPointerException.
        info.tempArea = Arrays.copyOf(this.tempArea,this.tempArea.length);
        info.envParams = this.envParams == null ? null : this.envParams.copy();
        return info;
    }
}
