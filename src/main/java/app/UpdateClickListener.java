package app;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.model.AppConfig;

import com.fenvirio.selfcare.LoginActivity;

/**
 * The Update button on the update dialog: closes the dialog and opens the app's store page, in
 * the store app when there is one, else in the browser.
 */
public class UpdateClickListener implements View.OnClickListener {
    public final LoginActivity.UpdateCheckTask owner;

    public UpdateClickListener(LoginActivity.UpdateCheckTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        LoginActivity.updateDialog.dismiss();
        try {
            owner.loginActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.selfcare")));
        } catch (ActivityNotFoundException e) {
            owner.loginActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.playStoreUrl)));
        }
        owner.loginActivity.finish();
    }
}
