package com.fenvirio.selfcare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.listeners.MainPackageCallback;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import storage.PrefsUtils;
import stub.calendar.CalendarProviderStandIn;

public class PeoTvTest extends AppTestBase {

    MainActivity main;

    @Before
    public void openMainWithPackages() throws Exception {
        Robolectric.setupContentProvider(CalendarProviderStandIn.class, CalendarProviderStandIn.AUTHORITY);
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        logIn(MOBILE_USER);
        main = launch(MainActivity.class);
        MainActivity.voiceList.clear();
        MainActivity.apiInterface.getPeoPackagesUrl("Bearer " + PrefsUtils.getString(app, "ACCESS_TOKEN", ""), "key", "0112345678")
                .enqueue(new MainPackageCallback(main));
        waitFor(() -> MainActivity.voiceList.size() > 0);
    }

    <T extends android.app.Activity> T follow(android.app.Activity from, Class<T> type) throws Exception {
        Intent next = nextStarted(from);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return launch(type, next);
    }

    @Test
    public void tvGuideShowsWhatIsOnNow() throws Exception {
        main.findViewById(R.id.btn_tvGuide).performClick();
        PEOTVGuideActivity guide = follow(main, PEOTVGuideActivity.class);
        View root = guide.findViewById(android.R.id.content);
        waitFor(() -> allText(root).contains("Now : "));
        assertTrue(allText(root).contains("City News"));
        assertTrue(allText(root).contains("Movie Max"));
        assertTrue(!allText(root).contains("World Report"));
    }
}
