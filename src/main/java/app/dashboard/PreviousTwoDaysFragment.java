package app.dashboard;

import app.model.PackageDetail;

import com.fenvirio.selfcare.DailyUsageViewActivity;

import java.util.List;

/**
 * Daily usage tab of DailyUsageViewActivity for the previous month, from data already loaded.
 */
public class PreviousTwoDaysFragment extends DataListFragment {

    public PreviousTwoDaysFragment(List<PackageDetail> usageList, DailyUsageViewActivity activity, boolean showFourColumns) {
        super(usageList, activity, showFourColumns);
    }
}
