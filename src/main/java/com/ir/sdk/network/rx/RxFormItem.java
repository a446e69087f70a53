/*
 * One multipart form field holding either a file or an in-memory byte array, plus a file name and
 * content type. Both main constructors replace an empty content type with
 * application/octet-stream. Only the file constructor fills an empty file name from the file.
 */
package com.ir.sdk.network.rx;

import android.text.TextUtils;

import java.io.File;

public class RxFormItem {
    private String formName;
    private String fileName;
    /**
     * Null for byte-array items, just as data is null for file items.
     */
    private File file;
    private String contentType;
    private byte[] data;

    public RxFormItem(String formName, String fileName, File file, String contentType) {
        this.formName = formName;
        this.fileName = fileName;
        this.file = file;
        this.contentType = contentType;
        // A null file combined with an empty name throws NullPointerException here.
        if (TextUtils.isEmpty(fileName)) {
            this.fileName = file.getName();
        }
        if (TextUtils.isEmpty(this.contentType)) {
            this.contentType = "application/octet-stream";
        }
    }

    public RxFormItem(String formName, File file, String contentType) {
        this(formName, null, file, contentType);
    }

    public RxFormItem(String formName, File file) {
        this(formName, null, file, null);
    }

    /**
     * Keeps fileName as given, even if null or empty, and leaves file null.
     */
    public RxFormItem(String formName, String fileName, byte[] data, String contentType) {
        this.fileName = fileName;
        this.formName = formName;
        this.data = data;
        this.contentType = contentType;
        if (TextUtils.isEmpty(this.contentType)) {
            this.contentType = "application/octet-stream";
        }
    }

    public RxFormItem(String formName, String fileName, byte[] data) {
        this(formName, fileName, data, null);
    }

    public String getFormName() {
        return formName;
    }

    public String getFileName() {
        return fileName;
    }

    public File getFile() {
        return file;
    }

    public String getContentType() {
        return contentType;
    }

    public byte[] getData() {
        return data;
    }
}
