/*
 * Describes one download: the url, target File, size and mime type are fixed at construction, and
 * a status string is set later through setStatus.
 */
package com.drabenix.wawaji.utils;

import java.io.File;

public class DownloadInfo {
    private String url;
    private String status;
    private File file;
    private long size;
    private String mimeType;

    /**
     * status is not a constructor argument, so it stays null until setStatus is called.
     */
    public DownloadInfo(String url, File file, long size, String mimeType) {
        this.url = url;
        this.file = file;
        this.size = size;
        this.mimeType = mimeType;
    }

    public String getUrl() {
        return this.url;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public long getSize() {
        return this.size;
    }

    public String getMimeType() {
        return this.mimeType;
    }

    public File getFile() {
        return this.file;
    }

    public String getStatus() {
        return this.status;
    }
}
