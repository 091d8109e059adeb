/*
 * Closes the add-ons data list screen on click by finishing the AddonsDataListActivity passed to
 * the constructor.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.AddonsDataListActivity;

public class AddonsDataListCloseClick implements View.OnClickListener {

    private final AddonsDataListActivity activity;

    public AddonsDataListCloseClick(AddonsDataListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
