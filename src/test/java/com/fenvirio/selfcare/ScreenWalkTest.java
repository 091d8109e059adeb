/*
 * Walks the app by simulated finger taps from the splash screen through login, each services tab,
 * each bottom page and four main buttons, running check on every screen and finally on the logout
 * dialog. faults gathers the visible views that click, take input, show text or show an image,
 * scrolls each into view and reports it when it is 0 px, under half visible, or not hit by a touch
 * at its visible centre. reached finds the view a touch hits by putting a recording touch listener
 * on every gathered view, sending a down and a cancel, then clearing the listeners. tap and follow
 * idle the main looper so layout, scrolling and started activities settle before the next step.
 */
package com.fenvirio.selfcare;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Walks from the start by touch on a phone of 360 by 740 dp, with real layout and drawing, and
 * checks on each screen that every control and text the code uses has a size, lies on the screen
 * (scrolled to, where it scrolls) and is the view a touch at its centre reaches.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class ScreenWalkTest extends AppTestBase {

    @Test
    public void everyControlFromTheStartIsSizedOnScreenAndReachedByTouch() throws Exception {
        Activity splash = launch(SplashActivity.class);
        // This follow is the one-argument helper below, which takes the class from the Intent.
        LoginActivity login = (LoginActivity) follow(nextStarted(splash));
        check(login);
        login.userNameField.setText(MOBILE_USER);
        login.passwordField.setText(PASSWORD);
        tap(login.loginButton);
        MainActivity main = (MainActivity) follow(nextStarted(login));
        // The broadband package text marks that the main screen's data has loaded.
        waitFor(() -> main.findViewById(R.id.tv_bbPackage).isShown());
        check(main);
        ViewGroup tabs = main.findViewById(R.id.navigationServices);
        ViewGroup pages = main.findViewById(R.id.navigationBottom);
        // Each services tab is tapped and checked once its loading indicator hides; each bottom
        // page starts an activity that is opened and checked.
        for (View tab : touchables(tabs)) {
            tap(tab);
            waitFor(() -> !main.findViewById(R.id.lo_statusLoading).isShown());
            check(main);
        }
        for (View page : touchables(pages)) {
            tap(page);
            check(follow(nextStarted(main)));
        }
        // Selects the first services tab again before the four main buttons are tapped.
        tap(touchables(tabs).get(0));
        for (int id : new int[] {R.id.btn_addAccount, R.id.btn_manageConnections, R.id.btn_payBill, R.id.btn_bbUsage}) {
            tap(main.findViewById(id));
            check(follow(nextStarted(main)));
        }
        tap(main.findViewById(R.id.btn_logout));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The logout dialog gets the same rules; "[]" is an empty list's toString.
        assertEquals("[]", faults(dialog).toString());
    }

    private Activity follow(Intent intent) throws Exception {
        // asSubclass fails at once if the started class is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = launch(type, intent);
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static List<View> touchables(ViewGroup group) {
        List<View> found = new ArrayList<>();
        for (View view : group.getTouchables()) {
            // getTouchables can include the group itself; it and views without click listeners are
            // dropped.
            if (view != group && view.hasOnClickListeners()) {
                found.add(view);
            }
        }
        return found;
    }

    /** Fails if a shown view that the code uses is 0 px, off the screen or not reached by a touch. */
    private static void check(Activity activity) {
        // The message names the activity, and comparing the list's text prints every fault at
        // once.
        assertEquals(activity.getClass().getSimpleName(), "[]", faults(activity.getWindow().getDecorView()).toString());
    }

    private static List<String> faults(View root) {
        List<String> faults = new ArrayList<>();
        List<View> shown = new ArrayList<>();
        collect(root, shown);
        for (View view : shown) {
            // Views that do none of these are skipped, as are views without an id, WebViews and
            // rows scrolled out of their list.
            boolean used = view.hasOnClickListeners() || view instanceof EditText
                    || view instanceof TextView && ((TextView) view).getText().length() > 0
                    || view instanceof ImageView && ((ImageView) view).getDrawable() != null;
            if (!used || view.getId() == View.NO_ID || view instanceof android.webkit.WebView || scrolledAway(view)) {
                continue;
            }
            // Ids above 0x7f000000 are the app's own resource ids and have entry names; others
            // fall back to toString.
            String name = view.getId() > 0x7f000000 ? view.getResources().getResourceEntryName(view.getId()) : view.toString();
            // Scrolls any scrolling ancestor so the whole view is on screen, immediately, then
            // idles so positions update.
            view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
            ShadowLooper.idleMainLooper();
            Rect visible = new Rect();
            if (view.getWidth() == 0 || view.getHeight() == 0) {
                faults.add(name + " is 0 px");
            } else if (!view.getGlobalVisibleRect(visible) || visible.width() * 2 < view.getWidth() || visible.height() * 2 < view.getHeight()) {
                faults.add(name + " is off the screen");
            } else if (view.isEnabled() && !reached(root, view, visible.exactCenterX(), visible.exactCenterY(), shown)) {
                faults.add(name + " is covered");
            }
        }
        return faults;
    }

    /** Whether the view is a row, or in a row, that its list has scrolled out of its own bounds. */
    private static boolean scrolledAway(View view) {
        // Stops at the nearest RecyclerView or AdapterView ancestor; a view with neither is never
        // counted as scrolled away.
        for (View at = view; at.getParent() instanceof View; at = (View) at.getParent()) {
            View list = (View) at.getParent();
            if (list instanceof RecyclerView || list instanceof AdapterView) {
                Rect bounds = new Rect();
                int[] place = new int[2];
                view.getLocationInWindow(place);
                // Away when the list has no visible part or the view's centre lies outside the
                // list's visible rect.
                return !list.getGlobalVisibleRect(bounds) || !bounds.contains(place[0] + view.getWidth() / 2, place[1] + view.getHeight() / 2);
            }
        }
        return false;
    }

    private static void collect(View view, List<View> shown) {
        // Only VISIBLE views are gathered, and an INVISIBLE or GONE view hides its whole subtree;
        // parents come before children.
        if (view.getVisibility() == View.VISIBLE) {
            shown.add(view);
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), shown);
            }
        }
    }

    /** Whether the topmost view that a touch at the point finds is the view or lies inside it. */
    private static boolean reached(View root, View view, float x, float y, List<View> shown) {
        // Dispatch offers the down to the deepest view under the point first, and returning true
        // consumes it, so top[0] keeps the first view hit.
        View[] top = {null};
        for (View each : shown) {
            each.setOnTouchListener((touched, event) -> {
                top[0] = top[0] == null ? touched : top[0];
                return true;
            });
        }
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The cancel ends the gesture so no view is left pressed.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, x, y, 0));
        for (View each : shown) {
            each.setOnTouchListener(null);
        }
        // Reached when the hit view is the view or one of its descendants, so a touch on a child
        // of a button still counts.
        for (View at = top[0]; at != null; at = at.getParent() instanceof View ? (View) at.getParent() : null) {
            if (at == view) {
                return true;
            }
        }
        return false;
    }

    /** Touches the centre of the view as a finger would. */
    private static void tap(View view) {
        // Scrolls the view in, sends a down and an up 50 ms apart at its visible centre through
        // the root view, then idles so the click's effects run.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        ShadowLooper.idleMainLooper();
        Rect shown = new Rect();
        view.getGlobalVisibleRect(shown);
        long now = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, shown.exactCenterX(), shown.exactCenterY(), 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, shown.exactCenterX(), shown.exactCenterY(), 0));
        ShadowLooper.idleMainLooper();
    }
}
