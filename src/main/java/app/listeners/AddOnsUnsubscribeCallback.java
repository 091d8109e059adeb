/*
 * Turns the reply to an add-on unsubscribe request into dialogs on AddOnsActivity, using its
 * static progress and alert helpers. Both callbacks first dismiss the progress dialog. A
 * successful HTTP reply picks a success or error alert from the body, and each alert gets its own
 * Ok and close listeners. Other codes show a timeout message, and 401 signs the user out.
 */
package app.listeners;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;

import app.api.StatusResponse;
import app.common.LogUtils;
import app.model.AppConfig;
import app.util.AppUtils;
import com.fenvirio.selfcare.AddOnsActivity;
import com.fenvirio.selfcare.R;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddOnsUnsubscribeCallback implements Callback<StatusResponse> {
    public final AddOnsActivity activity;

    public AddOnsUnsubscribeCallback(AddOnsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<StatusResponse> call, Throwable e) {
        AddOnsActivity.progressHelper.dismiss();
        String errorMessage = "Nova Selfcare BroadbandSummaryActivity onFailure :" + e;
        Log.e("AddOnsUnsubscribeCallback", errorMessage, e);
        AppUtils.showMessageDialog(activity, "ERROR", activity.getString(R.string.timeout_english_1));
        call.cancel();
    }

    @Override
    public void onResponse(Call<StatusResponse> call, Response<StatusResponse> rawResponse) {
        AddOnsActivity.progressHelper.dismiss();
        if (rawResponse.isSuccessful()) {
            String successMessage = "Nova Selfcare ExGBActivity onSuccessResponse " + rawResponse;
            try {
                StatusResponse response = rawResponse.body();
                // isSuccess is text, so only a case-insensitive "true" counts; any other value,
                // null included, takes the error branch.
                if (Boolean.parseBoolean(response.isSuccess)) {
                    // Any status other than SUCCESS opens no dialog.
                    if (response.dataBundle.status.equals("SUCCESS")) {
                        SpannableString boldText = new SpannableString("base bundle");
                        boldText.setSpan(new StyleSpan(Typeface.BOLD), 0, boldText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // The shared alert is reset on each use: single Ok button, close hidden,
                        // not cancelable, so the user must press Ok.
                        AddOnsActivity.alertHelper.positiveButton.setText("Ok");
                        AddOnsActivity.alertHelper.closeButton.setVisibility(View.GONE);
                        AddOnsActivity.alertHelper.dialog.setCancelable(false);
                        AddOnsActivity.alertHelper.show("Success",
                                "You\u2019ve been successfully unsubscribed from " + activity.addonLabel
                                + " data add-on.\nYour data will be deducted from your " + boldText
                                + ".\nThank you for being with NovaTel.");
                        // Listeners are set after show and replace those from any earlier use of
                        // the alert; the Ok listener also finishes the activity.
                        AddOnsActivity.alertHelper.positiveButton.setOnClickListener(new AddOnsSuccessOkListener(activity));
                        AddOnsActivity.alertHelper.closeButton.setOnClickListener(new AddOnsSuccessCloseListener(activity));
                    }
                } else {
                    AddOnsActivity.alertHelper.positiveButton.setText("Ok");
                    AddOnsActivity.alertHelper.closeButton.setVisibility(View.GONE);
                    AddOnsActivity.alertHelper.dialog.setCancelable(false);
                    AddOnsActivity.alertHelper.show("Error", response.errorShow);
                    AddOnsActivity.alertHelper.positiveButton.setOnClickListener(new AddOnsErrorOkListener(activity));
                    AddOnsActivity.alertHelper.closeButton.setOnClickListener(new AddOnsErrorCloseListener(activity));
                }
            } catch (Exception e) {
                // Exceptions while reading the body, such as a null body or dataBundle, are only
                // logged and no dialog opens.
                LogUtils.logError("Nova Selfcare BroadbandSummaryActivity Exception :", e);
            }
        } else if (rawResponse.code() != 401) {
            // The timeout text is also left in the shared AppConfig field after the dialog is
            // shown.
            AppConfig.notificationProductDetailKey = activity.getString(R.string.timeout_english_1);
            AppUtils.showMessageDialog(activity, "ERROR", AppConfig.notificationProductDetailKey);
        } else {
            rawResponse.code();
            // On 401 the user is signed out and redirected from this activity.
            AppUtils.signOutAndRedirect(activity.getApplicationContext(), activity);
        }
    }
}
