package com.pelneto.sample.dialog;

/**
 * Answer of a dialog: true for the confirming button, false otherwise.
 */
public interface DialogListener {
    /**
     * Both buttons share this callback; the flag alone tells them apart.
     */
    void isActionYes(boolean isActionYes);
}
