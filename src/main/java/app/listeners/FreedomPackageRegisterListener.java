/*
 * Sends a freedom-package registration request for the selected telephone number, with the mobile
 * number typed on the FreedomPackage screen and the stored access token as a bearer header. The
 * reply goes to FreedomPackageResponseCallback, and every click sends a new request.
 */
package app.listeners;

import storage.PrefsUtils;
import app.common.LogUtils;
import android.view.View;

import com.fenvirio.selfcare.FreedomPackage;

public class FreedomPackageRegisterListener implements View.OnClickListener {

    public final FreedomPackage activity;

    public FreedomPackageRegisterListener(FreedomPackage a) {
        this.activity = a;
    }

    @Override
    public void onClick(View view) {
        String mobileNumber = LogUtils.textOf(activity.mobileNumberField);

        String accessToken = PrefsUtils.getString(activity, "ACCESS_TOKEN", "");

        // The number falls back to "NA" when none was selected. The token falls back to an empty
        // string, which gives a bare "bearer " header.
        String selectedNumber = PrefsUtils.getString(activity, "SELECTED_TELEPHONE_NUMBER", "NA");

        FreedomPackage.apiInterface.getRegisterForBBFreedomdUrl(LogUtils.concat("bearer ", accessToken), "application/x-www-form-urlencoded", "YOUR_X_IBM_CLIENT_ID", selectedNumber, "", mobileNumber)
                .enqueue(new FreedomPackageResponseCallback(activity));
    }
}
