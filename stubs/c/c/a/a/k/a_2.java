// Stand-in for MPAndroidChart's ColorTemplate under its obfuscated name, as ReportActivity calls
// it: a() is getHoloBlue.
package c.c.a.a.k;

import com.github.mikephil.charting.utils.ColorTemplate;

public final class a_2 {
    private a_2() {
    }

    public static int a() {
        return ColorTemplate.getHoloBlue();
    }
}
