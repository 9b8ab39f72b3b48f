/*
 * Image button that, while activated, draws a filled bar in a color resource along its bottom
 * edge, over its normal drawing.
 */
package com.zalvora.pa.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatImageButton;
import android.util.AttributeSet;

import com.zalvora.pa.R;

public class BorderImageButton extends AppCompatImageButton {

    private Paint borderPaint = new Paint();

    public BorderImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        borderPaint.setColor(getResources().getColor(R.color.colorImageViewerButtonBorder));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isActivated()) {
            // The bar is 10 pixels high and spans the full width, for example y 90 to 100 on a
            // canvas 100 pixels high.
            int border = 10;
            int height = canvas.getHeight();
            canvas.drawRect(0, height - border, canvas.getWidth(), height, borderPaint);
        }
    }
}
