/*
 * Gives each Robolectric test a freshly restarted StubServer and an app with a fixed installer and
 * signature. It also supplies helpers to log in, launch screens, wait, and read text. setUpDevice
 * runs before every test, so subclasses start from a restarted server. logIn must run before any
 * screen that reads the session. waitFor drives the main looper while server replies arrive on
 * other threads, and nextStarted and the dialog helper build on it and on Robolectric shadows.
 */
package com.fenvirio.selfcare;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.Signature;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.model.AppConfig;
import app.util.AppUtils;

import com.fenvirio.selfcare.jobs.ServiceHandler;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import storage.PrefsUtils;

/**
 * Runs the app as a release build installed from the store, against a fresh stand-in server.
 * The server is loaded by the JVM's own class loader, so one copy serves every test sandbox.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    public static final String MOBILE_USER = "0771234567";
    public static final String EMAIL_USER = "demo@selfcare.test";
    public static final String PASSWORD = "secret123";

    public Application app;

    @Before
    public void setUpDevice() throws Exception {
        // The server class is looked up by name at run time. Calling stop and then start discards
        // any state a previous test left on it.
        Class<?> server = ClassLoader.getSystemClassLoader().loadClass("stub.server.StubServer");
        server.getMethod("stop").invoke(null);
        server.getMethod("start").invoke(null);
        app = RuntimeEnvironment.getApplication();
        // Sets the installer and replaces the package's signatures with one fixed value before any
        // activity is launched, so any check that reads them sees these values.
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "com.android.vending");
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[] {new Signature("3082010a0282010100c0ffee")};
        // These statics are set before every test so each one starts with the same values.
        AppConfig.isDebug = true;
        AppUtils.subscribeIdKey = "SUBSCRIBE_ID";
    }

    /** A field of the running stand-in server, by path, e.g. server("data", "appVersion"). */
    public static Object server(String... path) throws Exception {
        Class<?> type = ClassLoader.getSystemClassLoader().loadClass("stub.server.StubServer");
        java.lang.reflect.Field running = type.getDeclaredField("running");
        running.setAccessible(true);
        Object value = running.get(null);
        // Each name is resolved with getDeclaredField on the current value's own class, so
        // inherited fields are not found. A wrong name throws NoSuchFieldException.
        for (String name : path) {
            java.lang.reflect.Field field = value.getClass().getDeclaredField(name);
            field.setAccessible(true);
            value = field.get(value);
        }
        return value;
    }

    public static void setField(Object target, String name, Object value) throws Exception {
        // Like server, this finds only fields declared on the target's own class, not on its
        // superclasses.
        java.lang.reflect.Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }

    /** Logs in through the stand-in and saves the session as the login screen does. */
    public void logIn(String user) throws Exception {
        JSONObject form = new JSONObject();
        form.put("UserName", user);
        form.put("Password", PASSWORD);
        form.put("grant_type", "password");
        // The call returns the reply text directly, so it is parsed right away. The reply must
        // hold accessToken and refreshToken, or getString throws JSONException.
        String reply = new ServiceHandler().callPostServiceAuth("https://selfcare.example/api/Account/Login", form, "Show Message");
        JSONObject json = new JSONObject(reply);
        PrefsUtils.putString(app, "ACCESS_TOKEN", json.getString("accessToken"));
        PrefsUtils.putString(app, "REFRESH_TOKEN", json.getString("refreshToken"));
        PrefsUtils.putString(app, "CLIENT_USERNAME", user);
        PrefsUtils.putString(app, "LOGIN_TYPE", user.contains("@") ? "EMAIL" : "MOBILE");
        PrefsUtils.putBoolean(app, "IS_CLIENT_LOGGED", true);
    }

    public <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(app, type));
    }

    public <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setup takes the activity through create, start, post-create, resume and visible before
        // returning it.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the main looper, with background tasks and server replies, until the condition holds. */
    public void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The limit is 15 seconds of wall-clock time. Each round idles the looper for 100 ms of
        // shadow time and sleeps 20 ms of real time so background threads can deliver their
        // results.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    /** Waits for the screen to start another activity and returns its intent. */
    public Intent nextStarted(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        // The array lets the lambda keep what it read. getNextStartedActivity consumes each
        // intent, so a second call waits for a later start.
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    public String latestDialogText() {
        // Returns null when no dialog has been shown.
        return ShadowDialog.getLatestDialog() == null ? null : allText(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /** The texts of every visible TextView under the view, one per line. */
    public static String allText(View view) {
        // A hidden view hides its whole subtree; for example, a GONE layout holding three labels
        // adds nothing.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Buttons and edit fields are TextViews, so their texts count too and the walk stops
            // at them.
            return text.length() == 0 ? "" : text + "\n";
        }
        StringBuilder sb = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                sb.append(allText(((ViewGroup) view).getChildAt(i)));
            }
        }
        return sb.toString();
    }
}
