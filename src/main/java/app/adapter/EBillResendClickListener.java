/*
 * On click, sends a request to resend an e-bill if a network is available. It joins the two path
 * parts, reads the access token, account number and telephone number from preferences, shows a
 * wait dialog and enqueues the call. ResendCallback then closes that dialog and reports the
 * result. Without a network it shows a "No Internet" dialog instead and sends nothing.
 */
package app.adapter;

import android.app.Activity;
import android.view.View;

import app.util.AppUtils;
import storage.PrefsUtils;
import app.common.LogUtils;

import com.fenvirio.selfcare.R;

import java.util.Objects;

public class EBillResendClickListener implements View.OnClickListener {
        public final BillHistoryAdapter owner;
        public final String basePath;
        public final String subPath;

        public EBillResendClickListener(BillHistoryAdapter billHistoryAdapter, String basePath, String subPath) {
            this.owner = billHistoryAdapter;
            this.basePath = basePath;
            this.subPath = subPath;
        }

        @Override
        public void onClick(View view) {
            if (AppUtils.isNetworkAvailable(BillHistoryAdapter.appContext)) {
                BillHistoryAdapter adapter = this.owner;
                // Example: basePath "ebills" and subPath "inv1.pdf" give "ebills/inv1.pdf".
                String filePath =  basePath +"/"+ subPath;
                Objects.requireNonNull(adapter);
                String token = PrefsUtils.getString(BillHistoryAdapter.appContext, "ACCESS_TOKEN", "");
                // A missing account or telephone preference falls back to "NA" rather than
                // stopping the request, so the call is still sent with that value.
                String account = PrefsUtils.getString(BillHistoryAdapter.appContext, "SELECTED_SLT_ACCOUNT_NUMBER", "NA");
                String msisdn = PrefsUtils.getString(BillHistoryAdapter.appContext, "SELECTED_TELEPHONE_NUMBER", "NA");

                // The wait dialog goes up before the call is enqueued, and ResendCallback
                // dismisses it on both success and failure.
                BillHistoryAdapter.alertHelper.show(BillHistoryAdapter.activity.getString(R.string.wait_msg_english));
                BillHistoryAdapter.apiService.eBillResendRequest(LogUtils.concat("bearer ", token), "application/x-www-form-urlencoded", "YOUR_API_KEY", "", account, filePath, msisdn).enqueue(new ResendCallback(adapter));
                return;
            }
            Activity activity = BillHistoryAdapter.activity;
            AppUtils.showMessageDialog(activity, "No Internet", activity.getString(R.string.network_error_msg_english));
        }
    }
