/*
 * Click handler that sets the service request screen's peoTvTag to "PeoTv," while the check box is
 * checked and to an empty string when it is cleared.
 */
package app.listeners;

import android.view.View;
import android.widget.CheckBox;

import com.fenvirio.selfcare.ServiceRequestActivity;

public class ServiceRequestCheckListener implements View.OnClickListener {

    private final ServiceRequestActivity activity;

    public ServiceRequestCheckListener(ServiceRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The cast means the listener only works on a CheckBox. isChecked already reflects the
        // toggle made by this click.
        CheckBox checkBox = (CheckBox) view;
        if (checkBox.isChecked()) {
            activity.peoTvTag = "PeoTv,";

        } else {
            activity.peoTvTag = "";
        }
    }
}
