/*
 * Click handler that dismisses the dialog held statically in UpdateBBpassword.dialogHelper, then
 * finishes the UpdateBBpassword screen passed to its constructor.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.UpdateBBpassword;

public class UpdateBBpasswordSuccessOkListener implements View.OnClickListener {

    public final UpdateBBpassword activity;

    public UpdateBBpasswordSuccessOkListener(UpdateBBpassword activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        UpdateBBpassword.dialogHelper.dismiss();
        this.activity.finish();
    }
}
