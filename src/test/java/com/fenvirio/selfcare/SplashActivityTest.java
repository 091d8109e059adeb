/*
 * Robolectric tests for the three ways the splash screen can start: to the login screen with no
 * saved login, to the main screen after a saved login, and stopping in place when the app has no
 * installer package set.
 */
package com.fenvirio.selfcare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;

public class SplashActivityTest extends AppTestBase {

    @Test
    public void withoutLoginOpensLogin() throws Exception {
        SplashActivity splash = launch(SplashActivity.class);
        Intent next = nextStarted(splash);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void withSavedLoginChecksForUpdateAndOpensMain() throws Exception {
        logIn(MOBILE_USER);
        SplashActivity splash = launch(SplashActivity.class);
        Intent next = nextStarted(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void sideLoadedCopyStops() throws Exception {
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), null);
        SplashActivity splash = launch(SplashActivity.class);
        // With the installer name cleared, the splash screen sets canProceed to false and finishes
        // instead of starting a next screen.
        assertFalse(splash.canProceed);
        assertTrue(splash.isFinishing());
    }
}
