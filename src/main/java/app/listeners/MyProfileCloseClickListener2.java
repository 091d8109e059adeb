/*
 * Click handler on the profile screen that dismisses the static alert dialog and then finishes the
 * activity, so one tap closes both.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.MyProfileActivity;

public class MyProfileCloseClickListener2 implements View.OnClickListener {
    private final MyProfileActivity activity;

    public MyProfileCloseClickListener2(MyProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MyProfileActivity.alertDialog.dismiss();
        activity.finish();
    }
}
