/*
 * Retrofit callback that turns a daily-usage reply into the state that DailyUsageViewActivity
 * displays. On success it copies the column flag and the two previous-month titles onto the
 * activity, rebuilds currentMonthList from the daily entries, and then calls
 * loadPreviousMonthUsage. The previous-month load therefore starts only once the current month is
 * in place. HTTP 401 signs the user out. Other error codes, exceptions while reading the body, and
 * transport failures each hide loadingLayout and show noFaultLayout, internalErrorLayout or
 * networkErrorLayout respectively.
 */
package app.listeners;

import android.view.View;

import app.api.DailyUsageResponse;
import app.model.AppConfig;
import app.model.PackageDetail;
import app.util.AppUtils;
import com.fenvirio.selfcare.DailyUsageViewActivity;
import com.fenvirio.selfcare.R;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

public class DailyUsageCallback implements Callback<DailyUsageResponse> {

    public final DailyUsageViewActivity activity;

    public DailyUsageCallback(DailyUsageViewActivity a) {
        this.activity = a;
    }

    @Override
    public void onResponse(Call<DailyUsageResponse> call, Response<DailyUsageResponse> response) {
        if (response.isSuccessful()) {
            String msg = "Acme App ExGBActivity onSuccessResponse " + response;
            try {
                DailyUsageResponse.DailyUsageData dataBundle = response.body().dataBundle;

                activity.showFourColumns = dataBundle.showFourColumns;

                DailyUsageResponse.DailyUsageData.PreviousMonths previousmonths = dataBundle.previousmonths;
                activity.previousMonthTitle = previousmonths.previous1;
                activity.twoMonthsAgoTitle = previousmonths.previous2;

                List<DailyUsageResponse.DailyUsageData.DailyUsage> dailylist = dataBundle.dailylist;

                // A fresh list is assigned before the loop. An empty dailylist still gives an
                // empty list and the previous-month load still runs, while a throw inside the loop
                // leaves only the entries added so far.
                activity.currentMonthList = new ArrayList<>();

                for (DailyUsageResponse.DailyUsageData.DailyUsage item : dailylist) {
                    // Each day goes into the generic PackageDetail fields. Date goes to name,
                    // displaydate to code and volumeunit to category. Total, standard and free
                    // usage go to unit, status and note, and the total and standard percentages go
                    // to amount and limit.
                    PackageDetail packageDetail = new PackageDetail();
                    packageDetail.name = item.date;
                    packageDetail.code = item.displaydate;
                    packageDetail.category = item.volumeunit;
                    packageDetail.unit = item.totalusage;
                    packageDetail.status = item.standardusage;
                    packageDetail.note = item.freeusage;
                    packageDetail.amount = item.totalpercentage;
                    packageDetail.limit = item.standardpercentage;
                    activity.currentMonthList.add(packageDetail);
                }

                activity.loadPreviousMonthUsage();

            } catch (Exception e) {
                activity.loadingLayout.setVisibility(View.GONE);
                activity.internalErrorLayout.setVisibility(View.VISIBLE);
                msg = "Acme App BroadbandSummaryActivity Exception :" + e;
            }

        } else {
            // HTTP 401 means the credentials were refused, so the user is signed out rather than
            // shown an error.
            if (response.code() == 401) {
                String status = String.valueOf(response.code());

                AppUtils.signOutAndRedirect(activity.getApplicationContext(), activity);


            } else {
                //API FAIL
                activity.loadingLayout.setVisibility(View.GONE);
                activity.noFaultLayout.setVisibility(View.VISIBLE);
                String msg = activity.getString(R.string.timeout_english_1);
                AppConfig.notificationProductDetailKey = msg;
                AppUtils.showMessageDialog(activity, "ERROR", msg);
            }
        }
    }

    @Override
    public void onFailure(Call<DailyUsageResponse> call, Throwable throwable) {
        activity.loadingLayout.setVisibility(View.GONE);
        activity.networkErrorLayout.setVisibility(View.VISIBLE);
        String msg = "Acme App BroadbandSummaryActivity onFailure :" + throwable;
        call.cancel();
    }
}
