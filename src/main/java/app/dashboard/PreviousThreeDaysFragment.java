package app.dashboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.DailyCardAdapter;
import app.model.PackageDetail;

import com.fenvirio.selfcare.DailyUsageViewActivity;
import com.fenvirio.selfcare.R;

import java.util.List;

/**
 * Daily usage tab of DailyUsageViewActivity for the month before the previous one, from data already loaded.
 */
public class PreviousThreeDaysFragment extends Fragment {
    public final List<PackageDetail> usageList;
    public final DailyUsageViewActivity activity;
    public final boolean showFourColumns;

    public PreviousThreeDaysFragment(List<PackageDetail> usageList, DailyUsageViewActivity activity, boolean showFourColumns) {
        this.usageList = usageList;
        this.activity = activity;
        this.showFourColumns = showFourColumns;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_daily_usage_list, container, false);
        RecyclerView usageRecycler = view.findViewById(R.id.daily_usage_list);
        usageRecycler.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        usageRecycler.setAdapter(new DailyCardAdapter(usageList, activity, showFourColumns));
        return view;
    }
}
