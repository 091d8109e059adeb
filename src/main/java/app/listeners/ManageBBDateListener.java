/*
 * Click handler that opens the shared date-picker dialog to choose the start date of the broadband
 * history view. Confirming stores the chosen millis on the activity, updates its from-date text
 * and string using the given format, and reloads history if the network is available. Cancelling
 * only dismisses the picker.
 */
package app.listeners;

import android.view.View;

import app.util.AppUtils;
import com.fenvirio.selfcare.ManageBBActivity;
import com.fenvirio.selfcare.R;

import java.text.SimpleDateFormat;

public class ManageBBDateListener implements View.OnClickListener {
    public final ManageBBActivity activity;
    public final SimpleDateFormat dateFormat;

    public ManageBBDateListener(ManageBBActivity activity, SimpleDateFormat fmt)
    {
        this.activity = activity;
        dateFormat = fmt;
    }


   @Override
   public void onClick(View view) {

       // The picker receives the current from date and both calendar times.
       ManageBBActivity.loader.show(activity.fromMillis, activity.toCalendar.getTimeInMillis(), activity.fromCalendar.getTimeInMillis());


       // The listeners are set after show and replaced on each click, so they act on the picker
       // opened by this click.
       ManageBBActivity.loader.okButton.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {

               ManageBBActivity.loader.dismiss();

               // selectedDate is read after dismiss, so it must still hold the picked value at
               // that point.
               activity.fromMillis = ManageBBActivity.loader.selectedDate;


               SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");

               String fromDate = "From : " + dateFormat.format(activity.fromMillis);


               activity.fromDateString = dateFormat.format(activity.fromMillis);

               activity.fromDateText.setText(fromDate);

               // Without a network the new date is still displayed, but no history is loaded.
               if (AppUtils.isNetworkAvailable(activity)) {

                   activity.loadHistory();
               } else {
                   AppUtils.showMessageDialog(activity, "No Internet", activity.getString(R.string.network_error_msg_english));
               }


           }
       });

       ManageBBActivity.loader.cancelButton.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               ManageBBActivity.loader.dismiss();
           }
       });

   }
}
