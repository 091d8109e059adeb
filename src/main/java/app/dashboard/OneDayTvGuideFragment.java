/*
 * Schedule tab that fixes TvGuideFragment's day offset at -1, requesting the programmes dated
 * yesterday.
 */
package app.dashboard;

import com.fenvirio.selfcare.PEOWatchScheduleActivity;

/** The schedule tab for yesterday. */
public class OneDayTvGuideFragment extends TvGuideFragment {
    public OneDayTvGuideFragment(String channelName, String channelLogo, PEOWatchScheduleActivity activity) {
        super(channelName, channelLogo, activity, -1);
    }
}
