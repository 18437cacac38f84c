// Stand-in for material-calendarview's DotSpan under its obfuscated name, as the history
// decorators use it: a dot of the given colour under the day's number.
package t6;

import com.prolificinteractive.materialcalendarview.spans.DotSpan;

public class a_2 extends DotSpan {
    public a_2(int color) {
        super(color);
    }
}
