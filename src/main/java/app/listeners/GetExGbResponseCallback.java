/*
 * Receives the result of the extra-data page request for GetExGBActivity. The shared details
 * progress dialog is dismissed first on every path. A successful body is read as a string and
 * rendered in the activity's web view in place of the loading and no-fault layouts. A 401 signs
 * the user out, and other HTTP errors or transport failures show the timeout text.
 */
package app.listeners;

import android.view.View;

import app.model.AppConfig;
import app.util.AppUtils;
import com.fenvirio.selfcare.GetExGBActivity;
import com.fenvirio.selfcare.R;
import app.common.LogUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import okhttp3.ResponseBody;

/**
 * Loads the returned HTML into the web view. A 401 from response.code() signs out, and any other code
 * shows the timeout text.
 */
public class GetExGbResponseCallback implements Callback<ResponseBody> {
  public final GetExGBActivity activity;

  public GetExGbResponseCallback(GetExGBActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
    GetExGBActivity.detailsHelper.dismissDialog();
    if (response.isSuccessful()) {
      String successMessage = "Sample Portal GetExGBActivity CallServicePrePaid onSuccessResponse " + response;
      try {
        // The body is read later with string(), which consumes it and can throw; a null body also
        // throws there, and both cases fall into the catch below.
        ResponseBody body = response.body();
        String resourceMessage = "Sample Portal GetExGBActivity CallServicePrePaid resource " + String.valueOf(response.body());
        // The loading and no-fault panels are hidden before the web view is shown, so only the
        // page stays visible.
        activity.loadingLayout.setVisibility(View.GONE);
        activity.noFaultLayout.setVisibility(View.GONE);
        activity.webViewPayment.setVisibility(View.VISIBLE);
        activity.wv_payment.getSettings().setBuiltInZoomControls(true);
        // Show the returned top-up page in the web view
        activity.wv_payment.loadDataWithBaseURL("https://billpay.sample-portal.example/bbtopup/", body.string(), "text/html", "UTF-8", null);
      } catch (Exception e) {
        // Errors here are only logged, so no dialog appears when the body cannot be read.
        LogUtils.logException("Sample Portal GetExGBActivity CallServicePrePaid  Exception :", e);
      }
    } else if (response.code() != 401) {
      AppConfig.notificationProductDetailKey = activity.getString(R.string.timeout_english_1);
      AppUtils.showMessageDialog(activity, "ERROR", AppConfig.notificationProductDetailKey);
    } else {
      response.code();
      AppUtils.signOutAndRedirect(activity.getApplicationContext(), activity);
    }
  }

  @Override
  public void onFailure(Call<ResponseBody> call, Throwable t) {
    GetExGBActivity.detailsHelper.dismissDialog();
    StringBuilder errorMessage = new StringBuilder();
    errorMessage.append("Sample Portal GetExGBActivity onFailure :");
    errorMessage.append(t);
    call.cancel();
    AppUtils.showMessageDialog(activity, "ERROR", activity.getString(R.string.timeout_english_1));
  }

}
