// Stand-in for MaterialLetterIcon: a circle in the shape colour with the initials of its letter text.
package com.github.ivbaranov.mli;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Draws a filled circle in the shape colour with white centred text: the first letter of the
 * letter text, or with initials on the first letters of up to initialsNumber words, uppercased.
 * The constructor reads none of the mli_ XML attributes, unlike MaterialLetterIcon, whose
 * constructor applies them.
 */
public class MaterialLetterIcon extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int shapeColor = Color.GRAY;
    private String letter = "";
    private boolean initials;
    private int initialsNumber = 2;
    private int letterSize = 26;

    public MaterialLetterIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShapeColor(int color) {
        shapeColor = color;
        invalidate();
    }

    public void setLetter(String text) {
        letter = text == null ? "" : text;
        setContentDescription(shownText());
        invalidate();
    }

    public void setInitials(boolean on) {
        initials = on;
        setLetter(letter);
    }

    public void setInitialsNumber(int number) {
        initialsNumber = number;
        setLetter(letter);
    }

    public void setLetterSize(int sp) {
        letterSize = sp;
        invalidate();
    }

    // With initials on: the first letter of each of the first initialsNumber words; else the first letter.
    private String shownText() {
        StringBuilder sb = new StringBuilder();
        for (String word : letter.trim().split("\\s+")) {
            if (word.isEmpty() || sb.length() >= (initials ? initialsNumber : 1)) break;
            sb.append(word.charAt(0));
        }
        return sb.toString().toUpperCase();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        paint.setColor(shapeColor);
        canvas.drawCircle(cx, cy, Math.min(cx, cy), paint);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, letterSize, getResources().getDisplayMetrics()));
        canvas.drawText(shownText(), cx, cy - (paint.ascent() + paint.descent()) / 2, paint);
    }
}
