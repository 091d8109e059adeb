/*
 * Shows the result of a freedom package request in the static FreedomPackage.requestHelper dialog.
 * A successful HTTP reply with isSuccess true shows a success dialog; any other body shows the
 * server's errorShow text in an error dialog. Each case wires its own OK and cancel listeners. A
 * 401 signs the user out, while other HTTP errors and failures show the timeout message.
 */
package app.listeners;

import android.view.View;
import app.api.StatusResponse;
import app.common.LogUtils;
import app.model.AppConfig;
import app.util.AppUtils;
import com.fenvirio.selfcare.FreedomPackage;
import com.fenvirio.selfcare.R;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FreedomPackageResponseCallback implements Callback<StatusResponse> {
    public final FreedomPackage freedomPackageScreen;

    public FreedomPackageResponseCallback(FreedomPackage fp){
        freedomPackageScreen = fp;
    }

    @Override
    public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
        if (response.isSuccessful()) {
            String message = "Acme App ExGBActivity onSuccessResponse " + response;
            try {
                StatusResponse body = response.body();
                // Boolean.parseBoolean is true only for the text true in any letter case, so a
                // null or any other value takes the error branch.
                boolean parseBoolean = Boolean.parseBoolean(body.isSuccess);
                if (parseBoolean) {
                    if (parseBoolean) {
                        FreedomPackage.requestHelper.okButton.setText("Ok");
                        FreedomPackage.requestHelper.cancelButton.setVisibility(View.GONE);
                        // With the dialog non-cancelable and the cancel button hidden, OK is the
                        // only way to close it.
                        FreedomPackage.requestHelper.dialog.setCancelable(false);
                        FreedomPackage.requestHelper.show("Success", body.errorShow);
                        FreedomPackage.requestHelper.okButton.setOnClickListener(new FreedomPackageDismissListener(freedomPackageScreen));
                        FreedomPackage.requestHelper.cancelButton.setOnClickListener(new FreedomPackageNoOpListener(freedomPackageScreen));
                    }
                } else {
                    FreedomPackage.requestHelper.okButton.setText("Ok");
                    FreedomPackage.requestHelper.cancelButton.setVisibility(View.GONE);
                    FreedomPackage.requestHelper.dialog.setCancelable(false);
                    // The error dialog shows the body's errorShow text as the server sent it.
                    FreedomPackage.requestHelper.show("Error", body.errorShow);
                    FreedomPackage.requestHelper.okButton.setOnClickListener(new FreedomPackageErrorOkListener(freedomPackageScreen));
                    FreedomPackage.requestHelper.cancelButton.setOnClickListener(new FreedomPackageClickListener(freedomPackageScreen));
                }
            } catch (Exception e) {
                // A null body, or a failure while setting up the dialog, is only logged, and no
                // dialog appears.
                LogUtils.logException("Acme App BroadbandSummaryActivity Exception :", e);
            }
        } else if (response.code() != 401) {
            // Non-401 errors store the timeout text in AppConfig.notificationProductDetailKey and
            // show it in a dialog.
            String message = AppConfig.notificationProductDetailKey = freedomPackageScreen.getString(R.string.timeout_english_1);
            AppUtils.showMessageDialog(freedomPackageScreen, "ERROR", message);
        } else {
            // Session expired
            response.code();
            // A 401 signs out with the application context instead of showing an error.
            AppUtils.signOutAndRedirect(freedomPackageScreen.getApplicationContext(), freedomPackageScreen);
        }
    }

    @Override
    public void onFailure(Call<StatusResponse> call, Throwable t) {
        // A failure only logs and shows the timeout dialog; this callback touches no loading view.
        LogUtils.logFailure("Acme App BroadbandSummaryActivity onFailure :", t, call);
        AppUtils.showMessageDialog(freedomPackageScreen, "ERROR", freedomPackageScreen.getString(R.string.timeout_english_1));
    }
}
