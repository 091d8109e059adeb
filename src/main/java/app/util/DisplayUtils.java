/*
 * Static helpers for screen size, the debuggable flag and the navigation bar colour, plus
 * selectedIndex, the spinner position ItemSelectedListener writes and ColoredArrayAdapter reads.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.DisplayMetrics;
import android.view.Window;

import com.fenvirio.selfcare.R;

public class DisplayUtils {

    // position of the last selected spinner item, highlighted in the drop-down
    public static int selectedIndex;

    public static int getScreenHeight(Context context) {
        // Stays -1 when anything in the lookup throws, for example when context is not an
        // Activity, so callers must treat -1 as an unknown height.
        int screenHeight = -1;
        try {
            DisplayMetrics dm = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
            screenHeight = dm.heightPixels;
        } catch (Exception ex) {

        }
        return screenHeight;
    }

    public static int getScreenWidth(Context context) {
        // Uses the same -1 fallback as getScreenHeight.
        int screenWidth = -1;
        try {
            DisplayMetrics dm = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
            screenWidth = dm.widthPixels;
        } catch (Exception ex) {

        }
        return screenWidth;
    }

    public static boolean isDebuggable(Context context) {
        // True when the FLAG_DEBUGGABLE bit is set in the application's flags, which happens for a
        // build marked debuggable.
        return 0 != (context.getApplicationContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE);
    }

    public static void applyNavigationBarColor(Activity activity){
        Window window = activity.getWindow();
        window.setNavigationBarColor(activity.getColor(R.color.colorPrimaryDark));
    }
}
