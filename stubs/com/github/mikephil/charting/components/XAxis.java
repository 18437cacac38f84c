// Stand-in for MPAndroidChart's XAxis (not served); the plain chart draws its labels at the
// bottom wherever the position puts them.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    public enum XAxisPosition {
        TOP, BOTTOM, BOTTOM_INSIDE
    }

    public void setPosition(XAxisPosition position) {
    }
}
