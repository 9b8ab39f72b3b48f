/*
 * Shows one gallery image and the freehand strokes drawn on it, both taken from the ImageOperation
 * that GalleryModel holds for an index. setImageOperationIndex binds that operation and loads its
 * picture. addNewLine starts a stroke, addPointFArray appends points to the newest stroke and
 * redraws, and undoDrawing drops the newest stroke. Strokes are kept in bitmap coordinates and
 * mapped through the image matrix on every draw, so they follow any zoom or pan applied to the
 * image.
 */
package com.zalvora.pa.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import com.zalvora.pa.R;
import com.zalvora.pa.activity.GalleryModel;

import java.util.ArrayList;

public class GalleryImageView  extends AppCompatImageView {

    private ImageOperation imageOperation;
    /**
     * Reused for each segment in onDraw, so drawing allocates no arrays.
     */
    private float[] linePoints = new float[4];
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GalleryImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(getResources().getColor(R.color.colorPrimary));
        linePaint.setStrokeWidth(5);
        // With the MATRIX scale type the image matrix is set from outside, and onDraw maps the
        // strokes through that same matrix.
        setScaleType(ImageView.ScaleType.MATRIX);
    }

    /**
     * Starts a new stroke, which onDraw paints in the given color. Requires
     * setImageOperationIndex to have found an operation.
     */
    public void addNewLine(int color) {
        Log.d("GalleryImageView", "addNewLine()");
        imageOperation.addStroke(color);
    }

    public void addPointFArray(ArrayList<PointF> pointFArray) {
        Log.d("GalleryImageView", "addPointFArray()");
        // Coordinates are truncated to ints, for example (12.7, 3.9) becomes (12, 3). The points
        // go to the newest stroke and are dropped if no stroke has been started.
        Point[] points = new Point[pointFArray.size()];
        int i = 0;
        for (PointF pointF : pointFArray) {
            points[i] = new Point((int)pointF.x, (int)pointF.y);
            i++;
        }
        imageOperation.addPoints(points);
        invalidate();
    }

    public ImageOperation getImageOperation() {
        return imageOperation;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (imageOperation != null) {
            for (OperationStroke stroke : imageOperation.getStrokes()) {
                ArrayList<Point> points = stroke.getPoints();
                // n points give n-1 segments, so a stroke with a single point draws nothing.
                for (int i = 0; i < points.size() - 1; i++) {
                    linePoints[0] = points.get(i).x;
                    linePoints[1] = points.get(i).y;
                    linePoints[2] = points.get(i + 1).x;
                    linePoints[3] = points.get(i + 1).y;
                    // mapPoints converts both endpoints in place from bitmap to view coordinates.
                    getImageMatrix().mapPoints(linePoints);
                    linePaint.setColor(stroke.getColor());
                    canvas.drawLine(linePoints[0], linePoints[1], linePoints[2], linePoints[3], linePaint);
                }
            }
        }
    }

    public void setImageOperationIndex(int index) {
        imageOperation = GalleryModel.getInstance().getImageOperation(index);
        // The operation stays null here, so onDraw skips strokes, but addNewLine, addPointFArray
        // and undoDrawing would throw.
        if (imageOperation == null) {
            Log.e("GalleryImageView", "operation is null, index: " + index);
        } else {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Every picture is decoded at one third of each dimension, then scaled to the
            // operation's width and height, which all of GalleryActivity's sizes are in. A decode
            // of that size already comes back as it is, and stays shown. A file that no longer
            // decodes shows no picture.
            options.inSampleSize = 3;
            // decodeFile returns null when the file cannot be read or decoded.
            Bitmap bmp = BitmapFactory.decodeFile(imageOperation.getImagePath(), options);
            if (bmp != null) {
                Bitmap scaled = Bitmap.createScaledBitmap(bmp, imageOperation.getWidth(), imageOperation.getHeight(), true);
                setImageBitmap(scaled);
                if (scaled != bmp) {
                    bmp.recycle();
                }
            }
        }
    }

    public void undoDrawing() {
        // Removes the newest stroke, or nothing when there are none, and redraws.
        imageOperation.undoDrawing();
        invalidate();
    }
}
