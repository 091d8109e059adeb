/*
 * Handles the Retrofit result of a contact-details update on the UpdateContact screen, and
 * dismisses the shared static loaderOne dialog on every path. A successful HTTP response is read
 * as a StatusResponse. When isSuccess is true and the status is SUCCESS, the profile config is
 * reloaded and a one-button success dialog is shown. When isSuccess is false, the server's
 * errorShow text appears in the same static dialog helper. Other HTTP statuses show the timeout
 * message, and 401 signs the user out.
 */
package app.listeners;

import android.view.View;

import app.api.StatusResponse;
import app.model.AppConfig;
import app.util.AppUtils;
import app.common.LogUtils;
import com.fenvirio.selfcare.R;
import com.fenvirio.selfcare.UpdateContact;

public class UpdateContactCallback implements retrofit2.Callback<StatusResponse> {

    private final UpdateContact contact;

    public UpdateContactCallback(UpdateContact contact) {
        this.contact = contact;
    }

    /**
     * On failure the loader is closed, the call is cancelled and the timeout message is shown to
     * the user.
     */
    @Override
    public void onFailure(retrofit2.Call<StatusResponse> call, Throwable t) {
        UpdateContact.loaderOne.dismiss();
        String failure = "Telco Selfcare BroadbandSummaryActivity onFailure :" + t;
        call.cancel();
        AppUtils.showMessageDialog(contact, "ERROR", contact.getString(R.string.timeout_english_1));
    }

    @Override
    public void onResponse(retrofit2.Call<StatusResponse> call, retrofit2.Response<StatusResponse> response) {
        // The loader is dismissed before any branch, so it is closed whichever outcome follows.
        UpdateContact.loaderOne.dismiss();
        if (response.isSuccessful()) {

            UpdateContact c = contact;
            String succs = "Telco Selfcare ExGBActivity onSuccessResponse " + response;

            c.loginType.equals("MOBILE");

            c.loginType.equals("EMAIL");

                try {

                    StatusResponse statusResponse = response.body();

                    // isSuccess arrives as a string. Boolean.parseBoolean treats only "true", in
                    // any letter case, as true, so null or any other text takes the error branch.
                    if (Boolean.parseBoolean(statusResponse.isSuccess)) {

                        // If isSuccess is true but the status is anything other than SUCCESS, no
                        // dialog is shown.
                        if (statusResponse.dataBundle.status.equals("SUCCESS")) {
                            // The profile config is reloaded before the success dialog appears,
                            // with the activity passed as both arguments.
                            AppUtils.loadProfileConfig(c, c);

                            UpdateContact.dialogHelper.positiveButton.setText("Ok");
                            // The negative button is hidden and the dialog made non-cancelable, so
                            // the Ok button is what closes it.
                            UpdateContact.dialogHelper.negativeButton.setVisibility(View.GONE);
                            UpdateContact.dialogHelper.dialog.setCancelable(false);
                            UpdateContact.dialogHelper.showMessage("Success", "You have successfully update your details");

                            UpdateContact.dialogHelper.positiveButton.setOnClickListener(new UpdateContactCloseClickListener(c));

                            UpdateContact.dialogHelper.negativeButton.setOnClickListener(new ContactUpdateSkipClickListener(c));

                        }
                    } else {

                        UpdateContact.dialogHelper.positiveButton.setText("Ok");
                        UpdateContact.dialogHelper.negativeButton.setVisibility(View.GONE);
                        UpdateContact.dialogHelper.dialog.setCancelable(false);
                        // The dialog message is the errorShow text exactly as the server returned
                        // it.
                        UpdateContact.dialogHelper.showMessage("Error", statusResponse.errorShow);

                        UpdateContact.dialogHelper.positiveButton.setOnClickListener(new UpdateContactErrorOkClickListener(c));

                        UpdateContact.dialogHelper.negativeButton.setOnClickListener(new UpdateContactClickListener(c));
                    }

                } catch (Exception e) {
                    // Any exception while reading the body, such as a null dataBundle, is logged
                    // and the timeout message is shown.
                    LogUtils.logException("Telco Selfcare BroadbandSummaryActivity Exception :", e);
                    AppUtils.showMessageDialog(contact, "ERROR", contact.getString(R.string.timeout_english_1));
                }
        } else {
            int statusCode = response.code();
            // Any status other than 401 shows the timeout message and also stores it in
            // AppConfig.notificationProductDetailKey.
            if (statusCode != 401) {
                String errorMessage = contact.getString(R.string.timeout_english_1);
                AppConfig.notificationProductDetailKey = errorMessage;
                AppUtils.showMessageDialog(contact, "ERROR", errorMessage);
            } else {
                response.code();
                // A 401 Unauthorized response signs the user out and redirects instead of showing
                // an error dialog.
                AppUtils.signOutAndRedirect(contact.getApplicationContext(), contact);
            }
        }
    }
}
