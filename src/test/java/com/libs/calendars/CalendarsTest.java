/*
 * Checks the calendar library's conversions among the Gregorian, Hijri and Umm al-Qura types,
 * along with month lengths, the meaning of day 0, the labels offered to a date picker and
 * construction from a java.util.Date. Each check builds a CalendarBase from a CalendarInfo through
 * getInstance. The Robolectric application serves as the context and also supplies the day and
 * month names. Results are flattened to year, month, day and type ordinal, so one array assertion
 * compares all four fields and shows which of them differs.
 */
package com.libs.calendars;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Arrays;
import java.util.Date;

import static com.libs.calendars.CalendarTypes.GergoCalendar;
import static com.libs.calendars.CalendarTypes.HijriCalendar;
import static com.libs.calendars.CalendarTypes.UmmAlquraCalendar;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CalendarsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private CalendarBase calendar(int year, int month, int day, CalendarTypes type) {
        return CalendarBase.getInstance(context, new CalendarInfo(year, month, day, type));
    }

    /**
     * The type goes in as its ordinal so the whole date fits in one int array.
     */
    private static int[] fields(CalendarInfo date) {
        return new int[]{date.getYear(), date.getMonth(), date.getDay(), date.getCalendarType().ordinal()};
    }

    private static void assertDate(int year, int month, int day, CalendarTypes type, CalendarInfo date) {
        assertArrayEquals(new int[]{year, month, day, type.ordinal()}, fields(date));
    }

    @Test
    public void convertsKnownDatesBothWays() {
        CalendarBase gregorian = calendar(2024, 3, 11, GergoCalendar);
        CalendarBase ummAlqura = calendar(1445, 9, 1, UmmAlquraCalendar);
        // convertFromThisToInput yields this date expressed in the input's calendar type: 11 March
        // 2024 is 1 Ramadan 1445 in Umm al-Qura.
        assertDate(1445, 9, 1, UmmAlquraCalendar, gregorian.convertFromThisToInput(ummAlqura));
        assertDate(2024, 3, 11, GergoCalendar, ummAlqura.convertFromThisToGregorianCalendar());
        assertDate(2024, 7, 7, GergoCalendar, calendar(1446, 1, 1, UmmAlquraCalendar).convertFromThisToGregorianCalendar());
        // The same Gregorian day is 1/1/1446 in Umm al-Qura but 30/12/1445 in Hijri, so Hijri runs
        // a day behind here.
        assertDate(2024, 7, 7, GergoCalendar, calendar(1445, 12, 30, HijriCalendar).convertFromThisToGregorianCalendar());
        CalendarBase hijri = calendar(1, 1, 1, HijriCalendar);
        // convertFromInputToThis works the other way and ignores this calendar's own date, here
        // 1/1/1: 8 July 2024 becomes 1/1/1446 Hijri.
        assertDate(1446, 1, 1, HijriCalendar, hijri.convertFromInputToThis(calendar(2024, 7, 8, GergoCalendar)));
        // Gregorian 19 July 622 maps to the first Hijri day, 1/1/1.
        assertDate(1, 1, 1, HijriCalendar, hijri.convertFromGregorianCalendarToThis(new CalendarInfo(622, 7, 19, GergoCalendar)));
    }

    @Test
    public void everyTypeConvertsIntoEveryOtherAndBack() {
        CalendarTypes[] types = CalendarTypes.values();
        // Steps 13 days at a time from 1900 to the end of 2049, about 4,200 dates; 13 is not a
        // multiple of 7, so the dates fall on every weekday and on shifting days of the month.
        for (LocalDate day = LocalDate.of(1900, 1, 1); day.getYear() < 2050; day = day.plusDays(13)) {
            CalendarInfo gregorian = new CalendarInfo(day.getYear(), day.getMonthValue(), day.getDayOfMonth(), GergoCalendar);
            for (CalendarTypes from : types) {
                // The date is first expressed in each source type, using an instance built from
                // the type alone as the converter.
                CalendarBase source = CalendarBase.getInstance(context, CalendarBase.getInstance(context, from).convertFromGregorianCalendarToThis(gregorian));
                for (CalendarTypes to : types) {
                    CalendarBase target = CalendarBase.getInstance(context, source.convertFromThisToInput(CalendarBase.getInstance(context, to)));
                    // Converting into every target type and back into the source type must give
                    // the source date exactly; the message names the Gregorian day that failed.
                    assertArrayEquals(day.toString(), fields(source.getDate()), fields(source.convertFromInputToThis(target)));
                }
            }
        }
    }

    @Test
    public void hijriLeapYearsAndMonthLengths() {
        // Positions of the leap years within the 30-year Hijri cycle, kept sorted so binarySearch
        // can be used.
        int[] leapYears = {2, 5, 7, 10, 13, 16, 18, 21, 24, 26, 29};
        for (int year = 1411; year <= 1440; year++) {
            // (year - 1) % 30 + 1 gives the position from 1 to 30: 1411 gives 1 (common) and 1412
            // gives 2 (leap), so month 12 has 29 days in 1411 and 30 in 1412.
            boolean leap = Arrays.binarySearch(leapYears, (year - 1) % 30 + 1) >= 0;
            assertEquals(year + "", leap ? 30 : 29, calendar(year, 12, 1, HijriCalendar).getDays().length);
            // Months 1 and 2 are fixed at 30 and 29 days whatever the year.
            assertEquals(30, calendar(year, 1, 1, HijriCalendar).getDays().length);
            assertEquals(29, calendar(year, 2, 1, HijriCalendar).getDays().length);
        }
        assertEquals(29, calendar(2024, 2, 1, GergoCalendar).getDays().length);
        // 1900 is a century year not divisible by 400, so its February has 28 days, while 2024 is
        // a leap year.
        assertEquals(28, calendar(1900, 2, 1, GergoCalendar).getDays().length);
        // Umm al-Qura lengths are checked against two known months: Ramadan 1445 has 30 days and
        // the month after it 29.
        assertEquals(30, calendar(1445, 9, 1, UmmAlquraCalendar).getDays().length);
        assertEquals(29, calendar(1445, 10, 1, UmmAlquraCalendar).getDays().length);
    }

    @Test
    public void dayZeroIsTheDayBeforeTheFirst() {
        // Day 0 resolves to the last day of the previous month, which here is a leap-year
        // February.
        assertDate(2024, 2, 29, GergoCalendar, calendar(2024, 3, 0, GergoCalendar).convertFromThisToGregorianCalendar());
        assertDate(2024, 3, 10, GergoCalendar, calendar(1445, 9, 0, UmmAlquraCalendar).convertFromThisToGregorianCalendar());
        // Day 0 of Hijri 1446 is the last day of 1445, the 30th of month 12 checked above, which
        // is 7 July 2024.
        assertDate(2024, 7, 7, GergoCalendar, calendar(1446, 1, 0, HijriCalendar).convertFromThisToGregorianCalendar());
    }

    @Test
    public void listsDaysMonthsAndYearsForAPicker() {
        // Each label is the day number, a colon and the weekday name, and a day's index is its
        // number minus 1.
        String[] march = calendar(2024, 3, 11, GergoCalendar).getDays(context, true);
        assertEquals(31, march.length);
        assertEquals("1 : Friday", march[0]);
        assertEquals("11 : Monday", march[10]);
        String[] ramadan = calendar(1445, 9, 1, UmmAlquraCalendar).getDays(context, true);
        assertEquals("1 : Monday", ramadan[0]);
        // Ramadan 1445 starts on Monday 11 March 2024, so its 30th, 29 days later, is Tuesday 9
        // April.
        assertEquals("30 : Tuesday", ramadan[29]);
        // Hijri 1446 starts a day after Umm al-Qura, on Monday 8 July 2024, so its 8th is again a
        // Monday.
        assertEquals("8 : Monday", calendar(1446, 1, 1, HijriCalendar).getDays(context, true)[7]);

        CalendarBase gregorian = calendar(2024, 3, 11, GergoCalendar);
        assertEquals("1 : January", gregorian.getMonthsName(true, false)[0]);
        // Asked twice, so a second call must give the same list.
        assertEquals("1 : January", gregorian.getMonthsName(true, false)[0]);
        // getMonthName(true) gives the short name and getMonthName(false) the full one.
        assertEquals("Mar", gregorian.getMonthName(true));
        assertEquals("Monday", gregorian.getDayName());
        assertEquals("Ramadan", calendar(1445, 9, 1, UmmAlquraCalendar).getMonthName(false));
        assertEquals("Muharram", calendar(1446, 1, 1, HijriCalendar).getMonthName(false));

        String[] years = gregorian.getYears();
        // Years run from 1900 to 2050 inclusive, 151 entries, and getYearIndex gives the position
        // of the calendar's own year: 2024 - 1900 = 124.
        assertEquals(151, years.length);
        assertEquals("1900", years[0]);
        assertEquals("2050", years[150]);
        assertEquals("2024", years[gregorian.getYearIndex()]);
        // getYears tags the Gregorian bounds with the Hijri type: they are still read as Gregorian.
        for (CalendarTypes type : new CalendarTypes[]{HijriCalendar, UmmAlquraCalendar}) {
            CalendarBase hijri = calendar(1445, 9, 1, type);
            years = hijri.getYears();
            // Both Hijri types give 1317 to 1472 for that range; the last entry is found from the
            // list length rather than an assumed count.
            assertEquals("1317", years[0]);
            assertEquals("1472", years[years.length - 1]);
            assertEquals("1445", years[hijri.getYearIndex()]);
        }
    }

    @Test
    public void buildsFromAJavaDateAndBack() {
        // A time of 15:30 in the system zone checks that the time of day is dropped and the local
        // date is kept.
        Date date = Date.from(LocalDate.of(2024, 3, 11).atTime(15, 30).atZone(ZoneId.systemDefault()).toInstant());
        GregorianCalendar gregorian = new GregorianCalendar(context, date);
        assertDate(2024, 3, 11, GergoCalendar, gregorian.getDate());
        assertEquals(LocalDate.of(2024, 3, 11), gregorian.getJavaDate().toInstant().atZone(ZoneId.systemDefault()).toLocalDate());
        assertDate(1445, 9, 1, UmmAlquraCalendar, CalendarBase.getInstance(context, UmmAlquraCalendar, date).getDate());
        // On this day the Hijri type agrees with Umm al-Qura.
        assertDate(1445, 9, 1, HijriCalendar, new HijriCalendar(context, date).getDate());
    }
}
