/*
 * Click handler that dismisses the static AddonListAdapter.addonHelper dialog without finishing
 * the current activity.
 */
package app.adapter;

import android.view.View;

public class AlertDismissListener implements View.OnClickListener {
	public AlertDismissListener(AddonListAdapter adapter) {
	}

	@Override
	public void onClick(View view) {
		//dismiss the alert dialog
		app.adapter.AddonListAdapter.addonHelper.dismiss();
	}
}
