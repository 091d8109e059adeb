package app.listeners;

import com.fenvirio.selfcare.DailyUsageActivity;
import com.fenvirio.selfcare.R;

import java.util.ArrayList;
import java.util.List;

import app.adapter.DailyCardAdapter;
import app.api.DailyUsageResponse;
import app.model.PackageDetail;
import app.model.AppConfig;
import app.util.AppUtils;
import app.common.LogUtils;
import j.d_2;
import j.f_2;
import j.z;

/**
 * Rebuilds the daily usage list from the response and installs a new adapter on the shared static
 * recycler.
 */
public class DailyUsageResponseCallback implements f_2<DailyUsageResponse> {

    public final DailyUsageActivity activity;

    public DailyUsageResponseCallback(DailyUsageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(d_2<DailyUsageResponse> call, z<DailyUsageResponse> response) {
        if (response.b()) {
            String message = "Contoso App ExGBActivity onSuccessResponse " + response;
            try {
                boolean showFourColumns = response.b.dataBundle.showFourColumns;
                List<DailyUsageResponse.DailyUsageData.DailyUsage> dailylist = response.b.dataBundle.dailylist;
                // A fresh list each time means repeated responses replace the entries rather than
                // append. A null dailylist throws, is logged, and leaves the recycler's adapter
                // unchanged.
                activity.usageItems = new ArrayList<>();
                for (DailyUsageResponse.DailyUsageData.DailyUsage item : dailylist) {
                    // PackageDetail fields carry usage data: name=date, code=displaydate,
                    // category=volumeunit, unit=totalusage, status=standardusage, note=freeusage,
                    // amount=totalpercentage, limit=standardpercentage.
                    PackageDetail pack = new PackageDetail();
                    pack.name = item.date;
                    pack.code = item.displaydate;
                    pack.category = item.volumeunit;
                    pack.unit = item.totalusage;
                    pack.status = item.standardusage;
                    pack.note = item.freeusage;
                    pack.amount = item.totalpercentage;
                    pack.limit = item.standardpercentage;
                    activity.usageItems.add(pack);
                }
                // showFourColumns from the response decides the adapter's layout.
                DailyUsageActivity.usageAdapter = new DailyCardAdapter(activity.usageItems, activity, showFourColumns);
                DailyUsageActivity.historyRecycler.setItemAnimator(new b.q.b.k());
                DailyUsageActivity.historyRecycler.setAdapter(DailyUsageActivity.usageAdapter);
            } catch (Exception exception) {
                LogUtils.logException("Contoso App BroadbandSummaryActivity Exception :", exception);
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
    public void a(d_2<DailyUsageResponse> call, Throwable throwable) {
        // Failures go to logFailure only. No dialog is shown.
        LogUtils.logFailure("Contoso App BroadbandSummaryActivity onFailure :", throwable, call);
    }
}
