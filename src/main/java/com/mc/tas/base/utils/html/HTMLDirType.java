package com.mc.tas.base.utils.html;

/**
 * Filter for HTMLFileInfo.isDir; each value accepts a different set of directory names.
 */
public enum HTMLDirType {
    /** 显示所有文件夹 */
    ALL,
    /** 显示根目录文件夹 */
    ROOT,

    /** 显示最终要展示的文件夹 */
    FINAL,
}
