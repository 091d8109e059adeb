/*
 * Drives the TV guide, channel schedule, reminder, package and movie screens under Robolectric,
 * with CalendarProviderStandIn registered and calendar access granted before every test. The
 * helpers log in and open MainActivity, follow the Intent a screen started to the next activity,
 * count calendar event rows, and poll until a given schedule day tab has bound a row. The reminder
 * tests check two stores that must change together: the static PEOWatchScheduleActivity.taskList
 * and the rows behind EVENTS. Many assertions read static fields of the activities, so the order
 * of clicks within a test matters.
 */
package com.fenvirio.selfcare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.PackageCompareAdapter;
import app.dashboard.PreviousListFragment;
import app.dashboard.TvGuideFragment;
import app.util.AppUtils;

import com.google.android.material.tabs.TabLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import storage.PrefsUtils;
import stub.calendar.CalendarProviderStandIn;

public class PeoTvTest extends AppTestBase {

    /**
     * Calendar events table URI; events() counts its rows, and the seeding tests insert into it to
     * get a real event id.
     */
    static final Uri EVENTS = Uri.parse("content://com.android.calendar/events");

    @Before
    public void calendar() {
        // Runs before each test, so every test starts with the provider registered under its
        // AUTHORITY and both calendar permissions granted; one test revokes them again.
        Robolectric.setupContentProvider(CalendarProviderStandIn.class, CalendarProviderStandIn.AUTHORITY);
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
    }

    /** The main screen on the second connection (PEO TV package Family), MainActivity.voiceList filled with the TV package catalogue. */
    MainActivity mainWithPackages() throws Exception {
        logIn(MOBILE_USER);
        // Stored before launch so MainActivity reads the selected number when it starts.
        PrefsUtils.putString(app, "SELECTED_TELEPHONE_NUMBER", "0332223344");
        // voiceList is static and outlives a test; clearing it first keeps the wait below from
        // passing on entries left by an earlier test.
        MainActivity.voiceList.clear();
        MainActivity main = launch(MainActivity.class);
        waitFor(() -> MainActivity.voiceList.size() > 0);
        return main;
    }

    <T extends Activity> T follow(Activity from, Class<T> type) throws Exception {
        // Takes the Intent that from started, asserts it targets type and launches type with that
        // Intent so its extras carry over; a wrong target fails here rather than at a later cast.
        Intent next = nextStarted(from);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return launch(type, next);
    }

    static String text(Activity activity) {
        // All text under the content view; assertions match substrings of it, wherever in the
        // layout the text sits.
        return allText(activity.findViewById(android.R.id.content));
    }

    int events() {
        // Queries every row with no selection and returns the count; try-with-resources closes the
        // cursor.
        try (Cursor cursor = app.getContentResolver().query(EVENTS, null, null, null, null)) {
            return cursor.getCount();
        }
    }

    PEOWatchScheduleActivity schedule(String channel) {
        // Opens a schedule directly for one channel key, skipping the guide.
        Intent intent = new Intent(app, PEOWatchScheduleActivity.class).putExtra("Channel", channel).putExtra("ChannelLogo", "logo.png");
        return launch(PEOWatchScheduleActivity.class, intent);
    }

    /** The first programme row of the schedule's day tab with the given offset, once bound. */
    View firstRow(PEOWatchScheduleActivity schedule, int dayOffset) throws Exception {
        // A one-element array lets the polling lambda hand the found list out, since captured
        // locals must be effectively final.
        RecyclerView[] list = new RecyclerView[1];
        waitFor(() -> {
            for (Fragment fragment : schedule.getSupportFragmentManager().getFragments()) {
                // Every fragment is cast to TvGuideFragment, so the schedule must hold only day
                // fragments while this polls.
                TvGuideFragment day = (TvGuideFragment) fragment;
                // A tab matches only when its dayOffset is the one wanted and its RecyclerView has
                // at least one child; tabs not yet created or bound are passed over until a later
                // poll.
                if (day.dayOffset == dayOffset && day.recyclerView != null && day.recyclerView.getChildCount() > 0) {
                    list[0] = day.recyclerView;
                }
            }
            return list[0] != null;
        });
        // The first child is the topmost bound row.
        return list[0].getChildAt(0);
    }

