/*
 * Handles the reply to the e-bill resend request enqueued by EBillResendClickListener, and every
 * outcome first dismisses the wait dialog. A transport failure or a non-401 error shows a timeout
 * message, and a 401 signs the user out and redirects. A successful HTTP reply goes to
 * onSuccessResponse, which shows a success or error dialog through BillHistoryAdapter's shared
 * cache dialog helper.
 */
package app.adapter;

import android.view.View;

import app.api.BaseResponse;
import app.model.AppConfig;
import app.util.AppUtils;
import app.common.LogUtils;

import com.fenvirio.selfcare.R;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResendCallback implements Callback<BaseResponse> {
        public final BillHistoryAdapter owner;

        public ResendCallback(BillHistoryAdapter billHistoryAdapter) {
            this.owner = billHistoryAdapter;
        }

        @Override
        public void onFailure(Call<BaseResponse> call, Throwable th) {
            LogUtils.logFailure("Acme Portal UpgradeListAdapter onFailure :", th, call);
            BillHistoryAdapter.alertHelper.dismiss();
            AppUtils.showMessageDialog(BillHistoryAdapter.activity, "ERROR", BillHistoryAdapter.activity.getString(R.string.timeout_english_1));
        }

        @Override
        public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
            BillHistoryAdapter.alertHelper.dismiss();
            if (response.isSuccessful()) {
                onSuccessResponse(response);
            } else if (response.code() != 401) {
                // The message is also kept in the static AppConfig.notificationProductDetailKey
                // before it is shown, so later readers of that field see this text.
                AppConfig.notificationProductDetailKey = BillHistoryAdapter.activity.getString(R.string.timeout_english_1);
                AppUtils.showMessageDialog(BillHistoryAdapter.activity, "ERROR", AppConfig.notificationProductDetailKey);
            } else {
                response.code();
                AppUtils.signOutAndRedirect(com.facebook.FacebookSdk.getApplicationContext(), BillHistoryAdapter.activity);
            }
        }

        private void onSuccessResponse(Response<BaseResponse> response) {
            BillHistoryAdapter billHistoryAdapter = owner;
            Objects.requireNonNull(billHistoryAdapter);
            new StringBuilder().append("Acme Portal UpgradeListAdapter onSuccessResponse ").append(response).toString();
            try {
                // A successful HTTP reply can still have a null body. Reading body.isSuccess then
                // throws, and the catch below only logs it, so no dialog appears and the wait
                // dialog is already gone.
                BaseResponse body = response.body();
                // isSuccess is a string, and Boolean.parseBoolean is true only for "true" in any
                // letter case, so null or any other value takes the error branch.
                if (Boolean.parseBoolean(body.isSuccess)) {
                    // With cancel hidden and the dialog not cancelable, OK is the only way out,
                    // and its DialogCloseListener dismisses the helper.
                    BillHistoryAdapter.cacheHelper.okButton.setText("Ok");
                    BillHistoryAdapter.cacheHelper.cancelButton.setVisibility(View.GONE);
                    BillHistoryAdapter.cacheHelper.dialog.setCancelable(false);
                    BillHistoryAdapter.cacheHelper.show("Success", "Successfully requested");
                    BillHistoryAdapter.cacheHelper.okButton.setOnClickListener(new DialogCloseListener(billHistoryAdapter));
                    BillHistoryAdapter.cacheHelper.cancelButton.setOnClickListener(new BillHistoryDismissClickListener(billHistoryAdapter));
                    return;
                }
                BillHistoryAdapter.cacheHelper.okButton.setText("Ok");
                BillHistoryAdapter.cacheHelper.cancelButton.setVisibility(View.GONE);
                BillHistoryAdapter.cacheHelper.dialog.setCancelable(false);
                // Shows the server's errorShow text in the same single-button setup, with
                // OkClickListener and CancelClickListener as the handlers.
                BillHistoryAdapter.cacheHelper.show("Error", body.errorShow);
                BillHistoryAdapter.cacheHelper.okButton.setOnClickListener(new OkClickListener(billHistoryAdapter));
                BillHistoryAdapter.cacheHelper.cancelButton.setOnClickListener(new CancelClickListener(billHistoryAdapter));
            } catch (Exception e) {
                LogUtils.logException("Acme Portal UpgradeListAdapter Exception :", e);
            }
        }
    }
