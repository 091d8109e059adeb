/*
 * Records the yes choice on the e-bill screen. It styles yes as active and no as inactive, shows
 * the mobile number input with its error text and activate button, and stores the choice.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.EBillActivity;
import com.fenvirio.selfcare.R;

public class EBillYesClickListener implements View.OnClickListener {

    public final EBillActivity eBillScreen;

    public EBillYesClickListener(EBillActivity eBillActivity){
        eBillScreen = eBillActivity;
    }

    @Override
    public void onClick(View v) {
        eBillScreen.yesText.setBackgroundResource(R.drawable.yes_active_style);
        eBillScreen.yesText.setTextColor(eBillScreen.getResources().getColor(R.color.colorPrimaryDark));
        eBillScreen.noText.setBackgroundResource(R.drawable.no_deactive_style);
        eBillScreen.noText.setTextColor(eBillScreen.getResources().getColor(R.color.colorPrimary));
        eBillScreen.mobileEdit.setVisibility(View.VISIBLE);
        eBillScreen.mobileErrorText.setVisibility(View.VISIBLE);
        eBillScreen.activateMobileButton.setVisibility(View.VISIBLE);
        // The choice is stored as the string YES, not as a boolean.
        eBillScreen.termsAccepted = "YES";
    }
}
