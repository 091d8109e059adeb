/*
 * Clears the location picked on AddFaultActivity by emptying the address, zeroing both coordinates
 * and hiding the cancel-address image.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.AddFaultActivity;

public class AddFaultResetClickListener implements View.OnClickListener {

    public final AddFaultActivity activity;

    public AddFaultResetClickListener(AddFaultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.address = "";
        activity.latitude = 0.00;
        activity.longitude = 0.00;
        activity.cancelAddressImage.setVisibility(View.GONE);
        // Runs only after all three fields are reset, so anything it reads from the activity sees
        // the empty address and 0.0 coordinates.
        activity.updateSelectedLocation();
    }
}
