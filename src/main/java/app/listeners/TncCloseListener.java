/*
 * Click handler that closes the terms screen by finishing the held TNCactivityPDF.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.TNCactivityPDF;

public class TncCloseListener implements View.OnClickListener {

    private final TNCactivityPDF activity;

    public TncCloseListener(TNCactivityPDF activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
