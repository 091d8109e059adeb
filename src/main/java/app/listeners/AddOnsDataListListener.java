/*
 * Opens the data add-on list screen from the add-ons screen on click. The stored activity serves
 * as both the intent's context and the launcher.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.fenvirio.selfcare.AddOnsActivity;
import com.fenvirio.selfcare.AddonsDataListActivity;

public class AddOnsDataListListener implements View.OnClickListener {

    public final AddOnsActivity activity;

    public AddOnsDataListListener(AddOnsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, AddonsDataListActivity.class);
        this.activity.startActivity(intent);
    }
}
