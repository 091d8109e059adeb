/*
 * Toggles the main screen's bill details section between expanded and collapsed. MainActivity's
 * billExpanded flag holds the shared state, and the header and body backgrounds are swapped to
 * match it.
 */
package app.listeners;

import android.view.View;
import android.widget.LinearLayout;

import app.model.AppConfig;
import app.util.AppUtils;
import com.fenvirio.selfcare.MainActivity;
import com.fenvirio.selfcare.R;

public class BillToggleClickListener implements View.OnClickListener {

    public final MainActivity mainScreen;

    public BillToggleClickListener(MainActivity actMain){
        mainScreen = actMain;
    }

    @Override
    public void onClick(View v) {
        // The params are copied from billOpenLayout's current layout params, so only the weight
        // changes when they are set back.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mainScreen.billOpenLayout.getLayoutParams());
        // Each click flips billExpanded, so the flag must match the section's real state. Its
        // starting value decides whether the first click collapses or expands the section.
        if(mainScreen.billExpanded){
            AppUtils.collapseSection(mainScreen.billDetailsBody, mainScreen.billArrowImage, mainScreen.slideUpAnimation);
            mainScreen.billExpanded = false;
            mainScreen.billDetailsHeader.setBackgroundResource(R.drawable.background_bill1_white);
            mainScreen.billDetailsBody.setBackgroundResource(R.drawable.background_bill1_white);
            mainScreen.payBillButton1.setVisibility(View.VISIBLE);
            // Both branches set the same weight of 44 and the same button and text visibility, so
            // only the animation, the flag and the backgrounds differ between them.
            params.weight = 44;
            mainScreen.billOpenLayout.setLayoutParams(params);
            mainScreen.billHeaderClosedText.setVisibility(View.VISIBLE);
            mainScreen.billHeaderOpenText.setVisibility(View.GONE);
            mainScreen.totalPayableText.setVisibility(View.VISIBLE);
        }
        else{
            // While bill data is pending, the error dialog is shown, but the section still expands
            // right after it.
            if(mainScreen.billDataPending){
                AppConfig.notificationBillDetailKey = mainScreen.getString(R.string.timeout_english);
                AppUtils.showMessageDialog(mainScreen, "ERROR", AppConfig.notificationBillDetailKey );
            }
            AppUtils.expandSection(mainScreen.billDetailsBody, mainScreen.billArrowImage, mainScreen.slideDownAnimation);
            mainScreen.billExpanded = true;
            mainScreen.billDetailsHeader.setBackgroundResource(R.drawable.background_bill_header);
            mainScreen.billDetailsBody.setBackgroundResource(R.drawable.background_bill_body);
            mainScreen.payBillButton1.setVisibility(View.VISIBLE);
            params.weight = 44;
            mainScreen.billOpenLayout.setLayoutParams(params);
            mainScreen.billHeaderClosedText.setVisibility(View.VISIBLE);
            mainScreen.billHeaderOpenText.setVisibility(View.GONE);
            mainScreen.totalPayableText.setVisibility(View.VISIBLE);
        }
    }
}