    static String day(int offset) {
        // Today plus offset days in yyyyMMdd form; offset 1 gives tomorrow as eight digits, year
        // then month then day, the date field at the front of a taskList entry.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, offset);
        return new SimpleDateFormat("yyyyMMdd").format(day.getTime());
    }

    /**
     * The 1000dp-tall screen gives the guide room for more rows than the default; the text check
     * below counts rows by their "Now : " labels.
     */
    @Test
    @Config(qualifiers = "h1000dp")
    public void tvGuideShowsWhatIsOnNowAndOpensAChannelsNineDaySchedule() throws Exception {
        MainActivity main = mainWithPackages();
        main.findViewById(R.id.btn_tvGuide).performClick();
        PEOTVGuideActivity guide = follow(main, PEOTVGuideActivity.class);
        // Splitting gives one more piece than there are matches, so length 3 means "Now : " occurs
        // exactly twice in the screen text.
        waitFor(() -> text(guide).split("Now : ").length == 3);

        PEOTVGuideActivity.guideRecycler.getChildAt(0).findViewById(R.id.CV_main).performClick();
        PEOWatchScheduleActivity schedule = follow(guide, PEOWatchScheduleActivity.class);
        TabLayout tabs = schedule.findViewById(R.id.tabLayout);
        // Nine tabs with "Today" at position 2 cover two days before today and six after.
        assertEquals(9, tabs.getTabCount());
        assertEquals(2, tabs.getSelectedTabPosition());
        assertEquals("Today", tabs.getTabAt(2).getText().toString());
        // Waits for today's list to bind so the programme title is in the text.
        firstRow(schedule, 0);
        assertTrue(text(schedule).contains("Night Headlines"));
    }

    @Test
    public void scheduleRowSetsAndCancelsAReminder() throws Exception {
        PEOWatchScheduleActivity schedule = schedule("CityNews");
        // Tomorrow's tab keeps the programme in the future; a past programme's reminder is
        // dropped, as a later test shows.
        View bell = firstRow(schedule, 1).findViewById(R.id.iv_notification);
        bell.performClick();
        assertEquals(1, PEOWatchScheduleActivity.taskList.size());
        // One click adds one entry whose colon-separated fields begin with tomorrow's date, 0 and
        // the title, and writes one calendar event.
        assertTrue(PEOWatchScheduleActivity.taskList.get(0).startsWith(day(1) + ":0:Night Headlines:"));
        assertEquals(1, events());

        // A second click on the same bell removes both the entry and its calendar event.
        bell.performClick();
        assertEquals(0, PEOWatchScheduleActivity.taskList.size());
        assertEquals(0, events());
    }

    @Test
    public void pastProgrammeLosesItsReminder() throws Exception {
        // An empty row gives a real event id, its last path segment, for the seeded reminder.
        Uri event = app.getContentResolver().insert(EVENTS, new android.content.ContentValues());
        ArrayList<String> tasks = new ArrayList<>();
        // Seeds a reminder for yesterday in the date:number:title:eventId form the bell writes.
        tasks.add(day(-1) + ":0:Night Headlines:" + event.getLastPathSegment());
        ArrayList<String> descs = new ArrayList<>();
        // The description, an image name and a time joined by '#', sits at the same index as its
        // task.
        descs.add("nightheadlines.png#00:00");
        // Both lists are saved before the schedule opens, so the screen loads them on start.
        AppUtils.saveTaskList(app, tasks);
        AppUtils.saveTaskDescriptions(app, descs);

        PEOWatchScheduleActivity schedule = schedule("CityNews");
        // Once yesterday's first row has bound, the seeded entry and its calendar event must both
        // be gone.
        firstRow(schedule, -1);
        assertEquals(0, PEOWatchScheduleActivity.taskList.size());
        assertEquals(0, events());
    }

