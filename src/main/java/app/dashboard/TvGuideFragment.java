/*
 * Fetches one day's programme guide for a channel and lists it through WatchListAdapter. The day
 * is today shifted by dayOffset, and onCreateView requests that date through
 * PEOWatchScheduleActivity's shared api. The reply is flattened across all returned channels into
 * ProgrammeItems, marking which one has started by now. The adapter is set only while the fragment
 * is attached; a failed call or any error reading the reply shows a short toast instead.
 */
package app.dashboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.WatchListAdapter;
import app.api.EpgResponse;
import app.model.ProgrammeItem;
import com.fenvirio.selfcare.PEOWatchScheduleActivity;
import com.fenvirio.selfcare.R;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * One day tab of a channel's schedule (today here; the other day tabs pass their offset): the
 * day's programmes from tvguideURL through WatchListAdapter.
 */
public class TvGuideFragment extends Fragment {
    public final String channelName;
    public final String channelLogo;
    public final PEOWatchScheduleActivity activity;
    /**
     * Days from today: 0 for today and negative for past days, such as -2 in
     * TwoDayTvGuideFragment.
     */
    public final int dayOffset;
    public RecyclerView recyclerView;

    public TvGuideFragment(String channelName, String channelLogo, PEOWatchScheduleActivity activity) {
        // The three-argument form is today's tab, with offset 0.
        this(channelName, channelLogo, activity, 0);
    }

    public TvGuideFragment(String channelName, String channelLogo, PEOWatchScheduleActivity activity, int dayOffset) {
        this.channelName = channelName;
        this.channelLogo = channelLogo;
        this.activity = activity;
        this.dayOffset = dayOffset;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_peo_list, container, false);
        recyclerView = view.findViewById(R.id.history_recycler_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        Calendar day = Calendar.getInstance();
        // Calendar.add rolls over month and year ends, so an offset of 1 on a month's last day
        // yields the 1st of the next month.
        day.add(Calendar.DATE, dayOffset);
        // Taken from the clock and not from day, so on other days' tabs too it holds the real
        // current time.
        final String now = new SimpleDateFormat("yyyyMMddHHmm").format(new Date());
        PEOWatchScheduleActivity.api.tvguideURL("YOUR_API_KEY", channelName, new SimpleDateFormat("yyyyMMdd").format(day.getTime()))
                .enqueue(new Callback<EpgResponse>() {
                    @Override
                    public void onResponse(Call<EpgResponse> call, Response<EpgResponse> response) {
                        // A null body or missing Schedule throws inside the loop and lands in the
                        // catch, which shows it as a load failure.
                        try {
                            List<ProgrammeItem> programmes = new ArrayList<>();
                            // Stays -1 when no programme starts at or before now, and is passed to
                            // the adapter as is.
                            int current = -1;
                            for (EpgResponse.EpgSchedule.EpgChannel channel : response.body().Schedule.channel) {
                                for (EpgResponse.EpgSchedule.EpgChannel.EpgProgramme programme : channel.programme) {
                                    ProgrammeItem item = new ProgrammeItem();
                                    item.title = programme.title;
                                    item.startDateTime = programme.start;
                                    item.endDateTime = programme.stop;
                                    item.synopsis = programme.desc;
                                    item.thumbPoster = programme.programmeurl;
                                    item.date = programme.date;
                                    item.genre = programme.genre;
                                    item.subGenre = programme.subgenre;
                                    item.language = programme.languagename;
                                    // The string comparison follows time order only while both
                                    // values are equal-length digit strings in year-to-minute
                                    // order. Each match overwrites current, so it ends as the
                                    // index of the last such programme, counted across all
                                    // channels.
                                    if (programme.start.compareTo(now) <= 0) {
                                        current = programmes.size();
                                    }
                                    programmes.add(item);
                                }
                            }
                            // The fragment may have been detached before the reply arrived.
                            if (isAdded()) {
                                recyclerView.setAdapter(new WatchListAdapter(programmes, activity.getApplicationContext(), activity, dayOffset, current, channelLogo));
                            }
                        } catch (Exception e) {
                            String TAG = "Acme App TvGuideFragment Exception :" + e;
                            if (isAdded()) {
                                Toast.makeText(activity, "Unable to load schedule", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<EpgResponse> call, Throwable t) {
                        String TAG = "Acme App TvGuideFragment onFailure :" + t;
                        if (isAdded()) {
                            Toast.makeText(activity, "Unable to load schedule", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
        return view;
    }
}
