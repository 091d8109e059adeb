/*
 * Shows the HTML page returned for the gift data list inside the screen's payment web view. The
 * static event dialog is dismissed first, both on a reply and on a failure. For a successful
 * reply, the no-fault and loading panels are hidden and the body is rendered. A 401 signs the user
 * out, and other statuses, read errors and network failures all show the timeout message dialog.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.GiftDataListActivity;
import com.fenvirio.selfcare.R;

import app.model.AppConfig;
import app.util.AppUtils;
import app.common.LogUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import okhttp3.ResponseBody;

public class  GiftDataListResponseCallback implements Callback<ResponseBody> {

    public final GiftDataListActivity activity;

    public GiftDataListResponseCallback(GiftDataListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // Dismissed before any branching, so the progress dialog never outlives the reply,
        // whatever its outcome.
        GiftDataListActivity.eventHelper.dismiss();
        if (response.isSuccessful()) {

            String message = "Contoso App GiftDataListActivity CallServicePrePaid onSuccessResponse " + response;
            try {
                String resource = "Contoso App GiftDataListActivity CallServicePrePaid resource " + response.body();

                // Visibility is switched before the body is read, so if reading throws, the error
                // dialog appears over an empty web view.
                activity.noFaultLayout.setVisibility(View.GONE);
                activity.loadingLayout.setVisibility(View.GONE);
                activity.webViewPayment.setVisibility(View.VISIBLE);

                activity.wv_payment.getSettings().setBuiltInZoomControls(true);
                // body().string() reads and closes the whole body, so it can be called only once;
                // the base URL lets relative links in the page resolve against that host.
                activity.wv_payment.loadDataWithBaseURL("https://billpay.contoso.example/bbtopup/", response.body().string(), "text/html", "UTF-8", null);


            } catch (Exception exception) {
                LogUtils.logException("Contoso App GiftDataListActivity CallServicePrePaid  Exception :", exception);
                // Unlike the other callbacks in this package, an exception here also tells the
                // user through the error dialog.
                AppUtils.showMessageDialog(activity, "ERROR", activity.getString(R.string.timeout_english_1));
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
    public void onFailure(Call<ResponseBody> call, Throwable throwable) {
        // Dismissed here too, so the progress dialog closes even when no reply arrives.
        GiftDataListActivity.eventHelper.dismiss();
        String message = "Contoso App GiftDataListActivity onFailure :" + throwable;
        // On failure the call is cancelled and the timeout message is shown to the user.
        call.cancel();
        AppUtils.showMessageDialog(activity, "ERROR", activity.getString(R.string.timeout_english_1));
    }
}
