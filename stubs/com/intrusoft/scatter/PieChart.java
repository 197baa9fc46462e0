// Stand-in for the pie chart library's PieChart: a ring of percentage slices with their labels and a centre text.
package com.intrusoft.scatter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class PieChart extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<ChartData> slices = new ArrayList<>();
    private float textSize = 1f;
    private float aboutTextSize = 30f;
    private String about = "";

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Slice label size as a fraction of a fifth of the radius.
    public void setTextSize(float size) {
        textSize = size;
        invalidate();
    }

    // Centre text size in pixels.
    public void setAboutTextSize(float size) {
        aboutTextSize = size;
        invalidate();
    }

    public void setAboutChart(String text) {
        about = text;
        invalidate();
    }

    public void setChartData(List<ChartData> data) {
        slices = new ArrayList<>(data);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy);
        RectF box = new RectF(cx - r, cy - r, cx + r, cy + r);
        paint.setTextAlign(Paint.Align.CENTER);
        float start = -90;
        for (ChartData s : slices) {
            float sweep = s.percent * 3.6f;
            paint.setColor(s.color);
            canvas.drawArc(box, start, sweep, true, paint);
            if (sweep > 0) {
                double mid = Math.toRadians(start + sweep / 2);
                paint.setColor(s.textColor);
                paint.setTextSize(textSize * r / 5);
                canvas.drawText(s.label, cx + (float) Math.cos(mid) * r * 0.75f, cy + (float) Math.sin(mid) * r * 0.75f, paint);
            }
            start += sweep;
        }
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, cy, r / 2, paint);
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(aboutTextSize);
        canvas.drawText(about, cx, cy - (paint.ascent() + paint.descent()) / 2, paint);
    }
}
