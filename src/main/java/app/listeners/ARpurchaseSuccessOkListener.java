/*
 * Click handler that hides ARpurchase's static message dialog and then finishes the held activity,
 * so one press both closes the dialog and leaves the screen.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.ARpurchase;

public class ARpurchaseSuccessOkListener implements View.OnClickListener{

    public final ARpurchase activity;

    public ARpurchaseSuccessOkListener(ARpurchase activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        ARpurchase.messageDialog.hide();
        activity.finish();
    }
}
