/*
 * Keeps one shared, ordered in-memory list of ImageOperation items, created on the first
 * getInstance call. Items are appended, counted, read by position and cleared as a whole.
 */
package com.zalvora.pa.activity;

import android.util.Log;

import com.zalvora.pa.view.ImageOperation;

import java.util.ArrayList;

public class GalleryModel {
    private static GalleryModel instance;

    public static GalleryModel getInstance() {
        if (instance == null) {
            instance = new GalleryModel();
        }

        return instance;
    }

    private final ArrayList<ImageOperation> images;

    private GalleryModel() {
        images = new ArrayList<>();
    }

    public void clear() {
        images.clear();
    }

    public int size() {
        return images.size();
    }

    public ImageOperation getImageOperation(int index) {
        ImageOperation item;

        // An index that is negative or not below the size is logged and yields null instead of
        // throwing; with three items, index 3 returns null.
        if (index < 0 || index >= images.size()) {
            Log.d("GalleryModel", "getImageOperation() index out of range: " + index);
            item = null;
        } else {
            item = images.get(index);
        }

        return item;
    }

    public void addImageOperation(ImageOperation item) {
        images.add(item);
    }
}
