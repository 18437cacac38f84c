/*
 * The host calls setMax with the number of steps and setProgress with the steps done plus the part
 * of the running one. Each setter invalidates the view, and onDraw turns progress divided by max
 * into a share of the width. Only the (Context, AttributeSet) constructor exists, so the view is
 * created the way layout inflation creates it.
 */
package telmeno.pro.workouts.home.femalefitnesswomenworkout.customui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A flat progress line across the view: the done part (progress of max) in the accent colour over
 * a light track. Progress is a float so a running exercise can fill part of its step.
 */
public class ProgressLineView extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int max = 1;
    private float progress;

    public ProgressLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(0xFFE0E0E0);
        progressPaint.setColor(0xFFE91E63);
    }

    public void setMax(int max) {
        // A max of 0 would divide by zero when drawing.
        this.max = Math.max(1, max);
        invalidate();
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A view given a background (the older player's segments) shows that instead of the line.
        if (getBackground() != null) return;
        canvas.drawRect(0, 0, getWidth(), getHeight(), trackPaint);
        // The ratio is clamped to 0..1. With max 8 and progress 3.5, done is 0.4375 and the line
        // fills 43.75% of the width. Progress 9 still fills only the full width.
        float done = Math.min(1f, Math.max(0f, progress / max));
        canvas.drawRect(0, 0, getWidth() * done, getHeight(), progressPaint);
    }
}
