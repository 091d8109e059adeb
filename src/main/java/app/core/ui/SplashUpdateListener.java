package app.core.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.model.AppConfig;

import com.fenvirio.selfcare.SplashActivity;

/**
 * The Update button on the update dialog: closes the dialog and opens the app's store page, in
 * the store app when there is one, else in the browser.
 */
public class SplashUpdateListener implements View.OnClickListener {
    public final SplashActivity.UpdateCheckTask owner;

    public SplashUpdateListener(SplashActivity.UpdateCheckTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        SplashActivity.updateDialog.dismiss();
        try {
            owner.splashActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.selfcare")));
        } catch (ActivityNotFoundException e) {
            owner.splashActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.playStoreUrl)));
        }
        owner.splashActivity.finish();
    }
}
