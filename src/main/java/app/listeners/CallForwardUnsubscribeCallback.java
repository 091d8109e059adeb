/*
 * Handles the asynchronous reply to a call-forward unsubscribe request and turns it into dialogs
 * on the CallForwardUnsubscribe screen. It shares that screen's static progress and dialog
 * helpers. The progress dialog is dismissed first on every path, and then the reply decides which
 * listeners the dialog buttons get. On success OK finishes the screen through
 * CallForwardUnsubscribeOkClickListener; on a reported failure OK is wired to
 * UnsubscribeClickListener instead. Transport failures are logged and show the timeout text.
 */
package app.listeners;

import android.view.View;

import app.api.StatusResponse;
import app.model.AppConfig;
import app.util.AppUtils;
import com.fenvirio.selfcare.CallForwardUnsubscribe;
import com.fenvirio.selfcare.R;
import app.common.LogUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Turns the unsubscribe reply into a Success or Error dialog. A 401 from response.code() signs out,
 * and any other code shows the timeout text.
 */
public class CallForwardUnsubscribeCallback implements Callback<StatusResponse> {
  /**
   * The screen that receives the dialogs, also passed on to the button listeners wired below.
   */
  public final CallForwardUnsubscribe activity;

  public CallForwardUnsubscribeCallback(CallForwardUnsubscribe activity) {
    this.activity = activity;
  }

  @Override
  public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
    // Dismissed before any branch runs, so the spinner never stays over the result or error
    // dialog.
    CallForwardUnsubscribe.progressHelper.dismissDialog();
    if (response.isSuccessful()) {
      String successMessage = "Sample Portal ExGBActivity onSuccessResponse " + response;
      try {
        StatusResponse status = response.body();
        // isSuccess arrives as a string, and Boolean.parseBoolean gives true only for "true" in
        // any letter case, so null or any other text takes the error branch.
        boolean success = Boolean.parseBoolean(status.isSuccess);
        if (success) {
          // This is a single-button dialog: cancel is hidden and back or outside taps cannot
          // dismiss it, so OK is the only way out.
          CallForwardUnsubscribe.navigationHelper.okButton.setText("Ok");
          CallForwardUnsubscribe.navigationHelper.cancelButton.setVisibility(View.GONE);
          CallForwardUnsubscribe.navigationHelper.dialog.setCancelable(false);
          CallForwardUnsubscribe.navigationHelper.showMessage("Success", status.errorShow);
          CallForwardUnsubscribe.navigationHelper.okButton.setOnClickListener(
              new CallForwardUnsubscribeOkClickListener(activity));
          CallForwardUnsubscribe.navigationHelper.cancelButton.setOnClickListener(
              new CallForwardDismissClickListener(activity));
        } else {
          CallForwardUnsubscribe.navigationHelper.okButton.setText("Ok");
          CallForwardUnsubscribe.navigationHelper.cancelButton.setVisibility(View.GONE);
          CallForwardUnsubscribe.navigationHelper.dialog.setCancelable(false);
          CallForwardUnsubscribe.navigationHelper.showMessage("Error", status.errorShow);
          CallForwardUnsubscribe.navigationHelper.okButton.setOnClickListener(
              new UnsubscribeClickListener(activity));
          CallForwardUnsubscribe.navigationHelper.cancelButton.setOnClickListener(
              new CallForwardCancelClickListener(activity));
        }
      } catch (Exception e) {
        // A failure such as a null status is logged and shows the timeout text.
        LogUtils.logException("Sample Portal BroadbandSummaryActivity Exception :", e);
        AppUtils.showMessageDialog(activity, "ERROR", activity.getString(R.string.timeout_english_1));
      }
    } else if (response.code() != 401) {
      // The timeout text is also left in the static AppConfig field, where later readers of that
      // field will find it.
      AppConfig.notificationProductDetailKey = activity.getString(R.string.timeout_english_1);
      AppUtils.showMessageDialog(activity, "ERROR", AppConfig.notificationProductDetailKey);
    } else {
      response.code();
      AppUtils.signOutAndRedirect(activity.getApplicationContext(), activity);
    }
  }

  @Override
  public void onFailure(Call<StatusResponse> call, Throwable t) {
    CallForwardUnsubscribe.progressHelper.dismissDialog();
    StringBuilder errorMessage = new StringBuilder();
    errorMessage.append("Sample Portal BroadbandSummaryActivity onFailure :");
    errorMessage.append(t);
    LogUtils.logFailure("Sample Portal BroadbandSummaryActivity onFailure :", t, call);
    AppUtils.showMessageDialog(activity, "ERROR", activity.getString(R.string.timeout_english_1));
    call.cancel();
  }

}
