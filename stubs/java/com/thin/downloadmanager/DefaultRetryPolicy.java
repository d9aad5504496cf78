// Stand-in for ThinDownloadManager (com.thin.downloadmanager), which no Maven registry serves:
// timeout and retry settings of a download, written from this app's callers (TopicRecyclerAdapter2).
package com.thin.downloadmanager;

public class DefaultRetryPolicy {

    final int timeoutMs;
    final int maxRetries;
    final float backoffMultiplier;

    public DefaultRetryPolicy(int timeoutMs, int maxRetries, float backoffMultiplier) {
        this.timeoutMs = timeoutMs;
        this.maxRetries = maxRetries;
        this.backoffMultiplier = backoffMultiplier;
    }
}
