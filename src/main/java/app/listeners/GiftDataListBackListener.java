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
        // There are no flags and no finish(), so this screen stays on the back stack under the new
        // MainActivity.
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
    }
}
