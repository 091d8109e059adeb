/*
 * Dismisses the static dialog of the broadband password screen on click; the constructor argument
 * is not kept.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.UpdateBBpassword;

public class UpdateBBpasswordNoopListener implements View.OnClickListener {

    public UpdateBBpasswordNoopListener(UpdateBBpassword activity) {
    }

    @Override
    public void onClick(View v) {
        UpdateBBpassword.dialogHelper.dismiss();
    }
}
