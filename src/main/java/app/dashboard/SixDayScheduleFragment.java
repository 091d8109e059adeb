package app.dashboard;

import com.fenvirio.selfcare.PEOWatchScheduleActivity;

/** The schedule tab for six days ahead. */
public class SixDayScheduleFragment extends TvGuideFragment {
    public SixDayScheduleFragment(String channelName, String channelLogo, PEOWatchScheduleActivity activity) {
        super(channelName, channelLogo, activity, 6);
    }
}
