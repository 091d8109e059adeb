/*
 * Spinner listener for the add-fault form that records the chosen service position on the activity
 * and clears that field's error display.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import app.util.AppUtils;
import com.fenvirio.selfcare.AddFaultActivity;

public class AddFaultSpinnerListener implements AdapterView.OnItemSelectedListener {

    public final AddFaultActivity activity;

    public AddFaultSpinnerListener(AddFaultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // The raw adapter position is stored, so it indexes whatever list backs the spinner.
        activity.selectedServiceIndex = position;
        AppUtils.clearError(activity.serviceTypeLayout, activity.serviceTypeError);
    }

    /**
     * Losing the selection leaves the stored index unchanged.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
