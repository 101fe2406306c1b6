package com.talrilor.driver.ui;

/**
 * Callers pass the same path that was used when the photo was added.
 */
public interface RemovePhotoInterface {
    /**
     * the callback interface of the click down the X to remove the photo
     * @param dstImgPath path of the image when added
     */
    void removePhoto(String dstImgPath);
}