    @Test
    public void programmeDetailTogglesItsReminder() throws Exception {
        PEOWatchScheduleActivity schedule = schedule("CityNews");
        // The row's card, not its bell, opens the programme detail.
        firstRow(schedule, 1).findViewById(R.id.CV_main).performClick();
        PEOProgrammeDetailActivity detail = follow(schedule, PEOProgrammeDetailActivity.class);
        assertTrue(text(detail).contains("Night Headlines"));
        assertTrue(text(detail).contains("Genre: News"));

        // lo_remind_me acts on the same state as the bell: the first click adds the entry and its
        // event, the second removes both.
        detail.findViewById(R.id.lo_remind_me).performClick();
        assertEquals(1, PEOWatchScheduleActivity.taskList.size());
        assertEquals(1, events());
        detail.findViewById(R.id.lo_remind_me).performClick();
        assertEquals(0, PEOWatchScheduleActivity.taskList.size());
        assertEquals(0, events());
    }

    @Test
    public void myRemindersListsAndDeletesOne() throws Exception {
        PEOWatchScheduleActivity schedule = schedule("CityNews");
        // Sets one reminder with the row's bell, then opens the reminder list from the schedule
        // header.
        firstRow(schedule, 1).findViewById(R.id.iv_notification).performClick();
        schedule.findViewById(R.id.iv_my_reminders).performClick();
        MyReminderListActivity reminders = follow(schedule, MyReminderListActivity.class);
        assertTrue(text(reminders).contains("Night Headlines"));

        RecyclerView list = reminders.findViewById(R.id.history_recycler_list);
        // Deleting through the list row's bell clears both stores; with nothing left, the list
        // shows internalErrorLayout.
        list.getChildAt(0).findViewById(R.id.iv_notification).performClick();
        assertEquals(0, PEOWatchScheduleActivity.taskList.size());
        assertEquals(0, events());
        assertEquals(View.VISIBLE, MyReminderListActivity.internalErrorLayout.getVisibility());
    }

    @Test
    public void myRemindersDeletesOneWhoseTitleHasAColon() throws Exception {
        Uri event = app.getContentResolver().insert(EVENTS, new android.content.ContentValues());
        ArrayList<String> tasks = new ArrayList<>();
        // The title "News: Late Edition" holds a colon, so the entry has one more colon-separated
        // piece than usual; deleting from the list must still find it and its calendar event.
        tasks.add(day(1) + ":3:News: Late Edition:" + event.getLastPathSegment());
        ArrayList<String> descs = new ArrayList<>();
        descs.add("lateedition.png#23:00");
        AppUtils.saveTaskList(app, tasks);
        AppUtils.saveTaskDescriptions(app, descs);

        PEOWatchScheduleActivity schedule = schedule("CityNews");
        schedule.findViewById(R.id.iv_my_reminders).performClick();
        MyReminderListActivity reminders = follow(schedule, MyReminderListActivity.class);
        assertTrue(text(reminders).contains("News: Late Edition"));
        RecyclerView list = reminders.findViewById(R.id.history_recycler_list);
        list.getChildAt(0).findViewById(R.id.iv_notification).performClick();
        assertEquals(0, PEOWatchScheduleActivity.taskList.size());
        assertEquals(0, events());
    }

