package app.adapter;

import android.view.View;

/**
 * Used for OK after a successful upgrade request. It dismisses the shared dialog before finishing
 * the activity, so the dialog does not outlive it.
 */
public class ActivityCloseListener implements View.OnClickListener {
	//dismiss the dialog and exit from current activity
	public ActivityCloseListener(UpgradeAdapter adapter) {

	}

	@Override
	public void onClick(View view) {
		app.adapter.UpgradeAdapter.helper.dismiss();
		app.adapter.UpgradeAdapter.activity.finish();
	}
}
