// Stand-in for material-calendarview's OnDateSelectedListener under its obfuscated name, as the
// history date listeners implement it: a(day, selected) is onDateSelected without the widget.
package com.prolificinteractive.materialcalendarview;

public interface n_2 extends OnDateSelectedListener {
    void a(CalendarDay day, boolean selected);

    @Override
    default void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
        a(date, selected);
    }
}
