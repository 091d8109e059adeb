/*
 * Shows a package's channels in one vertical list by handing three prebuilt column lists, the host
 * activity and a plan type to ChannelListAdapter. It fetches nothing: the lists come in through
 * the constructor and are read only when the view is created.
 */
package app.dashboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ChannelListAdapter;
import app.model.Item;
import com.fenvirio.selfcare.PEOChannelListActivity;
import com.fenvirio.selfcare.R;

import java.util.List;

/**
 * The "Current" tab of a package's channels, three columns through ChannelListAdapter.
 */
public class AllListFragment extends Fragment {
    public final List<Item> firstColumn, secondColumn, thirdColumn;
    public final PEOChannelListActivity activity;
    /**
     * Empty by default. A subclass sets it in its constructor, as PreviousListFragment does with
     * "ALA". That works because onCreateView reads it only later.
     */
    public String planType = "";

    public AllListFragment(List<Item> firstColumn, List<Item> secondColumn, List<Item> thirdColumn, PEOChannelListActivity activity) {
        this.firstColumn = firstColumn;
        this.secondColumn = secondColumn;
        this.thirdColumn = thirdColumn;
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_peo_list, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.history_recycler_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(new ChannelListAdapter(firstColumn, secondColumn, thirdColumn, activity, activity, planType));
        return view;
    }
}
