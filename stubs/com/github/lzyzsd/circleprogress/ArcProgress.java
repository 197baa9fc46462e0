// Stand-in for ArcProgress: draws an open arc filled to progress/max with the percentage in the middle.
package com.github.lzyzsd.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class ArcProgress extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;
    private int max = 100;

    public ArcProgress(Context context, AttributeSet attrs) {
        // attrs goes only to View, so the library's own XML attributes for colours, max and text
        // are never read, and max stays 100.
        super(context, attrs);
        setProgress(0);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        setContentDescription(progress + "%");
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight(), stroke = Math.min(w, h) / 12f;
        RectF box = new RectF(stroke, stroke, w - stroke, h - stroke);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(box, 135, 270, false, paint);
        paint.setColor(Color.rgb(0x00, 0x96, 0x88));
        canvas.drawArc(box, 135, 270f * Math.min(progress, max) / max, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(Math.min(w, h) / 4f);
        canvas.drawText(getContentDescription().toString(), w / 2, h / 2 - (paint.ascent() + paint.descent()) / 2, paint);
    }
}
