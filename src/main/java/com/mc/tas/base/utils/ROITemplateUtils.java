/*
 * Keeps the ROI templates for each pn as one JSON array in SPUtils, under the key roiTemplate
 * followed by pn. Every operation reads the whole list through list, builds a new list and writes
 * all of it back through save(pn, list). As a result, count, add, delete and update each parse the
 * full stored array.
 */
package com.mc.tas.base.utils;

import cn.hutool.core.collection.CollUtil;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.mc.tas.base.net.bean.RoiLineNet;
import com.mc.tas.base.net.bean.RoiPointNet;
import com.mc.tas.base.net.bean.RoiRectNet;
import com.mc.tas.base.net.bean.RoiTemplate;

import java.util.ArrayList;
import java.util.List;

public class ROITemplateUtils {

    public static int count(String pn) {
        return list(pn).size();
    }

    /**
     * Appends the new template without checking for an existing id, so saving the same id twice
     * stores two entries.
     */
    public static boolean save(String pn, long id, String fileName, String canvasUrl, List<RoiPointNet> points, List<RoiLineNet> lines, List<RoiRectNet> rects){
        List<RoiTemplate> roiTemplateList = list(pn);
        roiTemplateList.add(new RoiTemplate(pn, id, fileName, canvasUrl, "", points, lines, rects));
        return save(pn, roiTemplateList);
    }

    public static boolean save(String pn, List<RoiTemplate> roiTemplateList){
        // Always returns true; the result of the put is not checked.
        SPUtils.getInstance().put("roiTemplate"+pn, new Gson().toJson(roiTemplateList));
        return true;
    }

    public static List<RoiTemplate> list(String pn){
        String roiTemplateListStr = SPUtils.getInstance().getString("roiTemplate"+pn);
        // With a raw List.class, Gson returns LinkedTreeMap entries, so each entry is turned back
        // into JSON and parsed as a RoiTemplate. A null or empty parse result becomes an empty
        // list.
        List<LinkedTreeMap> roiTemplateList = new Gson().fromJson(roiTemplateListStr, List.class);
        if(CollUtil.isEmpty(roiTemplateList)){
            roiTemplateList = new ArrayList<>();
        }
        List<RoiTemplate> list = new ArrayList<>();
        roiTemplateList.forEach(item -> {
            list.add(new Gson().fromJson(new Gson().toJson(item), RoiTemplate.class));
        }
        );
        return list;
    }

    /**
     * Removes every entry whose id equals item's id and returns whether any matched. The list is
     * rewritten even when nothing matched, and an empty stored list returns true without writing.
     */
    public static boolean del(RoiTemplate item) {
        List<RoiTemplate> roiTemplateList = list(item.getPn());
        if(CollUtil.isEmpty(roiTemplateList)){
            return true;
        }
        List<RoiTemplate> list = new ArrayList<>();
        boolean isDelOne = false;
        for(RoiTemplate findItem : roiTemplateList){
            if(findItem.getId().equals(item.getId())){
                isDelOne=true;
            }else{
                list.add(findItem);
            }
        }
        save(item.getPn(), list);
        return isDelOne;
    }

    /**
     * Copies only fileName onto each entry with a matching id and ignores the other fields of
     * item. Returns false without writing when nothing is stored.
     */
    public static boolean update(RoiTemplate item) {
        List<RoiTemplate> roiTemplateList = list(item.getPn());
        if(CollUtil.isEmpty(roiTemplateList)){
            return false;
        }
        List<RoiTemplate> list = new ArrayList<>();
        boolean isUpdated = false;
        for(RoiTemplate findItem : roiTemplateList){
            if(findItem.getId().equals(item.getId())){
                findItem.setFileName(item.getFileName());
                isUpdated = true;
            }
            list.add(findItem);
        }
        save(item.getPn(), list);
        return isUpdated;
    }

    public static boolean delAll(String pn) {
        SPUtils.getInstance().remove("roiTemplate"+pn);
        return true;
    }
}
