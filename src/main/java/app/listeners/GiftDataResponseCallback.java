package app.listeners;

import app.api.StatusResponse;
import app.common.LogUtils;
import app.model.AppConfig;
import app.util.AppUtils;
import com.fenvirio.selfcare.GiftDataListActivity;
import com.fenvirio.selfcare.R;
import j.d_2;
import j.f_2;
import j.z;

/**
 * Reports the result of a gift data request through the shared messageDialog.
 */
public class GiftDataResponseCallback implements f_2<StatusResponse> {
    public final GiftDataListActivity giftDataScreen;

    public GiftDataResponseCallback(GiftDataListActivity gdl){
        giftDataScreen = gdl;
    }

    @Override
    public void b(d_2<StatusResponse> call, z<StatusResponse> response) {
        if (response.b()) {
            String message = "Acme App ExGBActivity onSuccessResponse " + response;
            try {
                StatusResponse body = response.b;
                if (Boolean.parseBoolean(body.isSuccess)) {
                    // The success dialog appears only when dataBundle.status is exactly "SUCCESS".
                    // Any other status shows no dialog, and a null status throws into the catch.
                    if (body.dataBundle.status.equals("SUCCESS")) {
                        GiftDataListActivity.messageDialog.okButton.setText("Ok");
                        GiftDataListActivity.messageDialog.cancelButton.setVisibility(8);
                        GiftDataListActivity.messageDialog.dialog.setCancelable(false);
                        GiftDataListActivity.messageDialog.show("Success",
                                "You are successfully gifted data to " + giftDataScreen.recipientNumber + " & " + AppUtils.giftRecipientName);
                        GiftDataListActivity.messageDialog.okButton.setOnClickListener(new GiftDataSuccessOkListener(giftDataScreen));
                        GiftDataListActivity.messageDialog.cancelButton.setOnClickListener(new GiftDataSuccessCancelListener(giftDataScreen));
                    }
                } else {
                    GiftDataListActivity.messageDialog.okButton.setText("Ok");
                    GiftDataListActivity.messageDialog.cancelButton.setVisibility(8);
                    GiftDataListActivity.messageDialog.dialog.setCancelable(false);
                    GiftDataListActivity.messageDialog.show("Error", body.errorShow);
                    GiftDataListActivity.messageDialog.okButton.setOnClickListener(new GiftDataErrorOkListener(giftDataScreen));
                    GiftDataListActivity.messageDialog.cancelButton.setOnClickListener(new GiftDataErrorCancelListener(giftDataScreen));
                }
            } catch (Exception e) {
                LogUtils.logException("Acme App BroadbandSummaryActivity Exception :", e);
            }
        } else if (response.a() != 401) {
            String message = AppConfig.timeoutMessage = giftDataScreen.getString(R.string.timeout_english_1);
            AppUtils.showMessageDialog(giftDataScreen, "ERROR", message);
        } else {
            // Session expired
            response.a();
            AppUtils.handleSessionExpired(giftDataScreen.getApplicationContext(), giftDataScreen);
        }
    }

    @Override
    public void a(d_2<StatusResponse> call, Throwable t) {
        LogUtils.logFailure("Acme App BroadbandSummaryActivity onFailure :", t, call);
    }
}
