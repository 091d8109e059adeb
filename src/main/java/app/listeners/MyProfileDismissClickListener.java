/*
 * Click handler that only dismisses the profile screen's static alert dialog, leaving the screen
 * open; the constructor argument is not kept.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.MyProfileActivity;

public class MyProfileDismissClickListener implements View.OnClickListener {
    public MyProfileDismissClickListener(MyProfileActivity activity) {
    }

    @Override
    public void onClick(View v) {
        MyProfileActivity.alertDialog.dismiss();
    }
}
