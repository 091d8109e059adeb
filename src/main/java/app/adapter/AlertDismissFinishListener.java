package app.adapter;

import android.view.View;

/**
 * Closes the shared addon dialog, then finishes the activity. Dismissing first keeps the dialog
 * from leaking its window when the activity goes away.
 */
public class AlertDismissFinishListener implements View.OnClickListener {
	public AlertDismissFinishListener(AddonListAdapter adapter) {
	}

	@Override
	public void onClick(View view) {
		//dismiss the dialog first, then close the activity
		app.adapter.AddonListAdapter.addonHelper.dismiss();
		app.adapter.AddonListAdapter.activity.finish();
	}
}
