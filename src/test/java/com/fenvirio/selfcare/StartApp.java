package com.fenvirio.selfcare;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

import stub.calendar.CalendarProviderStandIn;

/**
 * The app's start under Robolectric: launches SplashActivity, as the launcher would, with the
 * stand-in server running, and starts each activity the app asks for, printing every screen that
 * opens (its activity and the texts it shows). The device's calendar is the stand-in provider. Run it with the README's start command; a saved
 * login is given with -Dstart.user=<demo user>.
 */
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        Robolectric.setupContentProvider(CalendarProviderStandIn.class, CalendarProviderStandIn.AUTHORITY);
        String user = System.getProperty("start.user");
        if (user != null && !user.isEmpty()) {
            logIn(user);
        }
        Intent intent = new Intent(app, SplashActivity.class);
        for (int screen = 0; screen < 10 && intent != null; screen++) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            Intent[] next = new Intent[1];
            try {
                waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
            } catch (AssertionError noMoreScreens) {
                next[0] = null;
            }
            System.out.println("== " + type.getSimpleName());
            System.out.print(allText(activity.getWindow().getDecorView()));
            if (latestDialogText() != null) {
                System.out.print("-- dialog:\n" + latestDialogText());
            }
            intent = next[0];
        }
    }
}
