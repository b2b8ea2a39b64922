package com.valrilio.goa.visamodule.visasetter;

/**
 * A file picked for upload: name, readable size and upload progress (percent).
 */
public class SetterAddFilesList {

    private String fileName;
    private String fileSize;
    private int fileProgress;

    public String getFileName() {
        return fileName;
    }

    public String getFileSize() {
        return fileSize;
    }

    public int getFileProgress() {
        return fileProgress;
    }
}
