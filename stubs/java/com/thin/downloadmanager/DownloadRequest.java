// Stand-in for ThinDownloadManager (com.thin.downloadmanager), which no Maven registry serves:
// one download (source Uri, file destination, retry policy, listener), written from this app's callers
// (TopicRecyclerAdapter2).
package com.thin.downloadmanager;

import android.net.Uri;

public class DownloadRequest {

    public enum Priority {
        LOW, NORMAL, HIGH, IMMEDIATE
    }

    private final Uri uri;
    private Uri destinationUri;
    private DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(5000, 1, 1f);
    private Priority priority = Priority.NORMAL;
    private Object downloadContext;
    private DownloadStatusListenerV1 statusListener;
    int downloadId;

    public DownloadRequest(Uri uri) {
        this.uri = uri;
    }

    public DownloadRequest setRetryPolicy(DefaultRetryPolicy retryPolicy) {
        this.retryPolicy = retryPolicy;
        return this;
    }

    public DownloadRequest setDestinationURI(Uri destinationUri) {
        this.destinationUri = destinationUri;
        return this;
    }

    /**
     * Only stored in this stub; the library orders its download queue by this priority.
     */
    public DownloadRequest setPriority(Priority priority) {
        this.priority = priority;
        return this;
    }

    public DownloadRequest setDownloadContext(Object downloadContext) {
        this.downloadContext = downloadContext;
        return this;
    }

    public DownloadRequest setStatusListener(DownloadStatusListenerV1 statusListener) {
        this.statusListener = statusListener;
        return this;
    }

    public int getDownloadId() {
        return downloadId;
    }

    public Uri getUri() {
        return uri;
    }

    public Uri getDestinationURI() {
        return destinationUri;
    }

    public DefaultRetryPolicy getRetryPolicy() {
        return retryPolicy;
    }

    public DownloadStatusListenerV1 getStatusListener() {
        return statusListener;
    }
}
