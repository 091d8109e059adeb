package app.listeners;

import app.api.StatusResponse;
import app.common.LogUtils;
import app.model.AppConfig;
import app.util.AppUtils;
import com.fenvirio.selfcare.FreedomPackage;
import com.fenvirio.selfcare.R;
import j.d_2;
import j.f_2;
import j.z;

/**
 * Shows the result of a freedom package request in the screen's shared messageDialog.
 */
public class FreedomPackageResponseCallback implements f_2<StatusResponse> {
    public final FreedomPackage freedomPackageScreen;

    public FreedomPackageResponseCallback(FreedomPackage fp){
        freedomPackageScreen = fp;
    }

    @Override
    public void b(d_2<StatusResponse> call, z<StatusResponse> response) {
        if (response.b()) {
            String message = "Acme App ExGBActivity onSuccessResponse " + response;
            try {
                StatusResponse body = response.b;
                // isSuccess arrives as text. Only "true", in any letter case, counts as success;
                // any other value, including null, takes the error branch.
                boolean parseBoolean = Boolean.parseBoolean(body.isSuccess);
                if (parseBoolean) {
                    if (parseBoolean) {
                        // Both outcomes show a non-cancelable dialog with one Ok button and the
                        // server's errorShow text. The value 8 is View.GONE, which hides the
                        // cancel button.
                        FreedomPackage.messageDialog.okButton.setText("Ok");
                        FreedomPackage.messageDialog.cancelButton.setVisibility(8);
                        FreedomPackage.messageDialog.dialog.setCancelable(false);
                        FreedomPackage.messageDialog.show("Success", body.errorShow);
                        FreedomPackage.messageDialog.okButton.setOnClickListener(new FreedomPackageSuccessOkListener(freedomPackageScreen));
                        FreedomPackage.messageDialog.cancelButton.setOnClickListener(new FreedomPackageSuccessCancelListener(freedomPackageScreen));
                    }
                } else {
                    FreedomPackage.messageDialog.okButton.setText("Ok");
                    FreedomPackage.messageDialog.cancelButton.setVisibility(8);
                    FreedomPackage.messageDialog.dialog.setCancelable(false);
                    FreedomPackage.messageDialog.show("Error", body.errorShow);
                    FreedomPackage.messageDialog.okButton.setOnClickListener(new FreedomPackageErrorOkListener(freedomPackageScreen));
                    FreedomPackage.messageDialog.cancelButton.setOnClickListener(new FreedomPackageErrorCancelListener(freedomPackageScreen));
                }
            } catch (Exception e) {
                LogUtils.logException("Acme App BroadbandSummaryActivity Exception :", e);
            }
        } else if (response.a() != 401) {
            String message = AppConfig.timeoutMessage = freedomPackageScreen.getString(R.string.timeout_english_1);
            AppUtils.showMessageDialog(freedomPackageScreen, "ERROR", message);
        } else {
            // Session expired
            response.a();
            AppUtils.handleSessionExpired(freedomPackageScreen.getApplicationContext(), freedomPackageScreen);
        }
    }

    @Override
    public void a(d_2<StatusResponse> call, Throwable t) {
        LogUtils.logFailure("Acme App BroadbandSummaryActivity onFailure :", t, call);
    }
}
