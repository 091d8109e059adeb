package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.GiftDataListActivity;

public class GiftDataListClickListener implements View.OnClickListener{

    /**
     * No instance state is kept. A click hands navigation to the static navHelper.
     */
    public GiftDataListClickListener(GiftDataListActivity activity) { }

    @Override
    public void onClick(View view) {
        GiftDataListActivity.navHelper.navigate();
    }
}
