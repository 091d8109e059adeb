/*
 * Click handler that only hides ARpurchase's shared static message dialog; the activity passed to
 * the constructor is not kept.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.ARpurchase;

public class ARpurchaseSuccessCancelListener implements View.OnClickListener{
    public ARpurchaseSuccessCancelListener(ARpurchase rpurchase) {
    }

    @Override
    public void onClick(View v) {
        ARpurchase.messageDialog.hide();
    }
}
