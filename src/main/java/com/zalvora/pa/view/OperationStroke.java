package com.zalvora.pa.view;

import android.graphics.Point;

import java.util.ArrayList;
import java.util.Collections;

/**
 * One drawn line: its points in drawing order, plus an int index that GalleryImageView uses as the
 * paint color.
 */
public class OperationStroke {

    private final int index;
    private ArrayList<Point> points;

    public OperationStroke(int index) {
        this.index = index;
        points = new ArrayList<>();
    }

    public int getIndex() {
        return index;
    }

    public void addPoints(Point[] points) {
        Collections.addAll(this.points, points);
    }

    /**
     * Returns the live list, so callers share it with this stroke.
     */
    public ArrayList<Point> getPoints() {
        return points;
    }

}
