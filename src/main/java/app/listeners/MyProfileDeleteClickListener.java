/*
 * Click handler for deleting a profile through the static alertDialog of MyProfileActivity.
 * Accounts whose loginType is neither MOBILE nor EMAIL get a YES/NO confirmation and delete
 * without a password; MOBILE and EMAIL accounts must first type their password into the dialog.
 * Each click relabels the dialog's buttons and replaces their listeners, because the dialog is
 * shared.
 */
package app.listeners;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

import app.common.LogUtils;
import app.util.AppUtils;
import com.fenvirio.selfcare.MyProfileActivity;
import com.fenvirio.selfcare.R;

public class MyProfileDeleteClickListener implements View.OnClickListener {

    public final MyProfileActivity activity;

    public MyProfileDeleteClickListener(MyProfileActivity myProfileActivity) {
        activity = myProfileActivity;
    }

    @Override
    public void onClick(View view) {
        // loginType must be set before this runs; a null value would throw on the first
        // comparison.
        if (!activity.loginType.equals("MOBILE") && !activity.loginType.equals("EMAIL")) {
            MyProfileActivity.alertDialog.showMessage("Delete Profile", "Are you sure to delete your profile?");
            MyProfileActivity.alertDialog.positiveButton.setText("YES");
            MyProfileActivity.alertDialog.positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Network is checked before dismissing, so without a connection the
                    // confirmation stays open while the no-internet message is shown.
                    if (AppUtils.isNetworkAvailable(activity)) {
                        MyProfileActivity.alertDialog.dismiss();
                        // These login types pass an empty string in place of a typed password.
                        activity.deleteProfile("");
                    } else {
                        AppUtils.showMessageDialog(activity, "No Internet", activity.getString(R.string.network_error_msg_english));
                    }
                }
            });
            MyProfileActivity.alertDialog.cancelButton.setText("NO");
            MyProfileActivity.alertDialog.cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyProfileActivity.alertDialog.dismiss();
                }
            });
        } else {
            MyProfileActivity.alertDialog.passwordLayout.setVisibility(View.VISIBLE);
            // Masks the typed password as dots.
            MyProfileActivity.alertDialog.passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            MyProfileActivity.alertDialog.showMessage("Delete Profile", "If you want to delete your profile, first enter password and then click OK.");
            MyProfileActivity.alertDialog.positiveButton.setText("OK");
            MyProfileActivity.alertDialog.positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (AppUtils.isNetworkAvailable(activity)) {
                        String password = LogUtils.getText(MyProfileActivity.alertDialog.passwordInput);
                        // An empty entry shows an error and leaves the dialog open for another
                        // try.
                        if (password.equals("")) {
                            AppUtils.showMessageDialog(activity, "Error", "Please enter your password");
                        } else {
                            MyProfileActivity.alertDialog.dismiss();
                            activity.deleteProfile(password);
                            // Cleared after the call so the password is not left in the shared
                            // dialog for its next use.
                            MyProfileActivity.alertDialog.passwordInput.setText("");
                        }
                    } else {
                        AppUtils.showMessageDialog(activity, "No Internet", activity.getString(R.string.network_error_msg_english));
                    }
                }
            });
            MyProfileActivity.alertDialog.cancelButton.setText("CANCEL");
            MyProfileActivity.alertDialog.cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyProfileActivity.alertDialog.dismiss();
                }
            });
        }
    }

}
