/*
 * Ok button of the purchase error dialog: dismisses ARpurchase's static messageDialog, then
 * finishes the ARpurchase screen it was given.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.ARpurchase;

public class ARpurchaseErrorOkListener implements View.OnClickListener {

    public final ARpurchase activity;

    public ARpurchaseErrorOkListener(ARpurchase activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ARpurchase.messageDialog.dismiss();
        this.activity.finish();
    }
}
