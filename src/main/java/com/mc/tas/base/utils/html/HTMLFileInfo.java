/*
 * Holds one entry of an HTML directory listing. fromElement reads a table row's modification-time,
 * size and type cells, turns English month abbreviations into two-digit numbers, and fills a new
 * instance. The name comes from the caller. The predicates compare name and type against fixed
 * strings, so name and type must be set before any of them is called. The same object also carries
 * UI state: checked, shown and image id.
 */
package com.mc.tas.base.utils.html;

import java.io.Serializable;

import org.jsoup.nodes.Element;

public class HTMLFileInfo implements Serializable {
    // name 文件名称
    private String filePath;
    private String name;
    private String type;
    private String fileSize;
    private String fileAbout;

    /**
     * The parent-directory row carries this name, and isLastDirIdx compares against it.
     */
    private String backIcon = "../";

    private int imgId;
    // 标记是否选中
    private boolean checked = false;

    // 标记是否显示
    private boolean isShowDir;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * 按目录类型判断是否为需要的文件夹
     */
    public boolean isDir(HTMLDirType enumHTMLDirType) {
        // Every case needs type to be exactly "Directory". ROOT accepts three fixed names, FINAL
        // only the first two of them, and ALL any name. Names keep their trailing slash as in the
        // listing links.
        switch (enumHTMLDirType) {
            case ALL:
                return type.equals("Directory");
            case ROOT:
                if (type.equals("Directory") && (name.equals("mmcblk0p1/") || name.equals("DCIM/") || name.equals("mmcblk1p1/"))) {
                    return true;
                }
                return false;
            case FINAL:
                if (type.equals("Directory") && (name.equals("mmcblk0p1/") || name.equals("DCIM/"))) {
                    return true;
                }

                return false;
        }


        return false;
    }

    public boolean isShowDir() {
        return isShowDir;
    }

    public void setShowDir(boolean showDir) {
        isShowDir = showDir;
    }

    public boolean isIgnoreDir() {
        // These are exact matches with the slash included, so "update" without a slash is not
        // ignored.
        return name.equals(".cache/") || name.equals("System Volume Information/") || name.equals("VENC/") || name.equals("update/") || name.equals("0/");
    }

    public String getFilePath() {
        return filePath;
    }

    public int getImgId() {
        return imgId;
    }

    public void setImgId(int imgId) {
        this.imgId = imgId;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getName() {
        return name;
    }

    public boolean isLastDirIdx() {
        return name.equals(backIcon);
    }

    public boolean isVideo() {
        // The extension check is case-sensitive: "a.H264" does not count.
        return name.endsWith(".h264") || name.endsWith(".irv");
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFileSize() {
        return fileSize;
    }

    public String getBackIcon() {
        return backIcon;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public String getAboutFile() {
        return fileAbout;
    }

    public void setAboutFile(String fileAbout) {
        this.fileAbout = fileAbout;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * The path is curpath followed directly by name, with no separator added, so curpath must end
     * with one: "dir/" + "b.jpg" gives "dir/b.jpg".
     */
    public static HTMLFileInfo fromElement(Element element, String curpath, String name) {
        // The cells are picked by class m, s and t. A missing cell yields an empty string from
        // jsoup's text(), not null.
        String time = element.select("td[class=m]").text();
        String size = element.select("td[class=s]").text();
        String type = element.select("td[class=t]").text();

        HTMLFileInfo info = new HTMLFileInfo();
        info.setFilePath(curpath + name);
        info.setAboutFile(updateMon(time));
        info.setFileSize(size);
        info.setName(name);
        info.setType(type);
        return info;

    }

    /**
     * This works like the three-argument form but uses name itself as the file path.
     */
    public static HTMLFileInfo fromElement(Element element, String name) {
        String time = element.select("td[class=m]").text();
        String size = element.select("td[class=s]").text();
        String type = element.select("td[class=t]").text();

        HTMLFileInfo info = new HTMLFileInfo();
        info.setFilePath(name);
        info.setAboutFile(updateMon(time));
        info.setFileSize(size);
        info.setName(name);
        info.setType(type);
        return info;

    }

    /**
     * This is plain substring replacement, so "05-Mar" becomes "05-03". Text with no month
     * abbreviation passes through unchanged.
     */
    private static String updateMon(String mon) {
        mon = mon.replace("Jan", "01");
        mon = mon.replace("Feb", "02");
        mon = mon.replace("Mar", "03");
        mon = mon.replace("Apr", "04");
        mon = mon.replace("May", "05");
        mon = mon.replace("Jun", "06");
        mon = mon.replace("Jul", "07");
        mon = mon.replace("Aug", "08");
        mon = mon.replace("Sep", "09");
        mon = mon.replace("Oct", "10");
        mon = mon.replace("Nov", "11");
        mon = mon.replace("Dec", "12");
        return mon;
    }
}
