/*
 * Reports the outcome of a gift data request through the static GiftDataListActivity.navHelper
 * dialog. When isSuccess parses as true and dataBundle.status is SUCCESS, it names the receivers
 * in a success dialog. A true isSuccess with any other status shows the timeout message, and a
 * false one shows the server's errorShow text. A 401 signs the user out, while other HTTP errors
 * and failures show the timeout message.
 */
package app.listeners;

import android.view.View;
import app.api.StatusResponse;
import app.common.LogUtils;
import app.model.AppConfig;
import app.util.AppUtils;
import com.fenvirio.selfcare.GiftDataListActivity;
import com.fenvirio.selfcare.R;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GiftDataResponseCallback implements Callback<StatusResponse> {
    public final GiftDataListActivity giftDataScreen;

    public GiftDataResponseCallback(GiftDataListActivity gdl){
        giftDataScreen = gdl;
    }

    @Override
    public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
        if (response.isSuccessful()) {
            String message = "Acme App ExGBActivity onSuccessResponse " + response;
            try {
                // A null body, or a null dataBundle once isSuccess is true, throws inside the try
                // block and is only logged.
                StatusResponse body = response.body();
                // parseBoolean is true only for the text true in any letter case; null counts as
                // false and leads to the error dialog.
                if (Boolean.parseBoolean(body.isSuccess)) {
                    // The success dialog appears only when dataBundle.status is exactly "SUCCESS".
                    // Any other status shows the generic error dialog.
                    if ("SUCCESS".equals(body.dataBundle.status)) {
                        GiftDataListActivity.navHelper.okButton.setText("Ok");
                        GiftDataListActivity.navHelper.cancelButton.setVisibility(View.GONE);
                        // Non-cancelable with the cancel button hidden, so only OK closes it.
                        GiftDataListActivity.navHelper.dialog.setCancelable(false);
                        // The message joins the screen's receiverName and the static
                        // AppUtils.giftRecipientName with an ampersand between them.
                        GiftDataListActivity.navHelper.show("Success",
                                "You are successfully gifted data to " + giftDataScreen.receiverName + " & " + AppUtils.giftRecipientName);
                        GiftDataListActivity.navHelper.okButton.setOnClickListener(new GiftDataSuccessOkListener(giftDataScreen));
                        GiftDataListActivity.navHelper.cancelButton.setOnClickListener(new GiftDataSuccessCancelListener(giftDataScreen));
                    } else {
                        // A null status also lands here, because "SUCCESS".equals(null) is false;
                        // this shows the timeout text instead of errorShow.
                        AppUtils.showMessageDialog(giftDataScreen, "ERROR", giftDataScreen.getString(R.string.timeout_english_1));
                    }
                } else {
                    GiftDataListActivity.navHelper.okButton.setText("Ok");
                    GiftDataListActivity.navHelper.cancelButton.setVisibility(View.GONE);
                    GiftDataListActivity.navHelper.dialog.setCancelable(false);
                    // A false isSuccess shows the server's errorShow text, with separate error OK
                    // and cancel listeners.
                    GiftDataListActivity.navHelper.show("Error", body.errorShow);
                    GiftDataListActivity.navHelper.okButton.setOnClickListener(new GiftDataErrorOkListener(giftDataScreen));
                    GiftDataListActivity.navHelper.cancelButton.setOnClickListener(new GiftDataErrorCancelListener(giftDataScreen));
                }
            } catch (Exception e) {
                LogUtils.logException("Acme App BroadbandSummaryActivity Exception :", e);
            }
        } else if (response.code() != 401) {
            // Stores the timeout text in AppConfig.notificationProductDetailKey before showing it.
            String message = AppConfig.notificationProductDetailKey = giftDataScreen.getString(R.string.timeout_english_1);
            AppUtils.showMessageDialog(giftDataScreen, "ERROR", message);
        } else {
            // Session expired
            response.code();
            // A 401 signs out with the application context instead of showing an error.
            AppUtils.signOutAndRedirect(giftDataScreen.getApplicationContext(), giftDataScreen);
        }
    }

    @Override
    public void onFailure(Call<StatusResponse> call, Throwable t) {
        // A failure only logs and shows the timeout dialog; no view state changes.
        LogUtils.logFailure("Acme App BroadbandSummaryActivity onFailure :", t, call);
        AppUtils.showMessageDialog(giftDataScreen, "ERROR", giftDataScreen.getString(R.string.timeout_english_1));
    }
}
