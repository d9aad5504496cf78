// Stand-in for SmartScheduler (io.hypertrack:smart-scheduler), which no Maven registry serves:
// the per-app job registry, written from this app's callers (Application only asks contains(int)).
package io.hypertrack.smart_scheduler;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public class SmartScheduler {

    private static SmartScheduler instance;

    private final Set<Integer> jobIds = new HashSet<>();

    private SmartScheduler() {
    }

    public static synchronized SmartScheduler getInstance(Context context) {
        if (instance == null) {
            instance = new SmartScheduler();
        }
        return instance;
    }

    /**
     * No job is ever added here, so this is always false; the library answers from its scheduled
     * jobs.
     */
    public boolean contains(int jobId) {
        return jobIds.contains(jobId);
    }
}
