/*
 * Turns the daily usage reply into PackageDetail rows and shows them in the static RecyclerView on
 * DailyUsageActivity through a new DailyCardAdapter. Each server entry is copied into
 * PackageDetail fields whose names differ from the data they hold. A 401 signs the user out, and
 * other HTTP errors show the stored timeout message. Parsing exceptions and network failures are
 * only logged.
 */
package app.listeners;

import androidx.recyclerview.widget.DefaultItemAnimator;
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
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DailyUsageResponseCallback implements Callback<DailyUsageResponse> {

    public final DailyUsageActivity activity;

    public DailyUsageResponseCallback(DailyUsageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<DailyUsageResponse> call, Response<DailyUsageResponse> response) {
        if (response.isSuccessful()) {
            String message = "Contoso App ExGBActivity onSuccessResponse " + response;
            try {
                // The flag is passed unchanged to the adapter constructor below.
                boolean showFourColumns = response.body().dataBundle.showFourColumns;
                List<DailyUsageResponse.DailyUsageData.DailyUsage> dailylist = response.body().dataBundle.dailylist;
                // A new list replaces the earlier one on each reply, so repeated replies don't
                // stack rows; an empty dailylist gives an empty adapter, and a null one throws in
                // the loop and is caught.
                activity.usageItems = new ArrayList<>();
                for (DailyUsageResponse.DailyUsageData.DailyUsage item : dailylist) {
                    // Field mapping that any reader of these rows must follow: date to name,
                    // displaydate to code, volumeunit to category, totalusage to unit,
                    // standardusage to status, freeusage to note, totalpercentage to amount,
                    // standardpercentage to limit.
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
                // Adapter and recycler are static fields on the activity, so a new adapter
                // replaces the old one rather than updating it.
                DailyUsageActivity.usageAdapter = new DailyCardAdapter(activity.usageItems, activity, showFourColumns);
                DailyUsageActivity.historyRecycler.setItemAnimator(new DefaultItemAnimator());
                DailyUsageActivity.historyRecycler.setAdapter(DailyUsageActivity.usageAdapter);
            } catch (Exception exception) {
                // On an exception the recycler keeps whatever adapter it had before, and the user
                // sees no message.
                LogUtils.logException("Contoso App BroadbandSummaryActivity Exception :", exception);
            }
        } else {
            // A 401 signs the user out; every other failing status shows the timeout text, which
            // is also kept in AppConfig.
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
    public void onFailure(Call<DailyUsageResponse> call, Throwable throwable) {
        // Network failures are logged only, so the list stays as it was.
        LogUtils.logFailure("Contoso App BroadbandSummaryActivity onFailure :", throwable, call);
    }
}
