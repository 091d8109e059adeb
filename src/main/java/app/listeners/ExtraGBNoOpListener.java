/*
 * Click handler whose onClick does nothing; the ExtraGBActivity passed to its constructor is
 * discarded.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.ExtraGBActivity;

public class ExtraGBNoOpListener implements View.OnClickListener{
    public ExtraGBNoOpListener(ExtraGBActivity extraGBActivity) {
    }

    @Override
    public void onClick(View v) {

    }
}
