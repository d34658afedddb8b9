/*
 * Stand-in for PictureSelector's picked file (LocalMedia): the local path of the chosen image. No
 * cropping or compressing happens here, so the cut and compressed paths are null.
 */
package com.luck.picture.lib.entity;

public class LocalMedia {
    private final String path;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public String getCutPath() {
        return null;
    }

    public String getCompressPath() {
        return null;
    }
}
