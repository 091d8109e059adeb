/*
 * On click, starts MainActivity from the add-ons data list screen with a plain intent that carries
 * no extras or flags. The list activity is not finished here.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.fenvirio.selfcare.AddonsDataListActivity;
import com.fenvirio.selfcare.MainActivity;

public class AddonsDataListToMainClick implements View.OnClickListener {

    private final AddonsDataListActivity activity;

    public AddonsDataListToMainClick(AddonsDataListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity, MainActivity.class);
        activity.startActivity(i);
    }
}
