/*
 * Shows a confirmation dialog for buying one add-on plan and wires its three buttons to the
 * matching requests. The dialog lives in a static AlertDialogHelper on
 * AddonListAdapter.AddonViewHolder that every row shares. Each click therefore relabels it and
 * replaces all three button listeners with ones bound to this row's plan. The "Add to Bill" button
 * sends a postpaid bundle request handled by SubscriptionCallback, and the "Pay Now" button starts
 * a payment request handled by AddonsResponseCallback. The third button only closes the dialog.
 * Both requests read the stored access token and show a progress indicator on
 * AddonListAdapter.addonDialogHelper before going out.
 */
package app.adapter;

import android.text.Spanned;
import storage.PrefsUtils;
import android.graphics.Point;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;

import com.fenvirio.selfcare.R;

import app.dialog.AlertDialogHelper;
import app.model.AddonData;
import app.model.AppConfig;
import app.util.AppUtils;

public class AddOnDialogClickListener implements View.OnClickListener
{
    /**
     * The plan whose id either request sends; it is captured per click, so the shared dialog acts
     * on the row tapped last.
     */
    public final AddonData plan;
    public final AddonListAdapter.AddonViewHolder dialogHolder;
    public final String addonName;
    /**
     * Passed on to the response callbacks that the two requests enqueue.
     */
    public final AddonListAdapter owner;

    public AddOnDialogClickListener(AddonListAdapter adapter, AddonData plan, AddonListAdapter.AddonViewHolder holder, String addonName)
    {
        this.owner = adapter;
        this.plan = plan;
        this.dialogHolder = holder;
        this.addonName = addonName;
    }

    @Override
    public void onClick(View v)
    {
        // Only plans that allow prepaid get the "Pay Now" choice; otherwise that button is hidden,
        // though its listener below is still replaced.
        if (plan.prePaidAllowed)
        {
            AddonListAdapter.AddonViewHolder.imageHelper.cancelButton.setVisibility(View.VISIBLE);
            AddonListAdapter.AddonViewHolder.imageHelper
                    .cancelButton.setText("Pay Now");
        }
        else
        {
            AddonListAdapter.AddonViewHolder.imageHelper.cancelButton
                    .setVisibility(View.GONE);
        }
        // The field names don't match the labels: okButton reads "Add to Bill", cancelButton reads
        // "Pay Now" and addonButton reads "Cancel". The listeners below follow the fields.
        AddonListAdapter.AddonViewHolder.imageHelper.okButton.setVisibility(View.VISIBLE);
        AddonListAdapter.AddonViewHolder.imageHelper.okButton.setText("Add to Bill");
        AddonListAdapter.AddonViewHolder.imageHelper.addonButton.setVisibility(View.VISIBLE);
        AddonListAdapter.AddonViewHolder.imageHelper.addonButton.setText("Cancel");
        // Not cancelable, so the dialog closes only through one of its buttons.
        AddonListAdapter.AddonViewHolder.imageHelper.dialog.setCancelable(false);

        String msg = "Do you want to purchase and activate auto renewing " + addonName + " Add-on";
        SpannableString s = new SpannableString(msg);
        // The prefix is 51 characters long, so for an add-on named "Music" the bold span covers
        // indices 51 to 56, exactly the name.
        int offset = "Do you want to purchase and activate auto renewing ".length();
        // bold the add-on name
        s.setSpan(new StyleSpan(Typeface.BOLD), offset, addonName.length() + offset, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        AlertDialogHelper helper = AddonListAdapter.AddonViewHolder.imageHelper;
        // The dialog opens only while AppConfig.isDebug is true and the activity is still alive.
        // The flag is cleared at once, so later clicks rebuild the buttons but show no dialog
        // until other code sets it true again.
        if (AppConfig.isDebug && !helper.activity.isFinishing())
        {
            AppConfig.isDebug = false;
            helper.headerText.setText("Activate Add-on");
            helper.bodyText.setText(s);
            Point point = new Point();
            helper.activity.getWindowManager().getDefaultDisplay().getSize(point);
            // The width is 90% of the screen, for example 1080 px gives 972; -2 is WRAP_CONTENT,
            // so the height follows the content.
            int width = (int) (point.x * 0.9);
            helper.dialog.getWindow().setLayout(width, -2);
            helper.dialog.show();
        }

        AddonListAdapter.AddonViewHolder.imageHelper.okButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Closed before the network check, so the dialog is gone whether the request goes
                // out or the no-internet message appears.
                AddonListAdapter.AddonViewHolder.imageHelper.dismiss();

                if (AppUtils.isNetworkAvailable(AddonListAdapter.context)) {
                    AddonListAdapter.addonDialogHelper.showProgress(AddonListAdapter.activity.getString(R.string.wait_msg_english));
                    int planId = plan.id;
                    String token = PrefsUtils.getString(AddonListAdapter.context, "ACCESS_TOKEN", "");
                    String username = PrefsUtils.getString(AddonListAdapter.context, "CLIENT_USERNAME", "");
                    // Sends the plan id and the stored username with a "bearer " token header. The
                    // reply goes to SubscriptionCallback, which dismisses the progress shown
                    // above.
                    AddonListAdapter.apiService.getAddVASDataBundlePostPaidUrl("bearer " + token,
                            "application/x-www-form-urlencoded", "YOUR_CLIENT_ID", AppUtils.subscribeIdKey,
                            String.valueOf(planId), username, "SCP").enqueue(new SubscriptionCallback(owner));
                } else {
                    AppUtils.showMessageDialog(AddonListAdapter.activity,"No Internet",AddonListAdapter.activity.getString(R.string.network_error_msg_english));
                }
            }
        });
        AddonListAdapter.AddonViewHolder.imageHelper.cancelButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v)
            {
                AddonListAdapter.AddonViewHolder.imageHelper.dismiss();

                if (AppUtils.isNetworkAvailable(AddonListAdapter.context))
                {
                    AddonListAdapter.addonDialogHelper.showProgress(AddonListAdapter.activity.getString(R.string.wait_msg_english));
                    int planId = plan.id;
                    String token = PrefsUtils.getString(AddonListAdapter.context, "ACCESS_TOKEN", "");
                    PrefsUtils.getString(AddonListAdapter.context, "CLIENT_USERNAME", "");
                    String.valueOf(planId);
                    // Starts a payment for this plan using the account and contact numbers held
                    // statically in AppUtils; AddonsResponseCallback handles the reply.
                    AddonListAdapter.apiService.PaymentInitUrl("bearer " + token, "YOUR_CLIENT_ID",
                            AppUtils.paymentAccountNo, AppUtils.paymentContactNo, AppUtils.subscribeIdKey, "VDB", "",
                            String.valueOf(planId), "SLTPRE", "Omni", "", "").enqueue(new AddonsResponseCallback(owner));
                }
                else
                {
                    AppUtils.showMessageDialog(AddonListAdapter.activity,"No Internet",AddonListAdapter.activity.getString(R.string.network_error_msg_english));
                }
            }
        });
        AddonListAdapter.AddonViewHolder.imageHelper.addonButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Only closes the dialog; nothing is sent.
                AddonListAdapter.AddonViewHolder.imageHelper.dismiss();
            }
        });
    }
}
