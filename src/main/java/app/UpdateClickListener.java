package app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.dialog.PushUpdateDialog;
import app.model.AppConfig;

import com.fenvirio.selfcare.LoginActivity;

/**
 * The Update button on the update dialog: closes the dialog and opens the app's store page, in
 * the store app when there is one, else in the browser. The other screens' update listeners
 * extend it.
 */
public class UpdateClickListener implements View.OnClickListener {
    public final PushUpdateDialog dialog;
    public final Activity activity;

    public UpdateClickListener(LoginActivity.UpdateCheckTask owner) {
        this(LoginActivity.updateDialog, owner.loginActivity);
    }

    public UpdateClickListener(PushUpdateDialog dialog, Activity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.selfcare")));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.playStoreUrl)));
        }
        activity.finish();
    }
}
