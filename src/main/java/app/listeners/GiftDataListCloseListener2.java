package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.GiftDataListActivity;

public class GiftDataListCloseListener2 implements View.OnClickListener {

    public final GiftDataListActivity activity;

    public GiftDataListCloseListener2(GiftDataListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        GiftDataListActivity.navHelper.dismiss();
        this.activity.finish();
    }
}
