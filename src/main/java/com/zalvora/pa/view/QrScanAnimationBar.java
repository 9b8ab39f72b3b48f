/*
 * Draws a thin horizontal bar, 15 pixels high, at the top of a 520-pixel square centred in the
 * view. The bar reaches past the square on each side by a tenth of the free width, and its
 * gradient fades from transparent into the border color and back out. A new gradient is built on
 * every draw.
 */
package com.zalvora.pa.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.zalvora.pa.R;

public class QrScanAnimationBar extends View {

    private int borderColor;
    private int fadeColor;

    private Paint barPaint = new Paint();

    public QrScanAnimationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        Resources resources = getResources();
        borderColor = resources.getColor(R.color.colorQrBorder);
        fadeColor = resources.getColor(R.color.colorTransparent);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int cW = canvas.getWidth();
        int cH = canvas.getHeight();
        int size = 520;
        int badge = 15;
        // Example: width 1080 leaves 560 free, so fade is 56, left is 280 - 56 = 224 and right is
        // 224 + 520 + 112 = 856. Height 1920 gives top 700 and bottom 715.
        int fade = (int) ((cW - size) * 0.10);
        int left = ((cW - size) / 2) - fade;
        int right = left + size + fade + fade;
        int top = (cH - size) / 2;
        int bottom = top + badge;
        // The border color is solid between 13% and 87% of the gradient line and fades toward both
        // ends. That line runs from (left, top) to (right, bottom), so it is slightly slanted.
        LinearGradient linearGradient = new LinearGradient(left, top, right, bottom,
                new int[] { fadeColor, borderColor, borderColor, fadeColor },
                new float[] { 0.0f, 0.13f, 0.87f, 1.0f }, Shader.TileMode.REPEAT);
        barPaint.setShader(linearGradient);
        canvas.drawRect(left, top, right, bottom, barPaint);
    }


}
