/*
 * Handles the reply to an add-on request made for AddonListAdapter. Both outcomes first dismiss
 * the adapter's static progress dialog. A successful reply's body text is stored in the static
 * AddonListAdapter.selectedAddon and the payment web view is then loaded. A transport failure or a
 * non-401 error shows a timeout dialog, and a 401 signs the user out.
 */
package app.adapter;

import com.fenvirio.selfcare.R;

import java.util.HashSet;

import okhttp3.ResponseBody;

public class AddonsResponseCallback implements retrofit2.Callback<ResponseBody> {

	//hold onto the instance of addonlist adapter of this class
	public final AddonListAdapter owner;
	public AddonsResponseCallback(AddonListAdapter adapter) {
		this.owner = adapter;
	}

	@Override
	public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
		AddonListAdapter.addonDialogHelper.dismiss();
		String result = "Example App GetExGBActivity onFailure :" + t;
		android.util.Log.e("AddonsResponseCallback", result, t);
		app.util.AppUtils.showMessageDialog(AddonListAdapter.activity, "ERROR",
				AddonListAdapter.activity.getString(R.string.timeout_english_1));
		call.cancel();
	}

	@Override
	public void onResponse(retrofit2.Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
		AddonListAdapter.addonDialogHelper.dismiss();
		if (response.isSuccessful()) {
			String result = "Example App GetExGBActivity CallServicePrePaid onSuccessResponse " + response;
			try {
				// string() reads the whole body once, and the text is stored before
				// loadPaymentWebView runs; any failure here is only logged.
				AddonListAdapter.selectedAddon = response.body().string();
				com.fenvirio.selfcare.AddonsDataListActivity.loadPaymentWebView();
				result = "Example App GetExGBActivity CallServicePrePaid resource " + response.body();
			} catch (Exception ex) {
				app.common.LogUtils.logException("Example App GetExGBActivity CallServicePrePaid  Exception :",
						ex);
			}
		} else {
			int statusCode = response.code();
			// 401 is treated as an expired session and leads to sign-out; every other error code
			// gets the same timeout text, which is also kept in AppConfig.
			if (statusCode != 401) {
				app.model.AppConfig.notificationProductDetailKey =
						AddonListAdapter.activity.getString(R.string.timeout_english_1);
				app.util.AppUtils.showMessageDialog(AddonListAdapter.activity, "ERROR",
						app.model.AppConfig.notificationProductDetailKey);
			} else {
				statusCode = response.code();
				app.util.AppUtils.signOutAndRedirect(AddonListAdapter.activity.getApplicationContext(), AddonListAdapter.activity);
			}
		}
	}
}
