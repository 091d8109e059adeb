/*
 * Reacts to date changes on a picker: it pads the year to four digits and the month and day to
 * two, with the month shifted by one because DatePicker months start at zero. The activity given
 * to the constructor is not stored.
 */
package app.listeners;

import android.widget.DatePicker;

import com.fenvirio.selfcare.HappyDayActivity;

public class HappyDayDateChangedListener implements DatePicker.OnDateChangedListener {
    public HappyDayDateChangedListener(HappyDayActivity activity) {
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // The formatted values are computed but not used.
        String.format("%04d", new Object[]{Integer.valueOf(year)});
        String.format("%02d", new Object[]{Integer.valueOf(monthOfYear + 1)});
        String.format("%02d", new Object[]{Integer.valueOf(dayOfMonth)});
        String.format("%02d", new Object[]{Integer.valueOf(monthOfYear + 1)});
        String.format("%02d", new Object[]{Integer.valueOf(dayOfMonth)});
        String.format("%04d", new Object[]{Integer.valueOf(year)});
    }
}
