package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.ARpurchase;

public class ARpurchaseCloseListener3 implements View.OnClickListener {

    public final ARpurchase activity;

    public ARpurchaseCloseListener3(ARpurchase activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ARpurchase.messageDialog.dismiss();
        this.activity.finish();
    }
}
