package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.ARpurchase;

public class ARpurchaseCloseListener2 implements View.OnClickListener{

    public final ARpurchase activity;

    public ARpurchaseCloseListener2(ARpurchase activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        // Hides the static message dialog, then closes the purchase screen.
        ARpurchase.messageDialog.hide();
        activity.finish();
    }
}
