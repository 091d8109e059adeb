package app.dashboard;

import app.model.PackageDetail;

import com.fenvirio.selfcare.DailyUsageViewActivity;

import java.util.List;

/**
 * Daily usage tab of DailyUsageViewActivity for the month two months ago, from data already loaded.
 */
public class PreviousThreeDaysFragment extends DataListFragment {

    public PreviousThreeDaysFragment(List<PackageDetail> usageList, DailyUsageViewActivity activity, boolean showFourColumns) {
        super(usageList, activity, showFourColumns);
    }
}
