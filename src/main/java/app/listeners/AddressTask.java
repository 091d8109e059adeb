package app.listeners;

import android.location.Address;
import android.os.AsyncTask;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

/**
 * Looks up the address of a map point off the main thread. The address stays "" when none is
 * found, so the point cannot be confirmed.
 */
public class AddressTask extends AsyncTask<LatLng, Void, String> {

    public final SelectOnMapIdleListener owner;

    public AddressTask(SelectOnMapIdleListener owner) {
        this.owner = owner;
    }

    @Override
    public String doInBackground(LatLng... points) {
        owner.activity.runOnUiThread(new AddressFetchRunnable(this));
        try {
            List<Address> addresses = owner.activity.geocoder.getFromLocation(points[0].latitude, points[0].longitude, 1);
            if (addresses != null && !addresses.isEmpty() && addresses.get(0).getAddressLine(0) != null) {
                return addresses.get(0).getAddressLine(0);
            }
        } catch (Exception e) {
            e.getMessage();
        }
        return "";
    }

    @Override
    public void onPostExecute(String result) {
        owner.activity.address = result;
        owner.activity.runOnUiThread(new SelectOnMapTextUpdater(owner.activity, result.equals("") ? "Address not found" : result));
    }
}
