/*
 * Scanner overlay that dims everything outside a 520-pixel square centred in the view, outlines
 * the square in the border color and writes a hint below it. One Paint is restyled before each
 * part, so each block must set its style, color and width before drawing.
 */
package com.zalvora.pa.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.zalvora.pa.R;

public class QrScanView extends View {

    private Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final int borderColor;
    private final int maskColor;
    private final String hintText;


    public QrScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Resources resources = getResources();
        borderColor = resources.getColor(R.color.colorQrBorder);
        maskColor = resources.getColor(R.color.colorQrScanMask);
        hintText = getResources().getString(R.string.qr_scan_hint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int cW = canvas.getWidth();
        int cH = canvas.getHeight();
        // Example: a 1080 by 1920 canvas gives left 280, top 700, right 800, bottom 1220.
        int size = 520;
        int left = (cW - size) / 2;
        int top = (cH - size) / 2;
        int right = left + size;
        int bottom = top + size;
        // fill outer part of rect with mask color
        maskPaint.setStyle(Paint.Style.FILL);
        // The left and right strips run the full height, while the top and bottom strips span only
        // between them, so the four rectangles do not overlap.
        maskPaint.setColor(maskColor);
        // left
        canvas.drawRect(0, 0, left, cH, maskPaint);
        // top
        canvas.drawRect(left, 0, right, top, maskPaint);
        // right
        canvas.drawRect(right, 0, cW, cH, maskPaint);
        // bottom
        canvas.drawRect(left, bottom, right, cH, maskPaint);
        // draw border rect
        int strokeWidth = 4;
        // A stroke is centred on the rectangle's edges, so half of the 4 pixels falls inside the
        // clear square.
        maskPaint.setStrokeWidth(strokeWidth);
        maskPaint.setColor(borderColor);
        maskPaint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(left, top, right, bottom, maskPaint);
        // draw text
        maskPaint.setTextAlign(Paint.Align.CENTER);
        maskPaint.setColor(Color.WHITE);
        int textSize = 48;
        maskPaint.setTextSize(textSize);
        // The width is reset and the style set back to fill so the text is filled, not outlined.
        // With centre alignment x is the middle of the text, and the baseline sits 100 pixels
        // below the square, for example at 1320.
        maskPaint.setStrokeWidth(0);
        maskPaint.setStyle(Paint.Style.FILL);
        canvas.drawText(hintText, cW / 2f, bottom + 100, maskPaint);

    }

}
