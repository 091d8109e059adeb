/*
 * Starts verification of a profile contact when the user saves. With a network, the login type
 * decides which contact type to verify. An empty value gets an inline error. Otherwise the
 * progress dialog shows, an OTP request goes out with the stored bearer token, and the resend
 * timer starts, with type, value and name passed on to MyProfileOtpCallback. The name field is
 * checked afterwards only for its error line, and without a network a "No Internet" dialog is
 * shown.
 */
package app.listeners;

import android.view.View;

import app.util.AppUtils;
import app.common.LogUtils;
import storage.PrefsUtils;
import com.fenvirio.selfcare.MyProfileActivity;
import com.fenvirio.selfcare.R;

public class ProfileSaveClickListener implements View.OnClickListener {
    public final MyProfileActivity activity;

    public ProfileSaveClickListener(MyProfileActivity myProfileActivity) {
        this.activity = myProfileActivity;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.isNetworkAvailable(this.activity)) {
            String contactValue = LogUtils.getText(this.activity.validateTypeInput);
            String userName = LogUtils.getText(this.activity.userNameInput);
            // The contact to verify is the one the user did not log in with
            String contactType = this.activity.loginType.equals("MOBILE") ? "EMAIL" : "NA";
            if (this.activity.loginType.equals("EMAIL")) {
                contactType = "MOBILE";
            }
            if (this.activity.loginType.equals("GOOGLE")) {
                contactType = "MOBILE";
            }
            if (this.activity.loginType.equals("FACEBOOK")) {
                contactType = "MOBILE";
            }
            // Only an empty value is rejected here; its format is not checked before the request.
            if (contactValue.equals("")) {
                this.activity.nameErrorText.setVisibility(View.VISIBLE);
                this.activity.nameErrorText.setText("Enter your " + contactType);
            } else if (AppUtils.isNetworkAvailable(this.activity)) {
                MyProfileActivity.refreshProgressDialog.show(this.activity.getString(R.string.wait_msg_english));
                // INVISIBLE, so the error line keeps its space in the layout.
                this.activity.nameErrorText.setVisibility(View.INVISIBLE);
                MyProfileActivity myProfileActivity = this.activity;
                String accessToken = PrefsUtils.getString(myProfileActivity, "ACCESS_TOKEN", "");
                MyProfileActivity.apiService.OTPRequest(LogUtils.concat("bearer ", accessToken), "application/x-www-form-urlencoded",
                        "YOUR_CLIENT_ID", "eBill", "10", contactType, contactValue).enqueue(new MyProfileOtpCallback(myProfileActivity, contactType, contactValue, userName));
                // The resend timer starts as soon as the request is queued, not when its reply
                // arrives.
                this.activity.resendTimer.start();
            } else {
                MyProfileActivity myProfileActivity = this.activity;
                AppUtils.showMessageDialog(myProfileActivity, "No Internet", myProfileActivity.getString(R.string.network_error_msg_english));
            }
            // The name check runs after the OTP request has already been sent. An empty name shows
            // its error but does not stop the request, and the callback receives that empty name.
            if (userName.equals("")) {
                this.activity.usernameErrorText.setVisibility(View.VISIBLE);
                this.activity.usernameErrorText.setText("Enter your name");
                return;
            }
            this.activity.usernameErrorText.setVisibility(View.INVISIBLE);
            return;
        }
        MyProfileActivity myProfileActivity2 = this.activity;
        AppUtils.showMessageDialog(myProfileActivity2, "No Internet", myProfileActivity2.getString(R.string.network_error_msg_english));
    }
}
