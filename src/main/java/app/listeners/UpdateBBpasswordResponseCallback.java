/*
 * Retrofit callback for the broadband password update made from UpdateBBpassword. Both outcomes
 * first hide the static loaderOne if it exists. A failed call logs the throwable and shows the
 * timeout message. On an HTTP success, isSuccess true with dataBundle status SUCCESS reloads the
 * profile config and shows a non-cancellable Success dialog, while isSuccess false shows the
 * server's errorShow text in an Error dialog. A 401 signs the user out and redirects; any other
 * HTTP error shows the timeout message.
 */
package app.listeners;

import android.view.View;

import app.api.StatusResponse;
import app.common.LogUtils;
import app.model.AppConfig;
import app.util.AppUtils;
import com.fenvirio.selfcare.R;
import com.fenvirio.selfcare.UpdateBBpassword;

public class UpdateBBpasswordResponseCallback implements retrofit2.Callback<StatusResponse> {
    public final UpdateBBpassword activity;

    public UpdateBBpasswordResponseCallback(UpdateBBpassword updateBBpasswordRequest) {
        this.activity = updateBBpasswordRequest;
    }

    @Override
    public void onFailure(retrofit2.Call<StatusResponse> call, Throwable t) {
        if (UpdateBBpassword.loaderOne != null) {
            UpdateBBpassword.loaderOne.hide();
        }
        String failureMessage = "Acme Selfcare BroadbandSummaryActivity onFailure :" + t;
        android.util.Log.e("UpdateBBpassword", failureMessage, t);
        AppUtils.showMessageDialog(activity, "ERROR", activity.getString(R.string.timeout_english_1));
        call.cancel();
    }

    @Override
    public void onResponse(retrofit2.Call<StatusResponse> call, retrofit2.Response<StatusResponse> response) {
        if (UpdateBBpassword.loaderOne != null) {
            UpdateBBpassword.loaderOne.hide();
        }
        if (response.isSuccessful()) {
            String successMessage = "Acme Selfcare ExGBActivity onSuccessResponse " + response;
            try {
                StatusResponse body = response.body();
                // Boolean.parseBoolean is true only for the text true in any letter case, so a
                // missing or other value takes the error branch.
                if (Boolean.parseBoolean(body.isSuccess)) {
                    // When isSuccess is true but status is anything other than SUCCESS, no dialog
                    // is shown.
                    if (body.dataBundle.status.equals("SUCCESS")) {
                        AppUtils.loadProfileConfig(activity, activity);
                        UpdateBBpassword.dialogHelper.okButton.setText("Ok");
                        // The cancel button is hidden and the dialog made non-cancellable so OK is
                        // the only way out; its listener is attached just after showing.
                        UpdateBBpassword.dialogHelper.cancelButton.setVisibility(View.GONE);
                        UpdateBBpassword.dialogHelper.dialog.setCancelable(false);
                        UpdateBBpassword.dialogHelper.showMessage("Success", body.errorShow);
                        UpdateBBpassword.dialogHelper.okButton.setOnClickListener(new UpdateBBpasswordSuccessOkListener(activity));
                        UpdateBBpassword.dialogHelper.cancelButton.setOnClickListener(new UpdateBBpasswordNoopListener(activity));
                    }
                } else {
                    UpdateBBpassword.dialogHelper.okButton.setText("Ok");
                    UpdateBBpassword.dialogHelper.cancelButton.setVisibility(View.GONE);
                    UpdateBBpassword.dialogHelper.dialog.setCancelable(false);
                    UpdateBBpassword.dialogHelper.showMessage("Error", body.errorShow);
                    UpdateBBpassword.dialogHelper.okButton.setOnClickListener(new UpdateBbPasswordCloseClickListener(activity));
                    UpdateBBpassword.dialogHelper.cancelButton.setOnClickListener(new UpdateBbPasswordDialogClickListener(activity));
                }
            } catch (Exception e) {
                // Any exception while reading the body, such as a null dataBundle or status, is
                // logged and the timeout text is shown in an error dialog.
                LogUtils.logException("Acme Selfcare BroadbandSummaryActivity Exception :", e);
                AppUtils.showMessageDialog(activity, "ERROR", activity.getString(R.string.timeout_english_1));
            }
        } else {
            if (response.code() != 401) {
                // The message is stored in the shared static
                // AppConfig.notificationProductDetailKey before being displayed.
                AppConfig.notificationProductDetailKey = activity.getString(R.string.timeout_english_1);
                AppUtils.showMessageDialog(activity, "ERROR", AppConfig.notificationProductDetailKey);
            } else {
                response.code();
                // A 401 Unauthorized response ends the session through signOutAndRedirect instead
                // of showing an error dialog.
                AppUtils.signOutAndRedirect(activity.getApplicationContext(), activity);
            }
        }
    }
}
