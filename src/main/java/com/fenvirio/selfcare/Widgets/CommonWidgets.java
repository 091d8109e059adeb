/*
 * Ends the stored session and tells the user so. logout() blanks the saved bundle, tokens, user
 * name and profile image URL in shared preferences, sets the login type to "NA" and the logged-in
 * flag to false, and then shows a dialog that only its SIGN IN button can close. That button
 * starts LoginActivity through ctx and finishes mActivity, so both must still be live when it is
 * tapped.
 */
package com.fenvirio.selfcare.Widgets;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.fenvirio.selfcare.LoginActivity;
import storage.PrefsUtils;

public class CommonWidgets {

    /**
     * ctx is used for the preference writes and to start LoginActivity; mActivity owns the dialog
     * and is finished on sign in.
     */
    public Context ctx;
    public Activity mActivity;

    /**
     * Static and shared by every instance; logout() builds it for its own activity before
     * showing it.
     */
    public static CustomAlertDialog customAlertLogout;

    public CommonWidgets(Context ctx, Activity mActivity) {
        this.ctx = ctx;
        this.mActivity=mActivity;
    }

        public void logout(){
        PrefsUtils.setSharedPreferenceString(ctx, "DATA_BUNDLE", "");
        PrefsUtils.setSharedPreferenceString(ctx, "REFRESH_TOKEN", "");
        PrefsUtils.setSharedPreferenceString(ctx, "ACCESS_TOKEN", "");
        PrefsUtils.setSharedPreferenceString(ctx, "LOGIN_TYPE", "NA");
        PrefsUtils.setSharedPreferenceString(ctx, "CLIENT_USERNAME", "");
        PrefsUtils.setSharedPreferenceString(ctx, "CLIENT_PROFILE_IMAGE_URL","");
        PrefsUtils.setSharedPreferenceBoolean(ctx, "IS_CLIENT_LOGGED", false);
        // The listener closes over this local, so a later logout() that replaces the static field
        // does not change which dialog this listener dismisses.
        final CustomAlertDialog alert = new CustomAlertDialog(mActivity);
        customAlertLogout = alert;
        customAlertLogout.btnOk.setText("SIGN IN");
        customAlertLogout.btnCancel.setVisibility(View.INVISIBLE);
        customAlertLogout.dialogAlert.setCancelable(false);
        customAlertLogout.showAlertDialog("Session Time Out", "Your session has time out. Please sign in again.");
        customAlertLogout.btnOk.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(ctx, LoginActivity.class);
                ctx.startActivity(intent);
                alert.dialogAlert.dismiss();
                mActivity.finish();
            }
        });

    }

}
