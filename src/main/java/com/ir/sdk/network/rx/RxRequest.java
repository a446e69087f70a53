/*
 * Collects everything needed for one HTTP call through chained setters that each return the same
 * instance: URL, method, timeout, retry and redirect limits, headers, form params or a JSON body,
 * multipart parts, download targets and a parser for the typed result. The getters are read by
 * whatever builds the request observable. getHeaders and getParams first drop entries with empty
 * keys from the stored maps. Some options are stored as marker entries in the headers map rather
 * than as fields. Adding a file or byte part switches the request to multipart, and that cannot be
 * switched back.
 */
package com.ir.sdk.network.rx;

import android.text.TextUtils;

import com.ir.sdk.network.rx.parser.RxParser;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class RxRequest<T> {

    /**
     * Method codes stored in method; setMethod accepts any int, and these four are the named
     * values.
     */
    public static final int GET = 0;
    public static final int POST = 1;
    public static final int PUT = 2;
    public static final int DELETE = 3;

    private String url;
    private int method = GET;
    /**
     * Zero is the default; what zero means is left to the code that reads getTimeout.
     */
    private long timeout=0;
    private int retryTimes = 0;
    private Map<String, String> headers;
    private Map<String, String> params;
    private String paramsJson;
    private RxParser<T> parser;
    private RxCountListener listener;
    private boolean isMultipart = false;
    private File downloadFile;
    private File downloadDir; //添加文件下载的保存路径
    /**
     * Public as well as settable through setResponseCachePath; null means no cache path was given.
     */
    public String responseCachePath = null;
    /**
     * Defaults to 3 when setRedirectTimes is never called.
     */
    private int redirectTimes = 3;
    /**
     * Stays null until the first file or byte part is added; getFileParts then returns this live
     * list.
     */
    private List<RxFormItem> fileParts;
    private Object tag;
    private boolean continuingTransferring;
    private File rawFile;
    private String encodeUrl;


    public RxRequest<T> setUrl(String url) {
        this.url = url;
        return this;
    }

    public RxRequest<T> setMethod(int method) {
        this.method = method;
        return this;
    }

    public RxRequest<T> setTimeout(long timeout) {
        this.timeout = timeout;
        return this;
    }

    public RxRequest<T> setRetryTimes(int retryTimes) {
        this.retryTimes = retryTimes;
        return this;
    }

    /**
     * 是否自动跟随重定向.
     * 默认是true,自动跟随重定向.
     * 如果标志为false, 则使用第一次重定向后返回的response信息;
     * @param allow
     */
    public RxRequest<T> followRedirects(boolean allow) {
        // False adds a marker. A later call with true removes an earlier false marker.
        if (!allow){
            // The headers map is created lazily here and in the other header methods, so it stays
            // null if no header was ever set.
            if (headers==null){
                headers=new HashMap<>();
            }
            headers.put("Custom_FollowRedirect","false");
        } else if (headers!=null){
            headers.remove("Custom_FollowRedirect");
        }
        return this;
    }

    /**
     * 移除所有自定义的header字段
     * @return
     */
    public RxRequest<T> removeCustomHeader() {
        if (headers==null){
            headers=new HashMap<>();
        }
        // Only records a marker entry in the headers map; no header is removed here, and acting on
        // the marker is left to whatever reads the headers.
        headers.put("REMOVE_CUNSTOM_HEADER","true");
        return this;
    }

    public RxRequest<T> addHeader(String key, String value) {
        if (headers==null){
            headers=new HashMap<>();
        }
        // A repeated key replaces the earlier value; a null or empty key is stored here but
        // dropped later by getHeaders.
        headers.put(key,value);
        return this;
    }

    public RxRequest<T> addParam(String key, String value) {
        if(params==null){
            params=new HashMap<>();
        }
        params.put(key,value);
        return this;
    }

    public RxRequest<T> addParamMap(Map<String,String> map) {
        if(params==null){
            params=new HashMap<>();
        }
        // A null map is ignored, but params has already been created, so getParams then returns an
        // empty map rather than null.
        if (map!=null){
            params.putAll(map);
        }
        return this;
    }

    public RxRequest<T> addParamsJson(String paramsJson){
        // Replaces any earlier JSON body; it is stored apart from params, which are not cleared.
        this.paramsJson = paramsJson;
        return this;
    }

    public RxRequest<T> setParser(RxParser<T> parser) {
        this.parser = parser;
        return this;
    }

    public RxRequest<T> setRxCountListener(RxCountListener listener) {
        this.listener = listener;
        return this;
    }

    public RxRequest<T> setResponseCachePath(String path){
        this.responseCachePath = path;
        return this;
    }

    public RxRequest<T> setDownloadFile(String filePath) {
        // Only wraps the path; nothing is created or checked on disk here.
        downloadFile = new File(filePath);
        return this;
    }

    public RxRequest<T> setDownloadDir(String dir) {
        downloadDir = new File(dir);
        return this;
    }

    public RxRequest<T> setRedirectTimes(int redirectTimes) {
        this.redirectTimes = redirectTimes;
        return this;
    }

    public RxRequest<T> setIsMultipart(boolean isMultipart) {
        // Rejects switching back to non-multipart once any file or byte part exists. Passing false
        // before any part is added has no lasting effect, because addPart sets the flag to true
        // again.
        if (fileParts != null) {
            if (isMultipart == false) {
                throw new RuntimeException("上传文件必须为multipart方式...");
            }
        }
        this.isMultipart = isMultipart;
        return this;
    }

    public RxRequest<T> addFile(String name, String filename, File file, String contentType) {
        RxFormItem filePart = new RxFormItem(name, filename, file, contentType);
        addPart(filePart);
        return this;
    }

    public RxRequest<T> addFile(String name, File file, String contentType) {
        RxFormItem filePart = new RxFormItem(name, file, contentType);
        addPart(filePart);
        return this;
    }

    public RxRequest<T> addFile(String name, File file) {
        RxFormItem filePart = new RxFormItem(name, file);
        addPart(filePart);
        return this;
    }

    /**
     * Not added to fileParts and does not change isMultipart; it is kept separately and returned
     * by getRawFile.
     */
    public RxRequest<T> addRawFile(File file) {
        rawFile = file;
        return this;
    }

    public RxRequest<T> addBytes(String name, String filename, byte[] bytes, String contentType) {
        RxFormItem filePart = new RxFormItem(name, filename, bytes, contentType);
        addPart(filePart);
        return this;
    }

    public RxRequest<T> addBytes(String name, String filename, byte[] bytes) {
        RxFormItem filePart = new RxFormItem(name, filename, bytes);
        addPart(filePart);
        return this;
    }

    private void addPart(RxFormItem filePart) {
        if (fileParts == null) {
            fileParts = new ArrayList<>();
        }
        fileParts.add(filePart);
        // Setting the flag here upholds the rule enforced by setIsMultipart: any request that has
        // parts is multipart.
        isMultipart = true;
    }

    public int getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    public long getTimeout() {
        return timeout;
    }

    public int getRetryTimes() {
        return retryTimes;
    }

    public Map<String, String> getHeaders() {
        // Returns the stored map itself after pruning, not a copy, so callers see and can change
        // this request's own headers.
        return stripNulls(headers);
    }

    public Map<String, String> getParams() {
        return stripNulls(params);
    }

    public String getParamsJson() {
        return paramsJson;
    }

    public RxParser<T> getParser() {
        return parser;
    }

    public RxCountListener getCountListener() {
        return listener;
    }

    public String getResponseCachePath(){
        return responseCachePath;
    }

    public boolean isMultipart() {
        return isMultipart;
    }

    public List<RxFormItem> getFileParts() {
        return fileParts;
    }

    public int getRedirectTimes() {
        return redirectTimes;
    }

    public File getDownloadFile() {
        return downloadFile;
    }

    public File getDownloadDir() {
        return downloadDir;
    }

    public File getRawFile() {
        return rawFile;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public boolean isContinuingTransferring() {
        return continuingTransferring;
    }

    public void setContinuingTransferring(boolean continuingTransferring) {
        this.continuingTransferring = continuingTransferring;
    }

    private Map<String, String> stripNulls(Map<String, String> map) {
        if (map != null && !map.isEmpty()) {
            // Uses the iterator's remove so entries can be dropped while walking the map without a
            // ConcurrentModificationException. TextUtils.isEmpty is true for both null and
            // zero-length keys, and entries with null values are kept. For example, {""->a,
            // "k"->null} becomes {"k"->null}.
            Iterator<Map.Entry<String, String>> iterator = map.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                if (TextUtils.isEmpty(entry.getKey())) {
                    iterator.remove();
                }
            }
            return map;
        } else {
            return map;
        }
    }

    /**
     * Holds a separately set encoded form of the URL; setUrl does not fill it.
     */
    public String getEncodeUrl() {
        return encodeUrl;
    }

    public void setEncodeUrl(String encodeUrl) {
        this.encodeUrl = encodeUrl;
    }
}
