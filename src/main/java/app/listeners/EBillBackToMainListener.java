/*
 * Click handler that starts MainActivity from the e-bill screen with a plain explicit intent; the
 * e-bill activity itself is not finished.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.fenvirio.selfcare.EBillActivity;
import com.fenvirio.selfcare.MainActivity;

public class EBillBackToMainListener implements View.OnClickListener {

	public final EBillActivity activity;

	public EBillBackToMainListener(EBillActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity, MainActivity.class);
		activity.startActivity(intent);
	}
}
