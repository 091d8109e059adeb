/*
 * Click handler that leaves the gift data list for the main screen. Unlike the daily usage back
 * handler, it clears the screens above the main screen and finishes itself.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.fenvirio.selfcare.GiftDataListActivity;
import com.fenvirio.selfcare.MainActivity;

public class GiftDataListBackListener implements View.OnClickListener {

    public final GiftDataListActivity activity;

    public GiftDataListBackListener(GiftDataListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Clear back to an existing MainActivity, which starts anew, and close this screen.
        Intent intent = new Intent(activity, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }
}
