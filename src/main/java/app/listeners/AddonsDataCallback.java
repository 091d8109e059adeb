/*
 * Retrofit callback for the add-ons usage request of the add-ons list screen. On a successful
 * response it appends the name of each usage item to the activity's static addonNames list and
 * then calls fetchAddonDetails. A network failure or an exception while reading the body hides the
 * loading layout and shows the no-fault layout. Any HTTP error other than 401 shows a timeout
 * dialog, and a 401 signs the user out.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.AddonsDataListActivity;
import com.fenvirio.selfcare.R;

import app.api.PackageUsageResponse;
import app.model.AppConfig;
import app.util.AppUtils;
import app.common.LogUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddonsDataCallback implements Callback<PackageUsageResponse> {
    private final AddonsDataListActivity activity;

    public AddonsDataCallback(AddonsDataListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(final Call<PackageUsageResponse> call, Throwable t) {
        // Swapping these two layouts ends the loading state, so the screen does not stay on the
        // spinner after a failed call.
        AddonsDataListActivity.loadingLayout.setVisibility(View.GONE);
        AddonsDataListActivity.noFaultLayout.setVisibility(View.VISIBLE);

        String failureMessage = "SLT Selfcare AddonsDataListActivity onFailure :" + t;

        call.cancel();

    }

    @Override
    public void onResponse(final Call<PackageUsageResponse> call, final Response<PackageUsageResponse> response) {
        if (response.isSuccessful()) {
            String successMessage = "SLT Selfcare AddonsDataListActivity onSuccessResponse " + response;

            try {
                PackageUsageResponse packageUsageResponse = response.body();
                String isSuccess = packageUsageResponse.isSuccess;
                PackageUsageResponse.PackageUsageData dataBundle = packageUsageResponse.dataBundle;
                String reportedTime = dataBundle.reported_time;

                // Names are appended rather than replacing the list, so entries already in the
                // shared static list stay. A null body, bundle or usageDetails throws and is
                // handled by the catch below.
                for (PackageUsageResponse.PackageUsageData.UsageItem addonItem : dataBundle.usageDetails) {
                    String addonName = addonItem.name;
                    AddonsDataListActivity.addonNames.add(addonName);
                }

                // This runs only after every name has been added, so the detail step sees the
                // complete list.
                this.activity.fetchAddonDetails();
            } catch (Exception e) {
                LogUtils.logException("SLT Selfcare AddonsDataListActivity Exception :", e);
                AddonsDataListActivity.loadingLayout.setVisibility(View.GONE);
                AddonsDataListActivity.noFaultLayout.setVisibility(View.VISIBLE);
            }
        } else if (response.code() != 401) {
            AppConfig.notificationProductDetailKey = this.activity.getString(R.string.timeout_english_1);
            AppUtils.showMessageDialog(this.activity, "ERROR", AppConfig.notificationProductDetailKey);
        } else {
            // Unauthorized: sign the user out
            response.code();
            AppUtils.signOutAndRedirect(this.activity.getApplicationContext(), this.activity);
        }
    }
}
