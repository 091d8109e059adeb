/*
 * Click handler that asks the fault screen to open its add-fault flow.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.FaultActivity;

public class FaultClickListener implements View.OnClickListener {

    public final FaultActivity activity;

    public FaultClickListener(FaultActivity fault)
    {
        this.activity = fault;
    }

    @Override
    public void onClick(View view) {

        // All navigation logic lives in the activity's openAddFault method.
        activity.openAddFault();
    }
}
