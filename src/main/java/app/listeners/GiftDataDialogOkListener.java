/*
 * OK button handler for the gift data message dialog: it dismisses GiftDataActivity's static
 * navHelper and ignores its constructor argument.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.GiftDataActivity;

public class GiftDataDialogOkListener implements View.OnClickListener {
    public GiftDataDialogOkListener(GiftDataActivity activity) {
    }

    @Override
    public void onClick(View v) {
        GiftDataActivity.navHelper.dismiss();
    }
}
