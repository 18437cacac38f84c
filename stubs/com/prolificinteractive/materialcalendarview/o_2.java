// Stand-in for material-calendarview's OnMonthChangedListener under its obfuscated name, as the
// history month listeners implement it: a(day) is onMonthChanged without the widget.
package com.prolificinteractive.materialcalendarview;

public interface o_2 extends OnMonthChangedListener {
    void a(CalendarDay day);

    @Override
    default void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
        a(date);
    }
}
