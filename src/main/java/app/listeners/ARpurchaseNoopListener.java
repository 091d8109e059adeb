/*
 * Closes the static message dialog of the purchase screen when clicked; the activity passed to the
 * constructor is not kept.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.ARpurchase;

public class ARpurchaseNoopListener implements View.OnClickListener {

    public ARpurchaseNoopListener(ARpurchase activity) {
    }

    @Override
    public void onClick(View v) {
        ARpurchase.messageDialog.dismiss();
    }
}
