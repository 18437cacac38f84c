// Stand-in for MPAndroidChart's LineChart (not served): a View that keeps its data and axes and
// draws each data set as a plain line scaled to the view, with the x axis labels under it. Touch,
// drag, scale and viewport settings are accepted and dropped: the whole data is always shown.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;

public class LineChart extends View {
    private final Description description = new Description();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Zero until setViewPortOffsets runs, so the lines span the whole view; MPAndroidChart works
     * out its own margins when none are set.
     */
    private final float[] offsets = new float[4];
    private LineData data;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Description getDescription() {
        return description;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public LineData getData() {
        return data;
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    public void clearValues() {
        if (data != null) {
            data.clearValues();
        }
        invalidate();
    }

    /** In dp, as the library takes them. */
    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        float density = getResources().getDisplayMetrics().density;
        offsets[0] = left * density;
        offsets[1] = top * density;
        offsets[2] = right * density;
        offsets[3] = bottom * density;
        invalidate();
    }

    public void setTouchEnabled(boolean enabled) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setDragDecelerationFrictionCoef(float coefficient) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
    }

    public void setVisibleXRangeMaximum(float maxXRange) {
    }

    public void moveViewToX(float xValue) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) {
            return;
        }
        // The range is the data's own extremes, with no axis minimum, maximum or padding, so the
        // highest and lowest points touch the plot edges; MPAndroidChart's y axis leaves space
        // above and below by default.
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE;
        float minY = Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        for (int s = 0; s < data.getDataSetCount(); s++) {
            LineDataSet set = data.getDataSetByIndex(s);
            for (int e = 0; e < set.getEntryCount(); e++) {
                Entry entry = set.getEntryForIndex(e);
                minX = Math.min(minX, entry.getX());
                maxX = Math.max(maxX, entry.getX());
                minY = Math.min(minY, entry.getY());
                maxY = Math.max(maxY, entry.getY());
            }
        }
        if (minX > maxX) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float left = offsets[0];
        float top = offsets[1];
        float width = getWidth() - offsets[0] - offsets[2];
        float height = getHeight() - offsets[1] - offsets[3];
        // One point, or points of one value, sit in the middle of the span they cannot fill.
        float spanX = maxX > minX ? maxX - minX : 2f;
        float spanY = maxY > minY ? maxY - minY : 2f;
        float baseX = maxX > minX ? minX : minX - 1f;
        float baseY = maxY > minY ? minY : minY - 1f;

        paint.setStyle(Paint.Style.STROKE);
        for (int s = 0; s < data.getDataSetCount(); s++) {
            LineDataSet set = data.getDataSetByIndex(s);
            paint.setColor(set.getColor());
            paint.setStrokeWidth(set.getLineWidth() * density);
            for (int e = 1; e < set.getEntryCount(); e++) {
                Entry from = set.getEntryForIndex(e - 1);
                Entry to = set.getEntryForIndex(e);
                canvas.drawLine(left + (from.getX() - baseX) / spanX * width,
                        top + height - (from.getY() - baseY) / spanY * height,
                        left + (to.getX() - baseX) / spanX * width,
                        top + height - (to.getY() - baseY) / spanY * height, paint);
            }
        }

        ValueFormatter formatter = xAxis.getValueFormatter();
        if (!xAxis.isEnabled() || formatter == null || data.getDataSetCount() == 0) {
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(xAxis.getTextColor());
        paint.setTextSize(xAxis.getTextSize() * density);
        paint.setTextAlign(Paint.Align.CENTER);
        LineDataSet set = data.getDataSetByIndex(0);
        // One label per entry of the first set, at that entry's x, with the baseline on the plot's
        // bottom edge; MPAndroidChart instead spaces labels by the axis range and label count.
        for (int e = 0; e < set.getEntryCount(); e++) {
            float x = set.getEntryForIndex(e).getX();
            canvas.drawText(formatter.getFormattedValue(x), left + (x - baseX) / spanX * width,
                    top + height, paint);
        }
    }
}
