/*
 * Handles the upgrade button for a broadband package. A click first checks the client's cached
 * contact details. If any are missing, the shared UpgradeAdapter dialog asks the user to update
 * them, and Continue opens UpdateContact. Otherwise the dialog asks to confirm the new rental, and
 * Continue sends a package change request whose reply goes to UpgradeResponseCallback.
 */
package app.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.util.AppUtils;
import storage.PrefsUtils;
import app.common.LogUtils;

import com.fenvirio.selfcare.R;
import com.fenvirio.selfcare.UpdateContact;

public class UpgradeClickListener implements View.OnClickListener {
	public final app.adapter.UpgradeAdapter upgradeHost;
	/**
	 * One-element arrays read when the dialog opens and again on Continue, so they must be filled
	 * before the click; an unfilled rentals[0] appears as "null" in the notice.
	 */
	public final String[] rentals, packageNames;
	public UpgradeClickListener(app.adapter.UpgradeAdapter adapter, String[] rentals, String[] packageNames) {
		this.upgradeHost = adapter;
		this.rentals = rentals;
		this.packageNames = packageNames;
	}

	@Override
	public void onClick(View view) {
		// Only clientFullName is null-checked; clientTelephone and clientEmail must be non-null
		// here, or equals throws.
		if ((app.util.AppUtils.clientFullName == null) || (app.util.AppUtils.clientFullName.equals(""))
				|| (app.util.AppUtils.clientTelephone.equals("")) || (app.util.AppUtils.clientEmail.equals(""))) {
			//predefined dialog
			app.adapter.UpgradeAdapter.helper.confirmButton.setText("Continue");
			// With Cancel hidden and cancelling disabled, Continue is the only way out of the
			// dialog, and it leads to UpdateContact.
			app.adapter.UpgradeAdapter.helper.cancelButton.setVisibility(View.GONE);
			app.adapter.UpgradeAdapter.helper.dialog.setCancelable(false);
			app.adapter.UpgradeAdapter.helper.showMessage("Some data are missing","Update your contact details.");

			// The dialog is shared, so each click replaces both button listeners before the user
			// can press either.
			app.adapter.UpgradeAdapter.helper.confirmButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					//close dialog and pass control to ucdatecontact activity
					app.adapter.UpgradeAdapter.helper.dismiss();
					Intent intent = new Intent(app.adapter.UpgradeAdapter.appContext, UpdateContact.class);
					app.adapter.UpgradeAdapter.activity.startActivity(intent);
				}
			});

			app.adapter.UpgradeAdapter.helper.cancelButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					app.adapter.UpgradeAdapter.helper.dismiss();
				}
			});

		} else {
			app.adapter.UpgradeAdapter.helper.confirmButton.setText("Continue");
			app.adapter.UpgradeAdapter.helper.cancelButton.setVisibility(View.VISIBLE);
			app.adapter.UpgradeAdapter.helper.dialog.setCancelable(false);
			app.adapter.UpgradeAdapter.helper.showMessage("Notice", "By clicking Continue, " +
					"you can upgrade to "+rentals[0]+"");

			app.adapter.UpgradeAdapter.helper.confirmButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					app.adapter.UpgradeAdapter.helper.dismiss();
					// Without a network no request is made, and a No Internet dialog is shown
					// instead.
					if(AppUtils.isNetworkAvailable(app.adapter.UpgradeAdapter.appContext)) { //if we got any connectivity support,
						String rental = rentals[0];
						String packageName = packageNames[0];
						String accessToken = PrefsUtils.getString(app.adapter.UpgradeAdapter.appContext,
								"ACCESS_TOKEN", "");
						PrefsUtils.getString(app.adapter.UpgradeAdapter.appContext, "CLIENT_USERNAME", "");
						// The request carries the cached client and service fields from AppUtils,
						// the chosen rental and package name, and the fixed action "Upgrade".
						retrofit2.Call<app.api.BaseResponse> myCall = app.adapter.UpgradeAdapter.apiService.BBPackageChangeRequest(
								LogUtils.concat("bearer ", accessToken), "application/x-www-form-urlencoded",
								"YOUR_API_KEY", AppUtils.serviceTelephone, AppUtils.serviceAccount,
								AppUtils.clientFullName, "NA", AppUtils.clientTelephone, AppUtils.clientEmail,
								AppUtils.currentPackage, rental, AppUtils.serviceType, packageName, "Upgrade");
						myCall.enqueue(new UpgradeResponseCallback(upgradeHost));
					}else{ //if we don't have any network access
						Activity act = app.adapter.UpgradeAdapter.activity;
						app.util.AppUtils.showMessageDialog(act,"No Internet",
								act.getString(R.string.network_error_msg_english));
					}
				}
			});

			app.adapter.UpgradeAdapter.helper.cancelButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					app.adapter.UpgradeAdapter.helper.dismiss();
				}
			});
		}
	}
}
