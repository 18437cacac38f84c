/*
 * Everything it draws comes from the three final constructor arguments, so showing new progress
 * means building a new drawable. values must hold at least count entries. Each segment is drawn as
 * a track rectangle, then a fill rectangle over it, inside the drawable's bounds.
 */
package telmeno.pro.workouts.home.femalefitnesswomenworkout.customui;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import java.util.List;

/**
 * The workout's progress bar in segments, one per step with a small gap between them. Each segment
 * fills by its value in values (0 to 1); the current step's track is drawn darker than the others.
 */
public class SegmentedProgressDrawable extends Drawable {
    private static final int GAP = 4;
    private final int count;
    private final int current;
    private final List<Float> values;
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint currentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SegmentedProgressDrawable(int count, int current, List<Float> values) {
        this.count = count;
        this.current = current;
        this.values = values;
        trackPaint.setColor(0xFFE0E0E0);
        currentPaint.setColor(0xFFBDBDBD);
        fillPaint.setColor(0xFFE91E63);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // With no steps nothing is drawn, and the width division below never divides by zero.
        if (count <= 0) {
            return;
        }
        // The gaps are taken off before dividing. Bounds 400 wide with 5 segments leave 400 − 4×4
        // = 384, so each segment is 76.8 wide, and segment 2 starts 2 × 80.8 = 161.6 from the
        // left.
        float width = (bounds.width() - GAP * (count - 1)) / (float) count;
        for (int i = 0; i < count; i++) {
            float left = bounds.left + i * (width + GAP);
            canvas.drawRect(left, bounds.top, left + width, bounds.bottom, i == current ? currentPaint : trackPaint);
            // Each value is clamped, so a value above 1 fills only its own segment and a negative
            // value fills nothing.
            float value = Math.min(1f, Math.max(0f, values.get(i)));
            canvas.drawRect(left, bounds.top, left + width * value, bounds.bottom, fillPaint);
        }
    }

    /**
     * Alpha and the colour filter go to all three paints, so the whole bar fades or tints
     * together.
     */
    @Override
    public void setAlpha(int alpha) {
        fillPaint.setAlpha(alpha);
        trackPaint.setAlpha(alpha);
        currentPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        fillPaint.setColorFilter(colorFilter);
        trackPaint.setColorFilter(colorFilter);
        currentPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Reported as TRANSLUCENT because the gaps between segments are left undrawn.
        return PixelFormat.TRANSLUCENT;
    }
}
