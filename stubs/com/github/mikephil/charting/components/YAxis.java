// Stand-in for MPAndroidChart's YAxis (not served); the plain chart draws no y labels.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public enum YAxisLabelPosition {
        OUTSIDE_CHART, INSIDE_CHART
    }

    public enum AxisDependency {
        LEFT, RIGHT
    }

    public void setPosition(YAxisLabelPosition position) {
    }
}
