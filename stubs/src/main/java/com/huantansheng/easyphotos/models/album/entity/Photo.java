// Stand-in for EasyPhotos (com.huantansheng.easyphotos), not served by any registry: a plain
// stand-in for a picked photo, with the fields the app reads and writes.
package com.huantansheng.easyphotos.models.album.entity;

public class Photo {

    /** Absolute file path of the image. */
    public String path;
    /** Image width in px (0 when unknown). */
    public int width;
    /** Image height in px (0 when unknown). */
    public int height;

    public Photo() {
    }
}
