/*
 * Reads and writes the app's session values in one private SharedPreferences file, which prefs
 * looks up again on every call. It also checks the device for signs of root. Every write uses
 * commit, so it is finished before the call returns and a read right after sees it.
 */
package storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import java.io.File;

/**
 * The app's saved session: tokens, the logged-in user and the selected connection, in one
 * private preferences file. Callers use several names for each operation; the first one of each
 * group holds the body.
 */
public class PrefsUtils {

    public static final String PREFS_NAME = "selfcare_prefs";

    public static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defaultValue) {
        // Returns defaultValue when the key is absent. It throws ClassCastException when the key
        // holds another type, for example a boolean written by putBoolean.
        return prefs(context).getString(key, defaultValue);
    }

    public static String getPref(Context context, String key, String defaultValue) {
        return getString(context, key, defaultValue);
    }

    public static String getPreference(Context context, String key, String defaultValue) {
        return getString(context, key, defaultValue);
    }

    public static String readString(Context context, String key, String defaultValue) {
        return getString(context, key, defaultValue);
    }

    public static String getSharedPreferenceString(Context context, String key, String defaultValue) {
        return getString(context, key, defaultValue);
    }

    public static void putString(Context context, String key, String value) {
        // commit writes synchronously on the calling thread, and a null value removes the key.
        prefs(context).edit().putString(key, value).commit();
    }

    public static void writeString(Context context, String key, String value) {
        putString(context, key, value);
    }

    public static void saveString(Context context, String key, String value) {
        putString(context, key, value);
    }

    public static void setSharedPreferenceString(Context context, String key, String value) {
        putString(context, key, value);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        // Strings and booleans share one key space, so each key must keep a single type across
        // reads and writes.
        return prefs(context).getBoolean(key, defaultValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).commit();
    }

    public static void writeBoolean(Context context, String key, boolean value) {
        putBoolean(context, key, value);
    }

    public static void setSharedPreferenceBoolean(Context context, String key, boolean value) {
        putBoolean(context, key, value);
    }

    /** A test-keys build or an su binary in the usual places marks the device as rooted. */
    public static boolean isRooted() {
        String tags = Build.TAGS;
        // Build.TAGS can be null, so it is checked before contains is called.
        if (tags != null && tags.contains("test-keys")) {
            return true;
        }
        String[] paths = {"/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su",
                "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su",
                "/system/bin/failsafe/su", "/data/local/su", "/su/bin/su"};
        // Returns at the first path that exists; for example, with only /sbin/su present the
        // result is true.
        for (String path : paths) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    public static boolean isDeviceRooted() {
        return isRooted();
    }
}