    @Test
    public void packagesChannelsAndAChannelsSchedule() throws Exception {
        mainWithPackages();
        PEOPackageListActivity packages = launch(PEOPackageListActivity.class);
        // The catalogue loaded by mainWithPackages gives two package rows.
        assertEquals(2, PEOPackageListActivity.adapter.getItemCount());

        // The first package column opens that package's channel list.
        PEOPackageListActivity.recyclerView.getChildAt(0).findViewById(R.id.lo_movie_column1).performClick();
        PEOChannelListActivity channels = follow(packages, PEOChannelListActivity.class);
        TabLayout tabs = channels.findViewById(R.id.tabLayout);
        assertEquals("Current", tabs.getTabAt(0).getText().toString());
        assertEquals("Ala-Carte", tabs.getTabAt(1).getText().toString());
        // The price text marks that channel data has loaded; the checks after it are substring
        // matches on all screen text, so "12" must appear in no text at all.
        waitFor(() -> text(channels).contains("Rs.250"));
        assertTrue(text(channels).contains("11"));
        assertFalse(text(channels).contains("12"));

        // Clicks the first channel in every tab except PreviousListFragment tabs; the next started
        // Intent must be a schedule.
        for (Fragment tab : channels.getSupportFragmentManager().getFragments()) {
            if (!(tab instanceof PreviousListFragment)) {
                RecyclerView list = tab.getView().findViewById(R.id.history_recycler_list);
                list.getChildAt(0).findViewById(R.id.lo_movie_column1).performClick();
            }
        }
        PEOWatchScheduleActivity schedule = follow(channels, PEOWatchScheduleActivity.class);
        assertTrue(text(schedule).contains("City News"));

        // Builds fresh activities from the same Intents and recreates each, as on rotation,
        // checking that prices and the tomorrow tab's rows come back after recreation.
        ActivityController<PEOChannelListActivity> turned = Robolectric.buildActivity(PEOChannelListActivity.class, channels.getIntent()).setup();
        waitFor(() -> text(turned.get()).contains("Rs.250"));
        waitFor(() -> text(turned.recreate().get()).contains("Rs.250"));
        ActivityController<PEOWatchScheduleActivity> turnedSchedule = Robolectric.buildActivity(PEOWatchScheduleActivity.class, schedule.getIntent()).setup();
        firstRow(turnedSchedule.get(), 1);
        firstRow(turnedSchedule.recreate().get(), 1);
    }

    @Test
    public void compareNeedsExactlyThreePackages() throws Exception {
        mainWithPackages();
        PEOPackageListActivity packages = launch(PEOPackageListActivity.class);
        // Compare opens the chooser; its list has two rows of packages.
        packages.findViewById(R.id.btn_compare).performClick();
        PEOPackageListCompareActivity choose = follow(packages, PEOPackageListCompareActivity.class);
        RecyclerView rows = choose.findViewById(R.id.history_recycler_list);
        waitFor(() -> rows.getChildCount() == 2);
        // Each row holds two package columns; two picks leave the button disabled, and a third
        // pick in the next row enables it with three names in selectedNames.
        rows.getChildAt(0).findViewById(R.id.lo_movie_column1).performClick();
        rows.getChildAt(0).findViewById(R.id.lo_movie_column2).performClick();
        assertFalse(PEOPackageListCompareActivity.compareButton.isEnabled());
        rows.getChildAt(1).findViewById(R.id.lo_movie_column1).performClick();
        assertEquals(3, PackageCompareAdapter.selectedNames.size());
        assertTrue(PEOPackageListCompareActivity.compareButton.isEnabled());

        PEOPackageListCompareActivity.compareButton.performClick();
        PEOPackageCompareActivity compare = follow(choose, PEOPackageCompareActivity.class);
        // Waits for two channel names that the chosen packages' data holds.
        waitFor(() -> text(compare).contains("City News") && text(compare).contains("Movie Max"));
    }

