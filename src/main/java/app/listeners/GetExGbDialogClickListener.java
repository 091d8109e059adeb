/*
 * Dismisses the extra-data screen's static error dialog on click; the activity argument is not
 * kept.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.GetExGBActivity;

public class GetExGbDialogClickListener implements View.OnClickListener {
    public GetExGbDialogClickListener(GetExGBActivity getExGBActivity) {
    }

    public void onClick(View view) {
    GetExGBActivity.errorHelper.dismissDialog();
  }
}
