/*
 * Reads this app's version name and compares dotted numeric version strings.
 */
package com.mc.tas.base.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class ResponseUtil {

  public static String getVersionName(Context context) throws Exception {
    // 获取packagemanager的实例
    PackageManager packageManager = context.getPackageManager();
    // getPackageName()是当前应用的包名，0表示不附加额外标志
    PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
    // versionName can be null when the manifest sets none.
    return packInfo.versionName;
  }

  /**
   * 比较两个版本号称小/相等/大，（返回-1/0/1），如果格式不符合则会异常。
   *
   * @param v1 版本号1
   * @param v2 版本号2
   * @return 版本号1小于、等于、大于版本号2时分别返回-1、0、1
   */
  public static int compareVersion(String v1, String v2) {
    // Identical strings return 0 before any parsing.
    if (v1.equals(v2)) {
      return 0;
    }
    String[] version1Array = v1.split("\\.");
    String[] version2Array = v2.split("\\.");
    int minLen = Math.min(version1Array.length, version2Array.length);
    int index = 0;
    int diff = 0;
    for (; index < minLen; index++) {
      diff = Integer.parseInt(version1Array[index]) - Integer.parseInt(version2Array[index]);
      if (diff != 0) {
        break;
      }
    }
    if (diff != 0) {
      return diff > 0 ? 1 : -1;
    }
    // 公共部分相同时，由较长版本号剩余的非零段决定大小
    for (int i = index; i < version1Array.length; i++) {
      if (Integer.parseInt(version1Array[i]) > 0) {
        return 1;
      }
    }
    for (int i = index; i < version2Array.length; i++) {
      if (Integer.parseInt(version2Array[i]) > 0) {
        return -1;
      }
    }
    return 0;
  }

}
