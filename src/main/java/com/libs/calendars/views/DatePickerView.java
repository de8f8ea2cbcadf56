/*
 * A compound view of three equal-width spinners: day, month and year, as children 0, 1 and 2.
 * setDate fills them through a CalendarBase of the date's type, and getDate reads their positions
 * back into a CalendarInfo. A change of month or year reaches onItemSelected, which rebuilds the
 * day list to fit the new month. EntryAdapter reads the style fields each time it makes an entry
 * view.
 */
package com.libs.calendars.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.libs.calendars.CalendarBase;
import com.libs.calendars.CalendarInfo;
import com.libs.calendars.CalendarTypes;

/**
 * Picks a day, month and year of one calendar type, from three spinners filled by that type's
 * calendar. A change of month or year lists the days of the new month again.
 */
public class DatePickerView extends LinearLayout implements AdapterView.OnItemSelectedListener {

    private final Spinner spDay, spMonth, spYear;
    private CalendarTypes calendarType;
    /**
     * The year labels from CalendarBase.getYears. getDate parses the chosen label as the year, so
     * each label must be a decimal number.
     */
    private String[] years;
    private Typeface typeface;
    private float textSize = 14;
    /**
     * Opaque black for the entries and opaque blue for the chosen entry, in ARGB.
     */
    private int textColor = 0xff000000;
    private int textColorSelected = 0xff0000ff;
    private int entryGravity = Gravity.CENTER;

    public DatePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        spDay = addSpinner();
        spMonth = addSpinner();
        spYear = addSpinner();
    }

    private Spinner addSpinner() {
        Spinner spinner = new Spinner(getContext(), Spinner.MODE_DROPDOWN);
        // A zero size with weight 1 shares the layout's length equally among the three spinners.
        addView(spinner, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return spinner;
    }

    /**
     * Must run before getDate, which needs years and calendarType.
     */
    public void setDate(CalendarInfo date) {
        calendarType = date.getCalendarType();
        CalendarBase calendar = CalendarBase.getInstance(getContext(), date);
        years = calendar.getYears();
        // Month and year are filled before fillDays, because fillDays reads them back through
        // getDate to decide how many days to list.
        fill(spMonth, calendar.getMonthsName(true, false), date.getMonth() - 1);
        fill(spYear, years, calendar.getYearIndex());
        fillDays(date.getDay());
        // The listeners go on last, and only on month and year, so changing the day never rebuilds
        // the day list.
        spMonth.setOnItemSelectedListener(this);
        spYear.setOnItemSelectedListener(this);
    }

    public CalendarInfo getDate() {
        // Positions start at 0, so position + 1 gives the 1-based month and day.
        return new CalendarInfo(Integer.parseInt(years[spYear.getSelectedItemPosition()]),
                spMonth.getSelectedItemPosition() + 1, spDay.getSelectedItemPosition() + 1, calendarType);
    }

    /** Lists the days of the chosen month and year, keeping the given day within them. */
    private void fillDays(int day) {
        String[] days = CalendarBase.getInstance(getContext(), getDate()).getDays(getContext(), true);
        // Clamps the day to the new month: day 31 moving to a 29-day month becomes 29, at position
        // 28.
        fill(spDay, days, Math.min(day, days.length) - 1);
    }

    private void fill(Spinner spinner, String[] entries, int position) {
        spinner.setAdapter(new EntryAdapter(spinner, entries));
        spinner.setSelection(position);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        fillDays(spDay.getSelectedItemPosition() + 1);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    /**
     * The style setters only store values; only entry views made afterwards use them.
     */
    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setTextColorSelected(int textColorSelected) {
        this.textColorSelected = textColorSelected;
    }

    @Override
    public void setGravity(int gravity) {
        super.setGravity(gravity);
        // Kept apart from the layout's gravity because it is applied to each entry's text.
        entryGravity = gravity;
    }

    /** Shows a spinner's entries in the picker's style, the chosen one in the selected colour. */
    private class EntryAdapter extends ArrayAdapter<String> {
        final Spinner spinner;

        EntryAdapter(Spinner spinner, String[] entries) {
            super(spinner.getContext(), android.R.layout.simple_spinner_item, entries);
            setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            this.spinner = spinner;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The closed spinner shows only the chosen entry, so it always takes the selected
            // colour.
            return style(super.getView(position, convertView, parent), true);
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            // In the open list, only the entry at the spinner's current position is coloured as
            // chosen.
            return style(super.getDropDownView(position, convertView, parent),
                    position == spinner.getSelectedItemPosition());
        }

        private View style(View view, boolean chosen) {
            TextView entry = (TextView) view;
            entry.setTypeface(typeface);
            entry.setTextSize(textSize);
            entry.setTextColor(chosen ? textColorSelected : textColor);
            entry.setGravity(entryGravity);
            return entry;
        }
    }
}
