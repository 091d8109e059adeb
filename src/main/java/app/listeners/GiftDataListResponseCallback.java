package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.GiftDataListActivity;
import com.fenvirio.selfcare.R;

import app.model.AppConfig;
import app.util.AppUtils;
import app.common.LogUtils;
import j.d_2;
import j.f_2;
import j.z;
import okhttp3.ResponseBody;

/**
 * Loads the HTML page returned by the server into the payment web view.
 */
public class  GiftDataListResponseCallback implements f_2<ResponseBody> {

    public final GiftDataListActivity activity;

    public GiftDataListResponseCallback(GiftDataListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(d_2<ResponseBody> call, z<ResponseBody> response) {
        // Both callbacks dismiss the shared eventHelper first, so it clears on every outcome.
        GiftDataListActivity.eventHelper.dismiss();
        if (response.b()) {

            String message = "Contoso App GiftDataListActivity CallServicePrePaid onSuccessResponse " + response;
            try {
                String resource = "Contoso App GiftDataListActivity CallServicePrePaid resource " + response.b;

                // The placeholder layouts are hidden and the web view shown before the page loads.
                activity.noFaultLayout.setVisibility(View.GONE);
                activity.loadingLayout.setVisibility(View.GONE);
                activity.webViewLayout.setVisibility(View.VISIBLE);

                activity.paymentWebView.getSettings().setBuiltInZoomControls(true);
                // The base URL lets relative links in the returned HTML resolve against the top-up
                // site. string() consumes the body, so it can be read only once.
                activity.paymentWebView.loadDataWithBaseURL("https://billpay.contoso.example/bbtopup/", response.b.string(), "text/html", "UTF-8", null);


            } catch (Exception exception) {
                LogUtils.logException("Contoso App GiftDataListActivity CallServicePrePaid  Exception :", exception);
            }
        } else {
            // A 401 signs the user out. Other statuses show the timeout message.
            if (response.a() == 401) {
                response.a();
                AppUtils.signOutAndRedirect(activity.getApplicationContext(), activity);
            } else {
                AppConfig.notificationProductDetailKey = activity.getString(R.string.timeout_english_1);
                AppUtils.showMessageDialog(activity, "ERROR", AppConfig.notificationProductDetailKey);
            }
        }
    }

    @Override
    public void a(d_2<ResponseBody> call, Throwable throwable) {
        GiftDataListActivity.eventHelper.dismiss();
        String message = "Contoso App GiftDataListActivity onFailure :" + throwable;
        // On failure the call is cancelled and no message is shown to the user.
        call.cancel();
    }
}
