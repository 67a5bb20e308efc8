package com.lorritor.blood.thremometer_diary.intouch.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import app.ads.AttrIds;
import app.temperature.ui.CheckBoxClickListener;
import app.temperature.ui.CheckBoxRefreshRunnable;

/**
 * A round check box: a ring when unchecked, a filled circle with a tick when checked. A tap
 * toggles it (CheckBoxClickListener); the tick is drawn in steps over the duration, each step
 * asking for the next frame through CheckBoxRefreshRunnable. Its attributes are
 * AttrIds.smoothCheckBox (color_checked, color_tick, color_unchecked, color_unchecked_stroke,
 * duration, stroke_width); any that are not set keep the defaults below.
 */
public class SmoothCheckBox extends View implements Checkable {

    public boolean checked;
    // true while the tick is being drawn; tickProgress runs from 0 to 1
    public boolean tickDrawing;
    public float tickProgress;

    public int checkedColor = Color.parseColor("#FB4846");
    public int tickColor = Color.WHITE;
    public int uncheckedColor = Color.WHITE;
    public int uncheckedStrokeColor = Color.parseColor("#DFDFDF");
    public int duration = 300;
    public int strokeWidth;

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path tickPath = new Path();

    public SmoothCheckBox(Context context) {
        this(context, null);
    }

    public SmoothCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmoothCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Default stroke is 2 dp in pixels, e.g. 6 px at density 3; the attribute may override it.
        strokeWidth = (int) (2 * context.getResources().getDisplayMetrics().density);
        TypedArray a = context.obtainStyledAttributes(attrs, AttrIds.smoothCheckBox);
        // Indexes 0–5 are positions in AttrIds.smoothCheckBox and must keep its order.
        checkedColor = a.getColor(0, checkedColor);
        tickColor = a.getColor(1, tickColor);
        uncheckedColor = a.getColor(2, uncheckedColor);
        uncheckedStrokeColor = a.getColor(3, uncheckedStrokeColor);
        duration = a.getInt(4, duration);
        strokeWidth = a.getDimensionPixelSize(5, strokeWidth);
        a.recycle();
        setClickable(true);
        setOnClickListener(new CheckBoxClickListener(this));
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!isChecked());
    }

    /**
     * Sets the state and redraws. Checking starts the tick from wherever tickProgress stands (0
     * after a tap); unchecking clears it.
     */
    @Override
    public void setChecked(boolean checked) {
        // Checking keeps tickProgress; it is 0 only because unchecking reset it.
        this.checked = checked;
        if (!checked) {
            tickDrawing = false;
            tickProgress = 0;
        }
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The stroke is kept inside the view, e.g. a 48 px box with a 6 px stroke gives radius 18.
        float radius = Math.min(cx, cy) - strokeWidth;
        // Nothing is drawn before layout gives a size, or when the view is too small for its
        // stroke.
        if (radius <= 0) {
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(checked ? checkedColor : uncheckedColor);
        canvas.drawCircle(cx, cy, radius, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(checked ? checkedColor : uncheckedStrokeColor);
        canvas.drawCircle(cx, cy, radius, paint);
        if (!checked) {
            return;
        }
        // onDraw drives the tick: each frame adds 16 ms / duration, e.g. 300 ms gives about 0.053,
        // some 19 frames. Math.max makes a duration of 0 finish in one frame.
        if (tickProgress < 1f) {
            tickDrawing = true;
            tickProgress = Math.min(1f, tickProgress + 16f / Math.max(duration, 1));
            // No further frame is posted once tickProgress reaches 1, which ends the animation.
            postDelayed(new CheckBoxRefreshRunnable(this), 16);
        } else {
            tickDrawing = false;
        }
        // the tick: down from the left to the bottom point, then up to the right
        float x1 = cx - radius * 0.45f, y1 = cy;
        float x2 = cx - radius * 0.1f, y2 = cy + radius * 0.35f;
        float x3 = cx + radius * 0.5f, y3 = cy - radius * 0.35f;
        tickPath.reset();
        tickPath.moveTo(x1, y1);
        // The first 40% of progress draws the short leg, the rest the long one; at 0.7 the short
        // leg is whole and the long one half drawn.
        if (tickProgress <= 0.4f) {
            float f = tickProgress / 0.4f;
            tickPath.lineTo(x1 + (x2 - x1) * f, y1 + (y2 - y1) * f);
        } else {
            float f = (tickProgress - 0.4f) / 0.6f;
            tickPath.lineTo(x2, y2);
            tickPath.lineTo(x2 + (x3 - x2) * f, y2 + (y3 - y2) * f);
        }
        paint.setColor(tickColor);
        // The paint is still in STROKE mode from the ring, so the path is drawn as a line of
        // strokeWidth.
        paint.setStrokeCap(Paint.Cap.ROUND);
        canvas.drawPath(tickPath, paint);
    }
}
