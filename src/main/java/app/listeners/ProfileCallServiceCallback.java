/*
 * Fills the name and alternative contact fields on the profile screen from the contact lookup
 * reply. The static progress dialog is closed on both a reply and a failure. Fields change only
 * when isSuccess parses as true. A 401 signs the user out, other statuses show the timeout
 * message, and a network failure cancels the call without telling the user.
 */
package app.listeners;

import app.api.ContactResponse;
import app.common.LogUtils;
import app.model.AppConfig;
import app.util.AppUtils;
import com.fenvirio.selfcare.MyProfileActivity;
import com.fenvirio.selfcare.R;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileCallServiceCallback implements Callback<ContactResponse> {

    public final MyProfileActivity activity;

    public ProfileCallServiceCallback(MyProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ContactResponse> call, Response<ContactResponse> response) {
        MyProfileActivity.progressDialog.dismiss();
        if (response.isSuccessful()) {
            String message = "Contoso App CallServiceView onSuccessResponse " + response;
            try {
                // Any isSuccess text other than "true" in any letter case leaves the fields
                // unchanged and shows no message.
                if (Boolean.parseBoolean(response.body().isSuccess)) {
                    // Values are kept on the activity as well as shown: name goes to pendingInput
                    // and userNameInput, altrContact to pendingType and validateTypeInput.
                    activity.pendingInput = response.body().dataBundle.name;
                    activity.pendingType = response.body().dataBundle.altrContact;
                    activity.validateTypeInput.setText(activity.pendingType);
                    activity.userNameInput.setText(activity.pendingInput);
                }
            } catch (Exception exception) {
                // A null body or dataBundle throws here; it is logged and the fields keep their
                // earlier text.
                LogUtils.logException("Contoso App CallServiceView Exception :", exception);
            }
        } else {
            if (response.code() == 401) {
                response.code();
                AppUtils.signOutAndRedirect(activity.getApplicationContext(), activity);
            } else {
                AppConfig.notificationProductDetailKey = activity.getString(R.string.timeout_english_1);
                AppUtils.showMessageDialog(activity, "ERROR", AppConfig.notificationProductDetailKey);
            }
        }
    }

    @Override
    public void onFailure(Call<ContactResponse> call, Throwable throwable) {
        MyProfileActivity.progressDialog.dismiss();
        String message = "Contoso App CallServiceView onFailure :" + throwable;
        // No dialog is shown on a network failure, so the fields simply stay as they were.
        call.cancel();
    }
}
