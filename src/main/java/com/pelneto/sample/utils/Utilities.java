package com.pelneto.sample.utils;

import java.util.Locale;

/**
 * Time and progress conversions for the audio seek bar.
 */
public class Utilities {

    /**
     * E.g. 65000 gives "1:05" and 3725000 gives "1:02:05".
     */
    public String milliSecondsToTimer(long milliseconds) {
        // Integer division drops the leftover milliseconds, e.g. 65999 still gives "1:05".
        long totalSeconds = milliseconds / 1000;
        long hours = totalSeconds / 3600;
        long minutes = (totalSeconds % 3600) / 60;
        long seconds = totalSeconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%d:%02d", minutes, seconds);
    }

    /**
     * Position as a percentage (0-100) of the total duration.
     */
    public int getProgressPercentage(long currentDuration, long totalDuration) {
        if (totalDuration <= 0) {
            return 0;
        }
        // Multiplying before dividing keeps small fractions from turning into 0, e.g. 30000 of
        // 120000 gives 25. The result is not clamped, so a position past the end gives more than
        // 100.
        return (int) (currentDuration * 100 / totalDuration);
    }

    /**
     * Seek bar percentage back to a position in milliseconds of totalDuration.
     */
    public int progressToTimer(int progress, int totalDuration) {
        // The long cast keeps the product from overflowing int once totalDuration passes 21474836
        // ms.
        return (int) ((long) progress * totalDuration / 100);
    }
}
