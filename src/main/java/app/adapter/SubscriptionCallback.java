/*
 * Handles the reply to the postpaid add-on subscription request sent from
 * AddOnDialogClickListener. Each path first dismisses the progress shown on
 * AddonListAdapter.addonDialogHelper, then reports through the shared AddonListAdapter.addonHelper
 * dialog or through AppUtils.showMessageDialog. A reply whose isSuccess text parses as true and
 * whose bundle status is "SUCCESS" shows a confirmation whose OK button closes the screen. A false
 * isSuccess shows the server's errorShow text, a 401 signs the user out, and other failures show
 * the timeout message.
 */
package app.adapter;

import android.view.View;

import com.fenvirio.selfcare.R;

import java.util.HashSet;

import app.api.StatusResponse;
import app.model.AppConfig;
import app.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubscriptionCallback implements Callback<StatusResponse>
{
    public final AddonListAdapter owner;

    public SubscriptionCallback(AddonListAdapter adapter)
    {
        this.owner = adapter;
    }

    @Override
    public void onFailure(Call<StatusResponse> call, Throwable t)
    {
        AddonListAdapter.addonDialogHelper.dismissProgress();
        String msg = "SLT Selfcare BroadbandSummaryActivity onFailure :" + t;
        // Cancels the failed call before telling the user that the request timed out.
        call.cancel();
        AppUtils.showMessageDialog(AddonListAdapter.activity, "ERROR", AddonListAdapter.activity.getString(R.string.timeout_english_1));
    }

    @Override
    public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response)
    {
        AddonListAdapter.addonDialogHelper.dismissProgress();
        if (response.isSuccessful())
        {
            String msg = "SLT Selfcare ExGBActivity onSuccessResponse " + response;
            try
            {
                StatusResponse body = response.body();
                // parseBoolean is true only for "true" in any letter case; null or any other text
                // takes the error branch below.
                if (Boolean.parseBoolean(body.isSuccess))
                {
                    // Any other status shows no dialog. A null body or dataBundle throws here and
                    // ends in the catch below, which shows an error message.
                    if (body.dataBundle.status.equals("SUCCESS"))
                    {
                        AddonListAdapter.addonHelper.okButton.setText("Ok");
                        AddonListAdapter.addonHelper.cancelButton.setVisibility(View.GONE);
                        AddonListAdapter.addonHelper.dialog.setCancelable(false);
                        AddonListAdapter.addonHelper.showMessage("Success", "You are successfully subscribed.\nNow you can enjoy the service");
                        // OK closes the dialog and finishes the activity. The cancel button is
                        // hidden at this point, so its listener matters only if other code shows
                        // it again.
                        AddonListAdapter.addonHelper.okButton.setOnClickListener(new DismissClickListener(owner));
                        AddonListAdapter.addonHelper.cancelButton.setOnClickListener(new AlertCancelListener(owner));
                    }
                }
                else
                {
                    AddonListAdapter.addonHelper.okButton.setText("Ok");
                    AddonListAdapter.addonHelper.cancelButton.setVisibility(View.GONE);
                    AddonListAdapter.addonHelper.dialog.setCancelable(false);
                    // Shows the server-supplied errorShow text after the same relabelling as the
                    // success path.
                    AddonListAdapter.addonHelper.showMessage("Error", body.errorShow);
                    AddonListAdapter.addonHelper.okButton.setOnClickListener(new AlertDismissFinishListener(owner));
                    AddonListAdapter.addonHelper.cancelButton.setOnClickListener(new AlertDismissListener(owner));
                }
            }
            catch (Exception e)
            {
                String error = "SLT Selfcare BroadbandSummaryActivity Exception :" + e;
                AppUtils.showMessageDialog(AddonListAdapter.activity, "ERROR", AddonListAdapter.activity.getString(R.string.timeout_english_1));
            }
        }
        else if (response.code() == 401)
        {
            // session expired: sign out
            response.code();
            AppUtils.signOutAndRedirect(AddonListAdapter.activity.getApplicationContext(), AddonListAdapter.activity);
        }
        else {
            // The message is kept in the static AppConfig.notificationProductDetailKey, so it
            // stays there after the dialog is shown.
            AppConfig.notificationProductDetailKey = AddonListAdapter.activity.getString(R.string.timeout_english_1);
            AppUtils.showMessageDialog(AddonListAdapter.activity,"ERROR",AppConfig.notificationProductDetailKey);
        }
    }
}
