/*
 * Dismisses the static alertDialog of MyProfileActivity on click. The activity passed to the
 * constructor is not kept.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.MyProfileActivity;

public class MyProfileClick implements View.OnClickListener {

    public MyProfileClick(MyProfileActivity activity) {
    }

    @Override
    public void onClick(View v) {
        MyProfileActivity.alertDialog.dismiss();
    }
}
