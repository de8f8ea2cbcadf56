/*
 * Inflates the header layout and shows the moon phase for a date. setMoonPhase asks
 * MoonCalculation for a phase number, writes that phase's name to the text view and picks the
 * matching moon image.
 */
package com.apps.dateconverter.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.apps.dateconverter.R;
import com.apps.dateconverter.common.MoonCalculation;
import com.libs.calendars.CalendarInfo;

public class HeaderView extends FrameLayout {

    public HeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        inflater.inflate(R.layout.view_header_layout, this);


    }


    public void setMoonPhase(CalendarInfo cal) {

        ImageView imgMoon = findViewById(R.id.imgMoon);
        TextView tvMoonPhase = findViewById(R.id.tvMoonPhase);

        // The year, month and day are passed exactly as stored, whatever calendar type the
        // CalendarInfo holds.
        int moonPhase = MoonCalculation.moonPhase(cal.getYear(), cal.getMonth(), cal.getDay());
        tvMoonPhase.setText(MoonCalculation.phaseName(getContext(), moonPhase));
        // Phases 0 to 7 each have a drawable; any other number updates the text but leaves the
        // previous image in place.
        switch (moonPhase) {
            case 0:
                imgMoon.setImageResource(R.drawable.img_moon_0);
                break;
            case 1:
                imgMoon.setImageResource(R.drawable.img_moon_1);
                break;
            case 2:
                imgMoon.setImageResource(R.drawable.img_moon_2);
                break;
            case 3:
                imgMoon.setImageResource(R.drawable.img_moon_3);
                break;
            case 4:
                imgMoon.setImageResource(R.drawable.img_moon_4);
                break;
            case 5:
                imgMoon.setImageResource(R.drawable.img_moon_5);
                break;
            case 6:
                imgMoon.setImageResource(R.drawable.img_moon_6);
                break;
            case 7:
                imgMoon.setImageResource(R.drawable.img_moon_7);
                break;
        }
    }
}
