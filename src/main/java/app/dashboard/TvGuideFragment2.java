package app.dashboard;

import com.fenvirio.selfcare.PEOWatchScheduleActivity;

/** The schedule tab for tomorrow. */
public class TvGuideFragment2 extends TvGuideFragment {
    public TvGuideFragment2(String channelName, String channelLogo, PEOWatchScheduleActivity activity) {
        super(channelName, channelLogo, activity, 1);
    }
}
