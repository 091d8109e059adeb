/*
 * Confirm action of the main screen's logout dialog. It resets the stored tokens, client details,
 * service statuses and selected account to empty, "N/A" or "NA" values, and sets IS_CLIENT_LOGGED
 * to false. It also resets AppUtils.subscribeIdKey and deletes the local database. Then it starts
 * LoginActivity, finishes MainActivity and dismisses the static logout dialog.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.util.AppUtils;
import storage.PrefsUtils;
import com.fenvirio.selfcare.LoginActivity;
import com.fenvirio.selfcare.MainActivity;

public class MainLogoutConfirmListener implements View.OnClickListener {

    private final MainActivity activity;

    public MainLogoutConfirmListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        PrefsUtils.writeString(activity, "DATA_BUNDLE", "");
        PrefsUtils.writeString(activity, "REFRESH_TOKEN", "");
        PrefsUtils.writeString(activity, "ACCESS_TOKEN", "");
        PrefsUtils.writeString(activity, "VOICE_STATUS", "N/A");
        PrefsUtils.writeString(activity, "BB_STATUS", "N/A");
        PrefsUtils.writeString(activity, "PEO_STATUS", "N/A");
        PrefsUtils.writeString(activity, "CLIENT_FIRST_NAME", "");
        PrefsUtils.writeString(activity, "CLIENT_TITLE", "");
        PrefsUtils.writeString(activity, "SELECTED_TELEPHONE_NUMBER", "NA");
        PrefsUtils.writeString(activity, "SELECTED_SLT_ACCOUNT_NUMBER", "NA");
        PrefsUtils.writeString(activity, "LOGIN_TYPE", "NA");
        PrefsUtils.writeString(activity, "CLIENT_USERNAME", "");
        PrefsUtils.writeString(activity, "CLIENT_PROFILE_IMAGE_URL", "");
        PrefsUtils.writeBoolean(activity, "IS_CLIENT_LOGGED", false);
        AppUtils.subscribeIdKey = "NA";

        activity.deleteDatabase("kangarooDB");

        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);

        // MainActivity finishes after LoginActivity starts, so Back from the login screen does not
        // return to the signed-in main screen. The logout dialog is dismissed last.
        activity.finish();
        MainActivity.logoutDialog.dismiss();
    }
}
