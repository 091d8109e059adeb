/*
 * Sends edited contact details for the current subscriber. With a network available, it reads the
 * name, mobile and email and rejects an empty name by showing fullNameError. Otherwise it shows
 * the static loaderOne, hides the error and enqueues the update request, whose reply goes to
 * UpdateContactCallback. With no network it shows a No Internet dialog.
 */
package app.listeners;

import storage.PrefsUtils;
import android.view.View;

import com.fenvirio.selfcare.R;
import com.fenvirio.selfcare.UpdateContact;
import app.util.AppUtils;

public class UpdateContactSubmitListener implements View.OnClickListener {
    public final UpdateContact activity;

    public UpdateContactSubmitListener(UpdateContact activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.isNetworkAvailable(activity)) {
            String fullName = activity.fullNameInput.getText().toString();
            String mobile = activity.mobileInput.getText().toString();
            String email = activity.emailInput.getText().toString();
            // Only the name is checked. An empty mobile or email is sent as an empty string, and a
            // name made only of spaces passes.
            if (fullName.equals("")) {
                activity.fullNameError.setVisibility(View.VISIBLE);
                activity.fullNameError.setText("Enter User Name");
            } else {
                UpdateContact.loaderOne.show("Updating");
                // INVISIBLE, unlike GONE, keeps the error's layout space, so the form does not
                // shift when the message hides.
                activity.fullNameError.setVisibility(View.INVISIBLE);
                activity.loginType.equals("MOBILE");
                activity.loginType.equals("EMAIL");
                String LB_Auth = PrefsUtils.getString(activity, "ACCESS_TOKEN", "");
                String LB_appID = "YOUR_APP_ID";
                String LB_SubscribeIDkey = AppUtils.subscribeIdKey;
                String LB_Email = email;
                String LB_MobileNumber = mobile;
                String LB_CustomerName = fullName;
                UpdateContact.apiInterface.
                        UpdateContacttUrl("bearer " + LB_Auth, "application/x-www-form-urlencoded",
                                LB_appID, LB_SubscribeIDkey, LB_Email, LB_MobileNumber, LB_CustomerName)
                        .enqueue(new UpdateContactCallback(activity));
            }
        } else {
            AppUtils.showMessageDialog(activity, "No Internet", activity.getString(R.string.network_error_msg_english));
        }
    }
}
