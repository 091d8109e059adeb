/*
 * Click handler that closes the daily usage screen by finishing its activity.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.DailyUsageViewActivity;

public class DailyUsageCloseListener implements View.OnClickListener {
    public final DailyUsageViewActivity activity;

    public DailyUsageCloseListener(DailyUsageViewActivity activity)
    {
        this.activity = activity;
    }


   @Override
   public void onClick(View v) {

       // Finishing returns to whatever activity sits beneath it on the back stack.
       activity.finish();
   }
}
