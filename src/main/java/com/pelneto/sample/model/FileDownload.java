package com.pelneto.sample.model;

/**
 * A downloaded lesson file listed by FileDownloadActivity. isSelected is its checked state.
 */
public class FileDownload {
    public String fileName;
    public String filePath;
    /**
     * Starts false, so a new entry is unchecked.
     */
    public boolean isSelected;

    public FileDownload() {
    }
}
