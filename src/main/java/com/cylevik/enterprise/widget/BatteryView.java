/*
 * Draws the battery from its size alone: a gray outline a tenth of the height thick, a gray cap in
 * the right tenth of the width, and a red or green bar whose length follows the stored power.
 */
package com.cylevik.enterprise.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A battery drawn as an outlined body with a cap on the right, filled from the left to the power
 * level (0-100).
 */
public class BatteryView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int power = 100;

    public BatteryView(Context context) {
        this(context, null);
    }

    public BatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPower(int power) {
        // Clamped, so 150 stores 100 and -5 stores 0; invalidate redraws with the new level.
        this.power = Math.max(0, Math.min(100, power));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = getHeight() / 10f;
        float cap = getWidth() / 10f;
        float right = getWidth() - cap;
        paint.setColor(Color.GRAY);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        canvas.drawRect(stroke / 2, stroke / 2, right - stroke / 2, getHeight() - stroke / 2, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(right, getHeight() / 3f, getWidth(), getHeight() * 2 / 3f, paint);
        paint.setColor(power <= 20 ? Color.RED : Color.GREEN);
        float inner = right - 2 * stroke;
        // The bar sits half a stroke inside the outline on all sides; e.g. width 100 and height 50
        // give stroke 5 and right 90, so the bar runs from 7.5 to 82.5 at 100 and to 45 at 50.
        canvas.drawRect(stroke * 1.5f, stroke * 1.5f, stroke * 1.5f + (inner - stroke) * power / 100f,
                getHeight() - stroke * 1.5f, paint);
    }
}
