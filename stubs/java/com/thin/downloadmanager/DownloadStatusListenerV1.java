// Stand-in for ThinDownloadManager (com.thin.downloadmanager), which no Maven registry serves:
// the download callbacks, written from this app's callers (TopicRecyclerAdapter2).
package com.thin.downloadmanager;

public interface DownloadStatusListenerV1 {

    void onDownloadComplete(DownloadRequest downloadRequest);

    void onDownloadFailed(DownloadRequest downloadRequest, int errorCode, String errorMessage);

    void onProgress(DownloadRequest downloadRequest, long totalBytes, long downloadedBytes, int progress);
}
