/*
 * Handles the reply to the upgrade request, showing the outcome in the shared UpgradeAdapter
 * dialog. A server-side success gets an Ok button that dismisses the dialog and finishes the
 * activity through ActivityCloseListener, while a refusal shows the server's error text. HTTP
 * errors other than 401 show a timeout dialog, and a 401 signs the user out.
 */
package app.adapter;

import android.app.Activity;
import android.view.View;

import com.fenvirio.selfcare.R;

import java.util.HashSet;

public class UpgradeResponseCallback implements retrofit2.Callback<app.api.BaseResponse> {

	//back link to upgrade list adapter
	public final app.adapter.UpgradeAdapter owner;

	public UpgradeResponseCallback(app.adapter.UpgradeAdapter adapter) {
		this.owner = adapter;
	}

	@Override
	public void onFailure(retrofit2.Call<app.api.BaseResponse> call, Throwable t) {
		// A transport failure is only logged; the user sees no dialog.
		app.common.LogUtils.logFailure("Example App UpgradeListAdapter onFailure :", t, call);
	}

	@Override
	public void onResponse(retrofit2.Call<app.api.BaseResponse> call, retrofit2.Response<app.api.BaseResponse> response) {
		if (response.isSuccessful()) {
			app.api.BaseResponse baseObj;
			String result;

			result = "Example App UpgradeListAdapter onSuccessResponse " + response;

			try {
				baseObj = response.body();
				// isSuccess is a string; only "true" in any letter case counts as success, and
				// null or any other value takes the error branch.
				if (Boolean.parseBoolean(baseObj.isSuccess)) {
					app.adapter.UpgradeAdapter.helper.confirmButton.setText("Ok");
					app.adapter.UpgradeAdapter.helper.cancelButton.setVisibility(View.GONE);
					app.adapter.UpgradeAdapter.helper.dialog.setCancelable(false);

					app.adapter.UpgradeAdapter.helper.showMessage("Success", "Successfully requested");
					app.adapter.UpgradeAdapter.helper.confirmButton.setOnClickListener(new app.adapter.ActivityCloseListener(owner));
					app.adapter.UpgradeAdapter.helper.cancelButton.setOnClickListener(new app.adapter.OkDismissListener(owner));
				} else {
					app.adapter.UpgradeAdapter.helper.confirmButton.setText("Ok");
					app.adapter.UpgradeAdapter.helper.cancelButton.setVisibility(View.GONE);
					app.adapter.UpgradeAdapter.helper.dialog.setCancelable(false);
					app.adapter.UpgradeAdapter.helper.showMessage("Error", baseObj.errorShow);
					app.adapter.UpgradeAdapter.helper.confirmButton.setOnClickListener(new FinishClickListener(owner));
					app.adapter.UpgradeAdapter.helper.cancelButton.setOnClickListener(new CancelDismissListener(owner));
				}
			} catch (Exception ex) {
				app.common.LogUtils.logException("Example App UpgradeListAdapter Exception :", ex);
			}

		} else {
			int status = response.code();
			if (status != 401) {
				Activity activity = app.adapter.UpgradeAdapter.activity;
				app.model.AppConfig.notificationProductDetailKey = activity.getString(R.string.timeout_english_1);
				app.util.AppUtils.showMessageDialog(activity, "ERROR", app.model.AppConfig.notificationProductDetailKey);
			} else {
				status = response.code();
				// Sign-out uses the Facebook SDK's application context together with the upgrade
				// activity.
				app.util.AppUtils.signOutAndRedirect(com.facebook.FacebookSdk.getApplicationContext(), app.adapter.UpgradeAdapter.activity);
			}
		}
	}
}
