/*
 * Dismisses the static navigation dialog on GiftDataListActivity when tapped; the constructor
 * argument is ignored.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.GiftDataListActivity;

public class GiftDataErrorCancelListener implements View.OnClickListener{

    public GiftDataErrorCancelListener(GiftDataListActivity activity) { }

    @Override
    public void onClick(View view) {
        GiftDataListActivity.navHelper.dismiss();
    }
}
