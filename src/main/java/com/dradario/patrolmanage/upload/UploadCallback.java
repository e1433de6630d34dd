package com.dradario.patrolmanage.upload;

/**
 * Hears how an upload to the upload store ended.
 */
public interface UploadCallback {

    /**
     * @param isOK whether the store took the file
     * @param fileKey the key the file was sent under
     */
    void onUploadComplete(boolean isOK, String fileKey);
}
