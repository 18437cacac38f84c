// Stand-in for MPAndroidChart's LineData (not served): the data sets a LineChart shows. The plain
// chart draws no values, so their text settings are accepted and dropped.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LineData {
    private final List<LineDataSet> dataSets;

    public LineData(LineDataSet... dataSets) {
        this.dataSets = new ArrayList<>(Arrays.asList(dataSets));
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    public LineDataSet getDataSetByIndex(int index) {
        return dataSets.get(index);
    }

    public void clearValues() {
        dataSets.clear();
    }

    public void setValueTextColor(int color) {
    }

    public void setValueTextSize(float size) {
    }
}
