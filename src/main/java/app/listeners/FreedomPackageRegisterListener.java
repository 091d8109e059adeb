package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.FreedomPackage;

/**
 * Reads the typed mobile number and the stored session values, then submits the registration
 * request.
 */
public class FreedomPackageRegisterListener implements View.OnClickListener {

    public final FreedomPackage activity;

    public FreedomPackageRegisterListener(FreedomPackage a) {
        this.activity = a;
    }

    @Override
    public void onClick(View view) {
        String mobileNumber = c.a.b.a.a_2.y(activity.mobileNumberField);

        String accessToken = c.e.a.d.a_2.G(activity, "ACCESS_TOKEN", "");

        // If no number was stored, the literal "NA" is sent as the selected number.
        String selectedNumber = c.e.a.d.a_2.G(activity, "SELECTED_TELEPHONE_NUMBER", "NA");

        FreedomPackage.apiInterface.getRegisterForBBFreedomdUrl(c.a.b.a.a_2.e("bearer ", accessToken), "application/x-www-form-urlencoded", "YOUR_X_IBM_CLIENT_ID", selectedNumber, "", mobileNumber)
                .C(new FreedomPackageResponseCallback(activity));
    }
}
