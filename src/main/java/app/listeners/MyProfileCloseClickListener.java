/*
 * Dismisses the static MyProfileActivity.alertDialog and then finishes the activity, so the dialog
 * is closed before the activity that shows it goes away.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.MyProfileActivity;

public class MyProfileCloseClickListener implements View.OnClickListener {
    public final MyProfileActivity activity;

    public MyProfileCloseClickListener(MyProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MyProfileActivity.alertDialog.dismiss();
        activity.finish();
    }
}
