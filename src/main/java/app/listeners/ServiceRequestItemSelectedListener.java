/*
 * Records the spinner position as the activity's titleSelected and clears the title error as soon
 * as any item is chosen.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.fenvirio.selfcare.ServiceRequestActivity;
import app.util.AppUtils;

public class ServiceRequestItemSelectedListener implements AdapterView.OnItemSelectedListener {
    public final ServiceRequestActivity activity;

    public ServiceRequestItemSelectedListener(ServiceRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // The position is zero-based, so choosing the first entry stores 0.
        activity.titleSelected = position;
        AppUtils.clearError(activity.titleLayout, activity.titleError);
    }

    /**
     * When nothing is selected, titleSelected keeps its last value and the error state is left as
     * it is.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
