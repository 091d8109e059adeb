/*
 * Retrofit callback for BillHistoryActivity's bill history request. Every outcome first hides the
 * activity's loadingLayout. A good reply turns each bill item into a ContactInfo row and installs
 * a new BillHistoryAdapter on the static historyRecycler. Otherwise it shows an error dialog, or
 * signs the user out on a 401 reply. The callback keeps only the activity. The bill list and
 * adapter it writes live on that activity and on BillHistoryActivity's static fields, so
 * historyRecycler must already be set when the reply arrives.
 */
package app.listeners;

import androidx.recyclerview.widget.DefaultItemAnimator;
import android.view.View;

import app.adapter.BillHistoryAdapter;
import app.api.BillHistoryResponse;
import app.model.ContactInfo;
import app.model.AppConfig;
import app.util.AppUtils;
import app.common.LogUtils;
import com.fenvirio.selfcare.BillHistoryActivity;
import com.fenvirio.selfcare.R;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

public class BillHistoryResponseCallback implements Callback<BillHistoryResponse> {
    public final BillHistoryActivity activity;

    public BillHistoryResponseCallback(BillHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<BillHistoryResponse> call, Throwable t) {
        // A network or conversion failure means no HTTP reply came back, so only the spinner is
        // hidden and the generic timeout dialog shown; noFaultLayout is left as it was.
        LogUtils.logFailure("Example App BroadbandSummaryActivity onFailure :", t, call);
        activity.loadingLayout.setVisibility(View.GONE);
        AppUtils.showMessageDialog(activity, "ERROR", activity.getString(R.string.timeout_english_1));
    }

    @Override
    public void onResponse(Call<BillHistoryResponse> call, Response<BillHistoryResponse> response) {
        activity.loadingLayout.setVisibility(View.GONE);
        // noFaultLayout is shown for every HTTP reply before the status is checked, so it stays
        // visible even when an error dialog follows.
        activity.noFaultLayout.setVisibility(View.VISIBLE);
        if (response.isSuccessful()) {
            String logMessage = "Example App ExGBActivity onSuccessResponse " + response;

            try {
                // A null body makes the next line throw, and that lands in the catch below.
                BillHistoryResponse data = response.body();
                List<BillHistoryResponse.BillHistoryData.BillHistoryItem> items = data.dataBundle.listofBillHistoryDetail;

                // bills is rebuilt on every reply. A null item list throws inside the loop; the
                // exception is logged, the timeout message shown and the adapter not replaced.
                activity.bills = new ArrayList<>();
                for (BillHistoryResponse.BillHistoryData.BillHistoryItem item : items) {
                    ContactInfo info = new ContactInfo();
                    // The bill fields go into ContactInfo's generic slots: month in code, bill
                    // value in name, payments in type, outstanding in value and e-bill
                    // availability in label. Any reader of these rows has to use the same mapping.
                    info.code = item.billMonth;
                    info.name = item.billValue;
                    info.type = item.payments;
                    info.value = item.outstanding;
                    info.label = item.eBillAvailability;
                    activity.bills.add(info);
                }

                // The adapter is built anew rather than updated, and kept in the static
                // billAdapter, so it always points at the latest bills list.
                BillHistoryActivity.billAdapter = new BillHistoryAdapter(activity.bills, activity, activity);
                BillHistoryActivity.historyRecycler.setItemAnimator(new DefaultItemAnimator());
                BillHistoryActivity.historyRecycler.setAdapter(BillHistoryActivity.billAdapter);
            } catch (Exception e) {
                LogUtils.logException("Example App BroadbandSummaryActivity Exception :", e);
                AppUtils.showMessageDialog(activity, "ERROR", activity.getString(R.string.timeout_english_1));
            }
        } else {
            // When response.code() is 401 the user is signed out; any other value shows the timeout
            // message.
            if (response.code() != 401) {
                // The timeout text is saved in the shared AppConfig.notificationProductDetailKey
                // before it is shown, so that field is overwritten on every non-401 error status.
                AppConfig.notificationProductDetailKey = activity.getString(R.string.timeout_english_1);
                AppUtils.showMessageDialog(activity, "ERROR", AppConfig.notificationProductDetailKey);
            } else {
                response.code();
                AppUtils.signOutAndRedirect(activity.getApplicationContext(), activity);
            }
        }
    }
}
