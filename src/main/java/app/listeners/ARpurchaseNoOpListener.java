package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.ARpurchase;

public class ARpurchaseNoOpListener implements View.OnClickListener{
    public ARpurchaseNoOpListener(ARpurchase rpurchase) {
    }

    @Override
    public void onClick(View v) {
        // Hides the static dialog only. Unlike the close listener, it keeps the activity open.
        ARpurchase.messageDialog.hide();
    }
}
