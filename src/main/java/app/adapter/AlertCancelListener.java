/*
 * Click handler that only closes the shared AddonListAdapter.addonHelper dialog, keeping the
 * activity open.
 */
package app.adapter;

import android.view.View;

public class AlertCancelListener implements View.OnClickListener{
	public AlertCancelListener(AddonListAdapter adapter){
	}

	@Override
	public void onClick(View view) {
		//just close the alert dialog
		app.adapter.AddonListAdapter.addonHelper.dismiss();
	}
}
