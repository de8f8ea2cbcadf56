/*
 * Clickable view that inflates a layout with day, month, year and month-number text fields and
 * shows one date in them. setDate wraps the incoming CalendarInfo in a CalendarBase. The first
 * call fixes the calendar type, and later calls convert into that type through the Gregorian
 * calendar. A click hands the current CalendarBase to the listener set by setDateEventListener;
 * before any setDate that value is null.
 */
package com.apps.dateconverter.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.apps.dateconverter.R;
import com.libs.calendars.CalendarBase;
import com.libs.calendars.CalendarInfo;

public class DateView extends FrameLayout {

    OnDateEventListener _eventListener;
    CalendarBase _date = null;
    int[] days = null;

    TextView tvDay, tvMonth, tvYear, tvMonthNumber;

    public DateView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_date_layout, this);
        tvDay = findViewById(R.id.tvDay);
        tvMonth = findViewById(R.id.tvMonth);
        tvYear = findViewById(R.id.tvYear);
        tvMonthNumber = findViewById(R.id.tvMonthNumber);

        setClickable(true);
        setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {


                if (_eventListener != null) {
                    _eventListener.onClick(_date);
                }

            }
        });

    }

    public void setDate(CalendarInfo date) {

        // Keep the calendar type of the current date and convert the new date into it
        if (_date == null)
            _date = CalendarBase.getInstance(getContext(), date);
        else
            _date = CalendarBase.getInstance(getContext(), _date.convertFromInputToThis(CalendarBase.getInstance(getContext(), date)));


        // Month numbers are 1-based, so month 3 reads array entry 2; a hyphen in a name becomes a
        // line break so the name can span two lines.
        String monthName = _date.getMonthsName(false, false)[_date.getDate().getMonth() - 1].replace("-", "\n");
        tvMonthNumber.setText(String.valueOf(_date.getDate().getMonth()));
        // The weekday name goes on the first line and the day number on the second.
        tvDay.setText(_date.getDayName()+"\n"+Integer.toString(_date.getDate().getDay()));
        tvMonth.setText(monthName);
        tvYear.setText(Integer.toString(_date.getDate().getYear()));


    }

    public CalendarBase GetDate() {
        return _date;
    }


    public void setDateEventListener(OnDateEventListener eventListener) {
        _eventListener = eventListener;
    }
}
