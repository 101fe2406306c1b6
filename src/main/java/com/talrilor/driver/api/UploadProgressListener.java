package com.talrilor.driver.api;

/**
 * Invoked once per read on whichever thread writes the request body; both values are byte counts.
 */
public interface UploadProgressListener {
    /**
     * 上传进度回调
     * @param currentRequestSize 当前传入到okhttp的大小
     * @param totalRequestSize  文件总大小
     */

    void onProgress(long currentRequestSize, long totalRequestSize);
}
