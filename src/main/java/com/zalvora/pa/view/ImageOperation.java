package com.zalvora.pa.view;

import android.graphics.Point;

import com.zalvora.pa.rpc.Point2;

import java.util.ArrayList;

/**
 * Per-image editing state: a file path in label, target size, scale values, orientation and a
 * stack of drawn strokes.
 */
public class ImageOperation {

    private String label;
    private ArrayList<OperationStroke> strokes;

    private int width;
    private int height;
    private float scale;
    private float fitScale;
    private float rotatedScale;
    private int orientation;
    private boolean cropped = false;
    private boolean dirty = false;
    private boolean local = false;

    public Point2 bounds = new Point2(0, 0, 4096, 4096);


    public ImageOperation(String label) {
        this.label = label;
        strokes = new ArrayList<>();
    }

    public String getLabel() {
        return label;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void addStroke(int index) {
        strokes.add(new OperationStroke(index));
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

    public void setRotatedScale(float rotatedScale) {
        this.rotatedScale = rotatedScale;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void setLocal(boolean local) {
        this.local = local;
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
     * Orientations 0 and 2 return the rotated scale. Any other value returns the plain scale.
     */
    public float getScale() {
        if (orientation == 0 || orientation == 2) {
            return rotatedScale;
        }
        return scale;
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

    public boolean isLocal() {
        return local;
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
