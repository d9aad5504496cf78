// Stand-in for ThinDownloadManager (com.thin.downloadmanager), which no Maven registry serves:
// fetches each added request's Uri with HttpURLConnection on a background thread into the destination
// file, retrying per its DefaultRetryPolicy, and posts the listener callbacks on the main Looper.
// Written from this app's callers (TopicRecyclerAdapter2).
package com.thin.downloadmanager;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicInteger;

public class ThinDownloadManager {

    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Each request gets its own daemon thread here, whereas the library runs downloads on a pool
     * of dispatcher threads.
     */
    public int add(final DownloadRequest request) {
        request.downloadId = NEXT_ID.getAndIncrement();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                download(request);
            }
        }, "ThinDownloadManager-" + request.downloadId);
        thread.setDaemon(true);
        thread.start();
        return request.downloadId;
    }

    private void download(final DownloadRequest request) {
        DefaultRetryPolicy policy = request.getRetryPolicy();
        int timeout = policy.timeoutMs;
        File file = new File(request.getDestinationURI().getPath());
        for (int attempt = 0; ; attempt++) {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(request.getUri().toString()).openConnection();
                connection.setConnectTimeout(timeout);
                connection.setReadTimeout(timeout);
                int code = connection.getResponseCode();
                if (code != HttpURLConnection.HTTP_OK) {
                    // Not worth retrying: report the HTTP status as the error code.
                    failed(request, code, "HTTP " + code + " " + connection.getResponseMessage());
                    return;
                }
                final long total = connection.getContentLength();
                long done = 0;
                int lastProgress = -1;
                InputStream in = connection.getInputStream();
                OutputStream out = new FileOutputStream(file);
                try {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        done += n;
                        final int progress = total > 0 ? (int) (done * 100 / total) : 0;
                        if (progress != lastProgress) {
                            lastProgress = progress;
                            final long downloaded = done;
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    request.getStatusListener().onProgress(request, total, downloaded, progress);
                                }
                            });
                        }
                    }
                } finally {
                    out.close();
                    in.close();
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        request.getStatusListener().onDownloadComplete(request);
                    }
                });
                return;
            } catch (IOException e) {
                file.delete();
                if (attempt >= policy.maxRetries) {
                    // Failures report 0 for an I/O error, and the HTTP status for a non-200
                    // answer, whereas the library reports its own ERROR_ codes.
                    failed(request, 0, e.toString());
                    return;
                }
                timeout += (int) (timeout * policy.backoffMultiplier);
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
    }

    private void failed(final DownloadRequest request, final int errorCode, final String message) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                request.getStatusListener().onDownloadFailed(request, errorCode, message);
            }
        });
    }
}
