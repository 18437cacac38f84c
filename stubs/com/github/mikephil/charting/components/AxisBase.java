// Stand-in for MPAndroidChart's AxisBase (not served). The plain chart draws the x axis labels
// through the value formatter; grid lines, axis lines and label spacing it does not draw, so those
// settings are accepted and dropped.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {
    private ValueFormatter valueFormatter;

    public void setDrawGridLines(boolean enabled) {
    }

    public void setDrawAxisLine(boolean enabled) {
    }

    public void setCenterAxisLabels(boolean enabled) {
    }

    public void setGranularityEnabled(boolean enabled) {
    }

    public void setGranularity(float granularity) {
    }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    /**
     * Null until set, so no x labels are drawn; MPAndroidChart supplies a default formatter.
     */
    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }
}
