/*
 * Switches the e-bill terms toggle to its No state: the Yes and No labels swap active and inactive
 * styles and colours, the mobile number entry, its error text and the activate button are hidden,
 * and the activity's termsAccepted field is set to "NO".
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.EBillActivity;
import com.fenvirio.selfcare.R;

public class EBillNoTabListener implements View.OnClickListener {

	public final EBillActivity activity;

	public EBillNoTabListener(EBillActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.yesText.setBackgroundResource(R.drawable.yes_deactive_style);
		activity.yesText.setTextColor(activity.getResources().getColor(R.color.colorPrimaryDark));

		activity.noText.setBackgroundResource(R.drawable.no_active_style);
		activity.noText.setTextColor(activity.getResources().getColor(R.color.white));

		activity.mobileEdit.setVisibility(View.GONE);
		activity.mobileErrorText.setVisibility(View.GONE);
		activity.activateMobileButton.setVisibility(View.GONE);

		activity.termsAccepted = "NO";
	}
}
