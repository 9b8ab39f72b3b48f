/*
 * Helpers for image matrices: reading a matrix's scale factor, and translating a matrix so the
 * image it maps is centred in a view or pulled back against the view's edges.
 */
package com.zalvora.pa.view;

import android.graphics.Matrix;
import android.graphics.RectF;

public class MatrixUtils {

    /**
     * Length of the mapped x unit vector, which stays right under rotation; for example a
     * 90-degree turn at scale 2 has MSCALE_X 0 and MSKEW_Y 2, which gives 2.
     */
    public static float getScale(Matrix matrix) {
        float[] values = new float[9];
        matrix.getValues(values);
        return (float) Math.sqrt(values[Matrix.MSCALE_X] * values[Matrix.MSCALE_X]
                + values[Matrix.MSKEW_Y] * values[Matrix.MSKEW_Y]);
    }

    /**
     * Only posts a translation on each axis that is asked for, and never changes the scale. An
     * image smaller than the view is centred; a larger one with a gap at one edge is moved to
     * close it. Example: view height 1000 and mapped top 100, bottom 700 gives transY 100, so the
     * image spans 200 to 800. A mapped top of 50 on an image 1200 high gives transY -50.
     */
    public static void fitMatrixInView(int viewWidth, int viewHeight,
                                       int imageWidth, int imageHeight,
                                       Matrix matrix,
                                       boolean fitHorizontal, boolean fitVertical) {
        float transX = 0;
        float transY = 0;

        Matrix currentMatrix = new Matrix();
        currentMatrix.set(matrix);

        RectF rect = new RectF(0, 0, imageWidth, imageHeight);
        currentMatrix.mapRect(rect);

        float currentHeight = rect.height();
        float currentWidth = rect.width();

        if (fitVertical) {
            if (currentHeight < viewHeight) {
                transY = (viewHeight - currentHeight) / 2 - rect.top;
            } else if (rect.top > 0) {
                transY = -rect.top;
            } else if (rect.bottom < viewHeight) {
                transY = viewHeight - rect.bottom;
            }
        }

        if (fitHorizontal) {
            if (currentWidth < viewWidth) {
                transX = (viewWidth - currentWidth) / 2 - rect.left;
            } else if (rect.left > 0) {
                transX = -rect.left;
            } else if (rect.right < viewWidth) {
                transX = viewWidth - rect.right;
            }
        }

        // An axis that was not asked for keeps a translation of 0.
        matrix.postTranslate(transX, transY);
    }

}
