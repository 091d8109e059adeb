package app.dashboard;

import com.fenvirio.selfcare.PEOWatchScheduleActivity;

/** The schedule tab for the day after tomorrow. */
public class GuideDay2Fragment extends TvGuideFragment {
    public GuideDay2Fragment(String channelName, String channelLogo, PEOWatchScheduleActivity activity) {
        super(channelName, channelLogo, activity, 2);
    }
}
