package app.common.core;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.model.AppConfig;

import com.fenvirio.selfcare.OTPConfirmActivity;

/**
 * The Update button on the update dialog: closes the dialog and opens the app's store page, in
 * the store app when there is one, else in the browser.
 */
public class OtpUpdateClickListener implements View.OnClickListener {
    public final OTPConfirmActivity.AppUpdateCheckTask owner;

    public OtpUpdateClickListener(OTPConfirmActivity.AppUpdateCheckTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        OTPConfirmActivity.dialogUpdateDetails.dismiss();
        try {
            owner.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.selfcare")));
        } catch (ActivityNotFoundException e) {
            owner.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.playStoreUrl)));
        }
        owner.activity.finish();
    }
}
