package com.zalvora.pa.view;

import android.graphics.Point;

import java.util.ArrayList;
import java.util.Collections;

/**
 * One drawn line: its points in drawing order, plus the color that GalleryImageView paints
 * it in.
 */
public class OperationStroke {

    private final int color;
    private ArrayList<Point> points;

    public OperationStroke(int color) {
        this.color = color;
        points = new ArrayList<>();
    }

    public int getColor() {
        return color;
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
