/*
 * Validates the broadband password change form and sends it. On a click it checks network access
 * and both password fields, showing or clearing each field's error. Only when both fields pass
 * does it post the change with the stored access token, and the reply goes to
 * UpdateBBpasswordResponseCallback.
 */
package app.listeners;

import android.view.View;

import app.common.LogUtils;
import storage.PrefsUtils;
import app.util.AppUtils;
import com.fenvirio.selfcare.R;
import com.fenvirio.selfcare.UpdateBBpassword;

public class UpdateBBPasswordClickListener implements View.OnClickListener {

    public final UpdateBBpassword passwordScreen;

    public UpdateBBPasswordClickListener(UpdateBBpassword screen){
        passwordScreen = screen;
    }

    @Override
    public void onClick(View v) {
        // Network access is checked here, again on the next line and once more before sending; any
        // failed check shows the same No Internet dialog.
        if(AppUtils.isNetworkAvailable(passwordScreen)){
            if(AppUtils.isNetworkAvailable(passwordScreen)) {
                boolean currentPasswordValid = true;
                boolean newPasswordValid = true;

                String currentPassword = LogUtils.textOf(passwordScreen.currentPasswordInput);
                String newPassword = LogUtils.textOf(passwordScreen.newPasswordInput);

                // Both fields are checked on every click, so every failing field shows its error
                // at once, not only the first.
                if (currentPassword.equals("")) {
                    AppUtils.showError(passwordScreen.currentPasswordLayout, passwordScreen.currentPasswordError, passwordScreen.getString(R.string.password_error_msg_english));
                    currentPasswordValid = false;
                } else {
                    AppUtils.clearError(passwordScreen.currentPasswordLayout, passwordScreen.currentPasswordError);
                }

                if (newPassword.equals("")) {
                    AppUtils.showError(passwordScreen.newPasswordLayout, passwordScreen.newPasswordError, passwordScreen.getString(R.string.password_error_msg_english));
                    newPasswordValid = false;
                } else if (newPassword.length() < 6) {
                    AppUtils.showError(passwordScreen.newPasswordLayout, passwordScreen.newPasswordError, passwordScreen.getString(R.string.password_lenth_insufficient_error_msg_english));
                    newPasswordValid = false;
                } else {
                    AppUtils.clearError(passwordScreen.newPasswordLayout, passwordScreen.newPasswordError);
                }

                // The request is sent only when both flags are still true.
                if (newPasswordValid && currentPasswordValid) {
                    if (AppUtils.isNetworkAvailable(passwordScreen)) {
                        // A missing ACCESS_TOKEN falls back to the empty-string default.
                        String token = PrefsUtils.getString(passwordScreen, "ACCESS_TOKEN", "");
                        // The passwords are sent as form fields together with the subscription id
                        // from AppUtils.subscribeIdKey, and enqueue runs the call asynchronously.
                        UpdateBBpassword.apiInterface.ChangeBBPassword(LogUtils.concat("bearer ", token), "application/x-www-form-urlencoded",
                                "YOUR_APP_ID", AppUtils.subscribeIdKey, currentPassword, newPassword).enqueue(new UpdateBBpasswordResponseCallback(passwordScreen));
                    } else {
                        AppUtils.showMessageDialog(passwordScreen, "No Internet", passwordScreen.getString(R.string.network_error_msg_english));
                    }
                }
            }else {
                AppUtils.showMessageDialog(passwordScreen, "No Internet", passwordScreen.getString(R.string.network_error_msg_english));
            }
        }else{
            AppUtils.showMessageDialog(passwordScreen, "No Internet", passwordScreen.getString(R.string.network_error_msg_english));
        }
    }
}