    @Test
    public void moviesFilterByLanguageAndGenreAndOpenDetails() throws Exception {
        logIn(MOBILE_USER);
        MainActivity main = launch(MainActivity.class);
        main.findViewById(R.id.btn_movies).performClick();
        PEOMovieListActivity movies = follow(main, PEOMovieListActivity.class);
        // The full list is in once both movies show, before any filter.
        waitFor(() -> text(movies).contains("Monsoon Wedding Day"));
        assertTrue(text(movies).contains("River Song"));

        movies.findViewById(R.id.iv_filter).performClick();
        // Ticking English and applying drops "River Song" and keeps the others named.
        PEOMovieListActivity.filterDialog.englishCheck.performClick();
        PEOMovieListActivity.filterDialog.filterButton.performClick();
        waitFor(() -> text(movies).contains("Night Chase") && !text(movies).contains("River Song"));
        assertTrue(text(movies).contains("Jungle Friends"));

        movies.findViewById(R.id.iv_filter).performClick();
        // Clicking the animation box too and applying again narrows the list to one row.
        PEOMovieListActivity.filterDialog.animationCheck.performClick();
        PEOMovieListActivity.filterDialog.filterButton.performClick();
        waitFor(() -> text(movies).contains("Jungle Friends") && !text(movies).contains("Night Chase"));

        RecyclerView list = movies.findViewById(R.id.history_recycler_list);
        waitFor(() -> list.getChildCount() == 1);
        list.getChildAt(0).findViewById(R.id.lo_movie_column1).performClick();
        PEOMovieDetailActivity detail = follow(movies, PEOMovieDetailActivity.class);
        assertTrue(text(detail).contains("Jungle Friends"));
        // The detail shows the title and the viewing period text.
        assertTrue(text(detail).contains("Watch for 24 days."));
    }
    @Test
    @Config(qualifiers = "h1000dp")
    public void channelWithoutGuideDataSaysSo() throws Exception {
        mainWithPackages();
        ((java.util.Map<?, ?>) server("data", "tvGuide")).remove("MovieMax");
        // The guide opens only after the MovieMax entry has left the server's tvGuide map, so that
        // channel's row says no schedule is available while another row still shows "Now : ".
        PEOTVGuideActivity guide = launch(PEOTVGuideActivity.class);
        waitFor(() -> text(guide).contains("Watch Schedule not available"));
        assertTrue(text(guide).contains("Now : "));
    }

    @Test
    public void withoutCalendarAccessScheduleAsksAndHidesBells() throws Exception {
        // Revokes both permissions and clears the activity's static flags, which would otherwise
        // keep values set in an earlier test.
        shadowOf(app).denyPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        PEOWatchScheduleActivity.calendarReadGranted = PEOWatchScheduleActivity.calendarWriteGranted = false;
        PEOWatchScheduleActivity schedule = schedule("CityNews");
        // Launch asks for calendar permission with request code 200, and the bells stay INVISIBLE.
        assertEquals(200, shadowOf(schedule).getLastRequestedPermission().requestCode);
        assertEquals(View.INVISIBLE, firstRow(schedule, 1).findViewById(R.id.iv_notification).getVisibility());
    }

    @Test
    public void moviesOfflineShowsMessage() throws Exception {
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // The current network is kept so it can be restored; with null active info the movie list
        // shows the "No Internet" dialog, closed through AppUtils.dialog.
        android.net.NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        launch(PEOMovieListActivity.class);
        assertTrue(latestDialogText().contains("No Internet"));
        AppUtils.dialog.okButton.performClick();

        shadowOf(cm).setActiveNetworkInfo(network);
        // The server class is reached through the system class loader, so its static stop acts on
        // that loader's copy; with the network back, the request then fails and the timeout
        // message shows once loading ends.
        ClassLoader.getSystemClassLoader().loadClass("stub.server.StubServer").getMethod("stop").invoke(null);
        PEOMovieListActivity movies = launch(PEOMovieListActivity.class);
        waitFor(() -> movies.loadingLayout.getVisibility() == View.GONE);
        assertTrue(latestDialogText().contains(movies.getString(R.string.timeout_english_1)));
    }
    @Test
    public void badMovieReplyKeepsTheUserSignedIn() throws Exception {
        logIn(MOBILE_USER);
        ((java.util.List<Object>) server("data", "movies")).add(null);
        PEOMovieListActivity movies = launch(PEOMovieListActivity.class);
        waitFor(() -> movies.loadingLayout.getVisibility() == View.GONE);
        // latestDialogText can be null when no dialog was shown, hence the guard.
        assertFalse(latestDialogText() != null && latestDialogText().contains("Your session expired"));
        assertTrue(PrefsUtils.getBoolean(app, "IS_CLIENT_LOGGED", false));
    }
}
