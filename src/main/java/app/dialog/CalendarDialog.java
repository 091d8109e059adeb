/*
 * Wraps a date picker with OK and Cancel buttons in a dialog that back and outside touches cannot
 * close; callers attach their own button listeners. show centres the calendar on a date and sets
 * its allowed range before display, after which selectedDate tracks the user's pick, so an OK
 * handler reads that field and closes the dialog with dismiss.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CalendarView;

import com.fenvirio.selfcare.R;

import java.util.GregorianCalendar;

public class CalendarDialog {

    public Activity activity;
    public Dialog dialog;
    public Button cancelButton;
    public Button okButton;
    public CalendarView calendarView;
    /**
     * show() sets this to the displayed date, and the date listener updates it when the user
     * changes the day.
     */
    public long selectedDate;

    public CalendarDialog(Activity activity) {
        this.activity = activity;
        dialog = new Dialog(this.activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.custom_calender_dialog_layout);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        okButton = dialog.findViewById(R.id.btn_alertOk);
        cancelButton = dialog.findViewById(R.id.btn_alertCancel);
        calendarView = dialog.findViewById(R.id.cv_calender);
        // CalendarView and GregorianCalendar both count months from zero, so month passes through
        // unchanged; the stored value is midnight of the picked day in the device's default time
        // zone.
        calendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
                GregorianCalendar gregorianCalendar = new GregorianCalendar(year, month, dayOfMonth);
                selectedDate = gregorianCalendar.getTimeInMillis();
            }
        });
    }

    /**
     * Does nothing when the dialog is not showing.
     */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * All three arguments are epoch milliseconds. The selectedDate argument moves the
     * calendar, and the field is set to the date the calendar then displays.
     */
    public void show(long selectedDate, long maxDate, long minDate) {
        // false turns off the scroll animation and true centres the date in view.
        calendarView.setDate(selectedDate, false, true);
        int firstDayWeek = calendarView.getFirstDayOfWeek();
        calendarView.setShowWeekNumber(false);
        calendarView.setMaxDate(maxDate);
        calendarView.setMinDate(minDate);
        this.selectedDate = calendarView.getDate();
        Point screenSize = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(screenSize);
        // On a 1080-pixel-wide screen this is (int)(1080 * 0.90) = 972 pixels.
        int width = (int) (screenSize.x * 0.90);
        dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }
}
