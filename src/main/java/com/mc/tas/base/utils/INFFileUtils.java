/*
 * Classifies thermal image paths by suffix and loads their Inf data through InfUtil and InfData.
 * An -IR.jpg/-DC.jpg pair counts as one format, and a plain .jpg goes with an .irg file of the
 * same base name. getAnotherMatchFile maps one member of a pair to the other, and both Inf methods
 * choose their lookup with the same suffix test.
 */
package com.mc.tas.base.utils;

import com.ir.inf.InfData;
import com.ir.inf.util.InfUtil;

import java.io.File;

public class INFFileUtils {
    /**
     * Format pattern for a PDF name, filled with one string through String.format.
     */
    public static final String FILE_SAVE_NAME_PDF = "i%s.pdf";

    public static boolean isGUOWANGFormat(String path){
        return path.endsWith("-IR.jpg") || path.endsWith("-DC.jpg");
    }
    public static boolean isIRGFormat(String path){
        // A plain .jpg counts as IRG only when it lacks the -IR or -DC suffix.
        return !isGUOWANGFormat(path) && (path.endsWith(".irg") || path.endsWith(".jpg"));
    }

    //匹配另一个文件，既 -IR.jpg 与 -DC.jpg 互相匹配，是一体的。irg与jpg也是互相匹配，是一体的。
    public static String getAnotherMatchFile(String path){
        // Examples: IMG_1-IR.jpg gives IMG_1-DC.jpg, IMG_1-DC.jpg gives IMG_1-IR.jpg, and
        // IMG_1.jpg gives IMG_1.irg; an .irg path itself gives null.
        if(!path.endsWith(".jpg")){
            return null;
        }
        String result = path;
        if(isGUOWANGFormat(path)){
            if(path.endsWith("-IR.jpg")){
                result = result.replace("-IR.jpg", "-DC.jpg");
            }
            if(path.endsWith("-DC.jpg")){
                result = result.replace("-DC.jpg", "-IR.jpg");
            }
        }else{
            result = result.replace(".jpg", ".irg");
        }
        return result;
    }

    public static boolean isH264Format(String path){
        return path.endsWith(".h264");
    }

    //获取国网或irg图像的Inf数据
    public static InfData getGWorIrgFileData(String imgFile) {
        InfData infData;
        if(INFFileUtils.isGUOWANGFormat(imgFile)){
            //国网格式
            File[] searchInfFiles = InfUtil.getInfFiles(imgFile);
            //国网 判断是否有单个INF文件
            boolean hasFilePair = InfUtil.checkInfFileSimple(searchInfFiles);
            // When InfUtil.checkInfFileSimple reports true, the found files are loaded together;
            // otherwise only the image file is loaded.
            if(hasFilePair){
                infData = InfData.load(searchInfFiles);
            }else{
                infData = InfData.loadSimpleIRFile(new File(imgFile));
            }
        }else{
            //irg格式
            File[] searchInfFiles = InfUtil.getIRGFiles(new File(imgFile));
            //irg 判断是否有单个INF文件
            boolean hasFilePair = InfUtil.checkInfFileSimple(searchInfFiles);
            // Every path without an -IR or -DC suffix takes this branch. It reads the found files
            // at indices 0 and 1 and yields null when the check fails.
            if(hasFilePair){
                infData = InfData.loadIRGFile(searchInfFiles[0], searchInfFiles[1]);
            }else{
                infData = null;
            }
        }
        return infData;
    }

    //判断是否为国网\IRG图像,独立图像和单个Inf文件
    public static boolean isGWorIRGSingleFile(String imgFile) {
        // Returns the opposite of what InfUtil.checkInfFileSimple reports for the files found for
        // this image, and false for a path that is in neither format.
        boolean hasFilePair = false;
        if(INFFileUtils.isGUOWANGFormat(imgFile)){
            //国网格式
            File[] searchInfFiles = InfUtil.getInfFiles(imgFile);
            //国网 判断是否有INF文件
            hasFilePair = InfUtil.checkInfFileSimple(searchInfFiles);
        }else{
            //irg格式
            if(!INFFileUtils.isIRGFormat(imgFile)){
                return false;
            }
            File[] searchInfFiles = InfUtil.getIRGFiles(new File(imgFile));
            //irg 判断是否有INF文件
            hasFilePair = InfUtil.checkInfFileSimple(searchInfFiles);
        }
        return !hasFilePair;
    }

}
