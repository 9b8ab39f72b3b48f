package com.zalvora.pa.view;

import android.graphics.Point;

import com.zalvora.pa.rpc.Point2;

import java.util.ArrayList;

/**
 * Per-image editing state: the image's file path, target size, scale values, orientation and a
 * stack of drawn strokes.
 */
public class ImageOperation {

    private String imagePath;
    private ArrayList<OperationStroke> strokes;

    private int width;
    private int height;
    private float zoom = 1;
    private float fitScale;
    private float fillScale;
    private int orientation;
    private boolean cropped = false;
    private boolean dirty = false;
    private boolean downscaled = false;
    private boolean scaleLocked = false;

    public Point2 bounds = new Point2(0, 0, 4096, 4096);


    public ImageOperation(String imagePath) {
        this.imagePath = imagePath;
        strokes = new ArrayList<>();
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setZoom(float zoom) {
        this.zoom = zoom;
    }

    public void addStroke(int color) {
        strokes.add(new OperationStroke(color));
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    /**
     * Points always extend the most recent stroke. With no stroke yet, they are discarded.
     */
    public void addPoints(Point[] pointArray) {
        if (!strokes.isEmpty()) {
            strokes.get(strokes.size() - 1).addPoints(pointArray);
        }
    }

    public ArrayList<OperationStroke> getStrokes() {
        return strokes;
    }

    public void setFillScale(float fillScale) {
        this.fillScale = fillScale;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void setDownscaled(boolean downscaled) {
        this.downscaled = downscaled;
    }

    public int getOrientation() {
        return orientation;
    }

    public void setFitScale(float fitScale) {
        this.fitScale = fitScale;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getWidth() {
        return width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }

    /**
     * The smallest scale for the current orientation: orientations 0 and 2 return the fit scale,
     * 1 and 3 (turned by 90 degrees) the fill scale.
     */
    public float getScale() {
        if (orientation == 0 || orientation == 2) {
            return fitScale;
        }
        return fillScale;
    }

    /**
     * The zoom set by setZoom, relative to getScale. It is 1 until a pinch sets it.
     */
    public float getZoom() {
        return zoom;
    }

    public void setScaleLocked(boolean scaleLocked) {
        this.scaleLocked = scaleLocked;
    }

    public boolean isScaleLocked() {
        return scaleLocked;
    }

    /**
     * True while the image is shown at no more than its smallest scale: not zoomed in, or held at
     * that minimum by a pinch (scale locked).
     */
    public boolean isAtPageScale() {
        return scaleLocked || zoom <= 1;
    }

    public boolean isCropped() {
        return cropped;
    }

    public float getFitScale() {
        return fitScale;
    }

    public boolean isDirty() {
        return dirty;
    }

    public boolean isDownscaled() {
        return downscaled;
    }

    /**
     * Removes only the last stroke and does nothing when none exist.
     */
    public void undoDrawing() {
        if (!strokes.isEmpty()) {
            strokes.remove(strokes.size() - 1);
        }
    }

}
