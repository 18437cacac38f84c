// Stand-in for Google Fit's DataType (not served): the two data types MainActivity asks Fit access
// for, under the field names it reads (h, k).
package com.google.android.gms.fitness.data;

public final class DataType {
    public static final DataType h = new DataType();
    public static final DataType k = new DataType();

    private DataType() {
    }
}
