/*
 * Checks that DatePickerView's day list follows the chosen month and year, and that getDate clamps
 * the day and keeps the calendar type. The picker's children at positions 0, 1 and 2 are used as
 * the day, month and year spinners, and choose drives them as a user would.
 */
package com.libs.calendars.views;

import android.os.Looper;
import android.view.View;
import android.widget.Spinner;

import com.libs.calendars.CalendarInfo;
import com.libs.calendars.CalendarTypes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DatePickerViewTest {

    private final DatePickerView picker = new DatePickerView(RuntimeEnvironment.getApplication(), null);

    /** Chooses an entry as a user does: the spinner reports it once laid out. */
    public static void choose(DatePickerView picker, int spinner, int position) {
        ((Spinner) picker.getChildAt(spinner)).setSelection(position);
        picker.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        picker.layout(0, 0, 600, 100);
        // Idling runs the posted selection callback, so the picker has reacted before the caller
        // checks it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int dayCount() {
        return ((Spinner) picker.getChildAt(0)).getCount();
    }

    @Test
    public void daysFollowTheChosenMonthAndYear() {
        picker.setDate(new CalendarInfo(2024, 1, 31, CalendarTypes.GergoCalendar));
        assertEquals(31, dayCount());
        // Month position 1 is February: 31 January 2024 becomes 29 February, and the day list
        // shrinks to 29.
        choose(picker, 1, 1);
        assertEquals(29, dayCount());
        assertEquals(29, picker.getDate().getDay());
        assertEquals("15 : Thursday", ((Spinner) picker.getChildAt(0)).getItemAtPosition(14));
        // Year positions count from 1900, so 123 is 2023, whose February has 28 days.
        choose(picker, 2, 2023 - 1900);
        assertEquals(28, dayCount());
        assertEquals(28, picker.getDate().getDay());
    }

    @Test
    public void getDateKeepsTheCalendarType() {
        picker.setDate(new CalendarInfo(1445, 9, 30, CalendarTypes.UmmAlquraCalendar));
        // Month position 9 is month 10, which has 29 days in 1445, so day 30 is clamped to 29.
        choose(picker, 1, 9);
        assertEquals(29, dayCount());
        CalendarInfo date = picker.getDate();
        assertEquals(CalendarTypes.UmmAlquraCalendar, date.getCalendarType());
        assertEquals(1445, date.getYear());
        assertEquals(10, date.getMonth());
        assertEquals(29, date.getDay());
    }
}
