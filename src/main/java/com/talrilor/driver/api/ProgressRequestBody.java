/*
 * Sends a file as an OkHttp request body while reporting upload progress. writeTo wraps the file
 * source in a ProgressSource. Each read that the sink pulls through it reports the running byte
 * count and the cached contentLength to the listener. That total is set only by contentLength(),
 * so it is 0 if that method was never called.
 */
package com.talrilor.driver.api;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.internal.Util;

import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;
import okio.Timeout;

public class ProgressRequestBody extends RequestBody {

    private MediaType contentType;
    private long contentLength;
    private File file;

    private UploadProgressListener mProgressListener;

    public static ProgressRequestBody create(@Nullable MediaType contentType,
                                             @NonNull File file,
                                             @NonNull UploadProgressListener progressListener) {

        ProgressRequestBody progressRequestBody = new ProgressRequestBody();
        progressRequestBody.contentType = contentType;
        progressRequestBody.file = file;
        progressRequestBody.mProgressListener = progressListener;

        return progressRequestBody;
    }

    private ProgressRequestBody() {
        // Do nothing;
    }

    @Override
    public MediaType contentType() {
        return contentType;
    }

    @Override
    public long contentLength() throws IOException {
        // Re-read on every call, so the cached total follows the file's current size.
        contentLength = file.length();
        return contentLength;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        Source source = null;

        try {
            source = Okio.source(file);
            // A new wrapper is made for each write, so a repeated write counts from 0 again.
            ProgressSource progressSource = new ProgressSource(source);
            sink.writeAll(progressSource);
        } finally {
            // Runs even when the write fails partway.
            Util.closeQuietly(source);
        }
    }


    private class ProgressSource implements Source {

        private Source mSource;
        private long byteCountAll = 0;

        ProgressSource(Source source) {
            mSource = source;
        }

        @Override
        public long read(Buffer sink, long byteCount) throws IOException {
            long bytesRead = mSource.read(sink, byteCount);
            // 只累计实际读取的字节数，读到末尾时返回 -1
            if (bytesRead != -1) {
                byteCountAll += bytesRead;
            }
            // Fires on the final -1 read too: reads of 8, 2, then -1 on a 10-byte file report
            // 8/10, 10/10 and 10/10.
            mProgressListener.onProgress(byteCountAll, contentLength);
            return bytesRead;
        }

        @Override
        public Timeout timeout() {
            return mSource.timeout();
        }

        @Override
        public void close() throws IOException {
            mSource.close();
        }
    }
}
