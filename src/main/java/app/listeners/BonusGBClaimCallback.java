/*
 * Handles the server reply to a bonus claim request and reports the outcome through the alert
 * helper held statically on BonusGBActivity. For an HTTP success, isSuccess text that parses as
 * true, together with a bundle status of "SUCCESS", shows a success dialog, and a false flag shows
 * the server's errorShow text. A true flag with any other status shows nothing. Non-2xx replies
 * either sign the user out on 401 or show the stored timeout message, and network failures are
 * only logged.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.BonusGBActivity;
import com.fenvirio.selfcare.R;

import app.api.MessageResponse;
import app.common.LogUtils;
import app.model.AppConfig;
import app.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BonusGBClaimCallback implements Callback<MessageResponse> {

    public final BonusGBActivity activity;

    public BonusGBClaimCallback(BonusGBActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {
        if (response.isSuccessful()) {
            String message = "Contoso App ExGBActivity onSuccessResponse " + response;
            try {

                String status = response.body().isSuccess;
                // Boolean.parseBoolean is true only for "true" in any letter case; null or any
                // other text counts as false and leads to the error branch.
                if (Boolean.parseBoolean(status)) {

                    // A null status makes equals throw, and that exception is caught below, so no
                    // dialog appears.
                    if (response.body().dataBundle.status.equals("SUCCESS")) {

                        // The dialog is set up as a single, non-cancelable Ok button before it is
                        // shown, so the user can leave it only through the positive button.
                        BonusGBActivity.alertHelper.positiveButton.setText("Ok");
                        BonusGBActivity.alertHelper.negativeButton.setVisibility(View.GONE);
                        BonusGBActivity.alertHelper.dialog.setCancelable(false);
                        BonusGBActivity.alertHelper.showMessage("Success", response.body().dataBundle.message);

                        // Listeners are attached after showMessage; the negative button is hidden
                        // but still gets a listener.
                        BonusGBActivity.alertHelper.positiveButton.setOnClickListener(new BonusGBSuccessOkListener(activity));
                        BonusGBActivity.alertHelper.negativeButton.setOnClickListener(new BonusGBClickListener(activity));
                    }
                } else {
                    BonusGBActivity.alertHelper.positiveButton.setText("Ok");
                    BonusGBActivity.alertHelper.negativeButton.setVisibility(View.GONE);
                    BonusGBActivity.alertHelper.dialog.setCancelable(false);
                    BonusGBActivity.alertHelper.showMessage("Error", response.body().errorShow);

                    BonusGBActivity.alertHelper.positiveButton.setOnClickListener(new BonusGBCloseListener(activity));
                    BonusGBActivity.alertHelper.negativeButton.setOnClickListener(new BonusGBDismissListener(activity));
                }
            } catch (Exception exception) {
                // Any exception here, such as a null body or a missing dataBundle, is logged and
                // the user sees no dialog.
                LogUtils.logException("Contoso App BroadbandSummaryActivity Exception :", exception);
            }
        } else {
            // A 401 is treated as a lost session, so the user is signed out and redirected instead
            // of being shown an error.
            if (response.code() == 401) {
                response.code();
                AppUtils.signOutAndRedirect(activity.getApplicationContext(), activity);
            } else {
                // The timeout text is kept in the shared AppConfig field before it is shown, so
                // other code reading that field sees it.
                AppConfig.notificationProductDetailKey = activity.getString(R.string.timeout_english_1);
                AppUtils.showMessageDialog(activity, "ERROR", AppConfig.notificationProductDetailKey);
            }

        }
    }

    @Override
    public void onFailure(Call<MessageResponse> call, Throwable throwable) {
        // Network failures are logged only; no dialog or retry happens here.
        LogUtils.logFailure("Contoso App BroadbandSummaryActivity onFailure :", throwable, call);
    }
}
