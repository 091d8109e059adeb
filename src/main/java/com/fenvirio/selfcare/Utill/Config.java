/*
 * Provides app-wide constants and static helpers: preference and intent keys, log prefixes,
 * request codes, mutable session values, input validators, connectivity and screen-metric queries,
 * dialogs, and authenticated HTTPS GET and POST calls. The two network helpers read the stored
 * access token, refresh token and user name through PrefsUtils and send the request with a bearer
 * header. On a 401 they call the refresh endpoint through ServiceHandler, store the returned token
 * pair, and return a marker string instead of a response body. CommonWidgets blanks those same
 * stored keys and shows a session-expired dialog that leads to LoginActivity. All logging goes
 * through logPrint, which is gated by LOG_ENABLE.
 */
package com.fenvirio.selfcare.Utill;

import storage.PrefsUtils;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvirio.selfcare.LoginActivity;
import com.fenvirio.selfcare.R;
import com.fenvirio.selfcare.Widgets.CustomAlertDialog;
import com.fenvirio.selfcare.jobs.ServiceHandler;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member used here is static and the constructor is empty, so an instance holds no state of
 * its own.
 */
public class Config {

    /**
     * Starts false as an uninitialised static boolean, so logPrint prints nothing until some code
     * sets this to true.
     */
    public static boolean LOG_ENABLE;
    public final static String TAG = "SLT Selfcare ";
    /**
     * customAlertDialogProfileStatus holds whichever dialog CommonPopup or CommonWidgets created
     * most recently, and CommonWidgets can reset it to null.
     */
    public static CustomAlertDialog customAlertDialog, customAlertDialogProfileStatus;
    public static int MINIMUM_PASSWORD_LENGTH = 6;

    public static final String bbURL = "https://portal.example/faq/slt_voice.php";
    public static final String ftthURL = "https://portal.example/faq/internet.php";
    public static final String lteURL = "https://portal.example/faq/peo_tv.php";
    public static final String peotvURL = "https://portal.example/faq/bills_and_payments.php";
    public static final String generalURL = "https://portal.example/faq/general.php";

    public static final String MY_APPLICATION = "My Application : ";
    public static final String REFRESH = "Refresh";

    public static final String termsAndConditionURL = "https://portal.example/notice/terms_of_use.php";

    /**
     * CLIENT_ID is a header name and CLIENT_ID_VALUE is its value, sent on every request from
     * downloadTokenUrl and downloadPostTokenUrl.
     */
    public final static String CLIENT_ID = "x-ibm-client-id";
    public final static String CLIENT_ID_VALUE = "YOUR_CLIENT_ID";

    /**
     * getVersionCode returns this value only when the package lookup fails.
     */
    public final static String APP_VERSION_CODE = "25";
    //GPS Location Default
    public final static double DEFAULT_CLIENT_LOC_LAT = 6.9345468;
    public final static double DEFAULT_CLIENT_LOC_LON = 79.8442926;

    public final static String MANAGE_CONNECTION_ACTIVITY = "Manage Connection Activity : ";
    public final static String ADD_ACCOUNT_ACTIVITY = "Add Account Activity : ";
    public final static String ADD_FAULT_ACTIVITY = "Add Fault Activity : ";
    public final static String FECTCH_ADDRESS_INTENT_SERVICE = "Fetch Address Intent Service : ";
    public final static String SELECT_ON_MAP_ACTIVITY = "Select On Map Activity : ";
    public final static String TERMS_AND_CONDITION_ACTIVITY = "Terms And Condition Activity : ";
    public final static String LOGIN_ACTIVITY = "Login Activity : ";
    public final static String SIGNUP_ACTIVITY = "Signup Activity : ";
    public final static String OTP_CONFIRM_ACTIVITY = "OTP Confirm Activity : ";
    public final static String FORGOT_PASSWORD_ACTIVITY = "Forgot Password Activity : ";
    public final static String FORGOT_PASSWORD_AUTH_ACTIVITY = "Forgot Password Authentication Activity : ";
    public final static String SPLASH_ACTIVITY = "Splash Activity : ";
    public final static String BROADBAND_ACTIVITY = "Broadband Activity : ";
    public final static String EXTRAGB_ACTIVITY = "ExtraGB Activity : ";
    public final static String PAY_BILL_ACTIVITY = "Pay Bill Activity : ";
    public final static String EBILL_ACTIVITY = "EBill Activity : ";
    public final static String MAIN_ACTIVITY = "Main Activity : ";
    public final static String FAQ_ACTIVITY = "FAQ Activity : ";
    public final static String SERVICE_REQUEST_ACTIVITY = "Service Request Activity : ";
    public final static String FAULT_ACTIVITY = "Fault Activity : ";
    public final static String MY_PROFILE_ACTIVITY = "My Profile Activity : ";

    public static final int REQUEST_CODE_ADD_ADDCOUNT = 1000;
    public static final int REQUEST_CODE_MANAGE_CONNECTIONS = 2000;
    public static final int REQUEST_CODE_PAY_BILL = 3000;

    public static final String SELECTEDSLTACCOUNTNUMBER = "SELECTED_SLT_ACCOUNT_NUMBER";
    public static final String SELECTEDTELEPHONENUMBER = "SELECTED_TELEPHONE_NUMBER";
    public static final String SELECTEDLASTCATID = "SELECTED_LAST_CAT_ID";
    public static final String SMSBODY = "SMSBODY";
    public static final String DATABUNDLE = "DATA_BUNDLE";

    /**
     * The network helpers read the bearer token and refresh token under these keys and write the
     * refreshed pair back under them; CommonWidgets blanks both.
     */
    public static final String ACCESSTOKEN = "ACCESS_TOKEN";
    public static final String REFRESHTOKEN = "REFRESH_TOKEN";

    /**
     * CommonWidgets resets these three keys to "N/A", while LOGINTYPE is reset to "NA", so a
     * reader testing for a reset value must use the matching spelling.
     */
    public static final String VOICESTATUS = "VOICE_STATUS";
    public static final String BBSTATUS = "BB_STATUS";
    public static final String PEOSTATUS = "PEO_STATUS";

    public static final String CLIENTFIRSTNAME = "CLIENT_FIRST_NAME";
    public static final String CLIENTTITLE = "CLIENT_TITLE";
    public static final String ISCLIENTLOGGED = "IS_CLIENT_LOGGED";
    public static final String ISEXTERNALOGGED = "IS_EXTERNAL_LOGGED";
    /**
     * The value stored under this key is sent as UserName in the token-refresh request.
     */
    public static final String CLIENTUSERNAME = "CLIENT_USERNAME";
    public static final String LOGINTYPE = "LOGIN_TYPE";

    public static final String CLIENTPROFILEIMAGEURL = "CLIENT_PROFILE_IMAGE_URL";

    public final static String AUTHENTICATION_FAILED = "Authentication failed";
    public final static String BAD_REQ = "BAD_REQUEST";
    /**
     * downloadTokenUrl and downloadPostTokenUrl return LOGOUT and TOKENS_RECEIVED in place of a
     * response body, so a caller must test for them before treating the result as data.
     */
    public final static String LOGOUT = "logout";
    public final static String TOKENS_RECEIVED = "tokens_received";
    public final static String MSG_TYPE_SUCCESS = "SUCCESS";
    public final static String MSG_TYPE_NORMAL = "NORMAL";
    public final static String MSG_TYPE_ERROR = "ERROR";
    public static final String SHOW_MSG = "Show Message";


    /**
     * These key names are not final, so any code can reassign them at runtime.
     */
    public static String PUSH_NOTIFICATION_NEED_TO_SHOW = "PUSHNOTIFICATIONNEEDTOSHOW";
    public static String PUSH_NOTIFICATION_IS_SHOW = "PUSHNOTIFICATIONISSHOW";
    public static String PUSH_NOTIFICATION_IMAGE_URL = "PUSHNOTIFICATIONIMAGEURL";
    public static String PUSH_NOTIFICATION_TYPE = "PUSHNOTIFICATIONTYPE";
    public static String PUSH_NOTIFICATION_TITLE = "PUSHNOTIFICATIONTITLE";
    public static String PUSH_NOTIFICATION_MESSAGE = "PUSHNOTIFICATIONMESSAGE";

    public final static int GOOGLE_SIGN_IN = 9001;


    public static final String OTP_DELIMITER = ":";
    public static final String SMS_ORIGIN = "YOGO";

    public static final String sourceChannel = "omini";

    /**
     * These session values start as placeholders and are shared by every caller in the process; no
     * method in this class reads or writes them after initialisation.
     */
    public static String CLIENT_FIRSTNAME = "STATIC_CLIENT_FIRST_NAME";
    public static String CLIENT_TITLE = "STATIC_CLIENT_TITLE";
    public static String ACCESS_TOKEN = "NA";
    public static String EXTERNAL_TOKEN = "NA";
    public static String MANAGEMENT_TOKEN = "NA";

    public static boolean isAddAccount = false;
    public static boolean isManageAccount = false;

    public static String SMSPIN = "";

    public static String selectedSltAccNo = "NA";
    public static String selectedSltStats = "NA";
    public static String selectedTelNo = "NA";
    public static double selectedTotalAmount = -1;

    public static String FIREBASE_INSTANCE_ID = "FIREBASEINSTANCEID";
    public static String addCategoryList = "";

    public static final String TOPIC_GLOBAL = "SLTGLOBAL";
    public static final String TOPIC_ANDROID = "SLTANDROID";

    //NETWORK CHECK
    public static int TYPE_WIFI = 1;
    /**
     * TYPE_WIFI (1), TYPE_MOBILE (2) and TYPE_NOT_CONNECTED (0) are the codes
     * getConnectivityStatus returns. They are not the ConnectivityManager constants. isConnected
     * compares against the literals 1 and 2, so changing these values means changing isConnected
     * as well.
     */
    public static int TYPE_MOBILE = 2;
    public static int TYPE_NOT_CONNECTED = 0;

    public Config() {

    }

    /**
     * Writes to standard output, not to the Android log, and only when LOG_ENABLE is true. Any
     * exception is swallowed, so a call to this method never fails its caller.
     */
    public static void logPrint(String message) {
        try {
            if (LOG_ENABLE) {
                System.out.println(message);
            }
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * Prefixing "" turns a null message into the text "null" rather than passing null to makeText.
     * Any exception from building or showing the toast is caught and logged.
     */
    public static void showToast(Context context, String message) {
        try {
            Toast.makeText(context, "" + message, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            logPrint("SLT Selfcare Config showToast error: " + e.getMessage());
        }
    }

    /**
     * Returns early below API 21, where Window.setStatusBarColor does not exist. The colour is
     * read from context's resources and applied to activity's window, and
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for that colour to take effect.
     */
    public static void setStatusBarColor(Context context, Activity activity) {
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
                return;
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(context.getResources().getColor(R.color.colorPrimaryDark));

        } catch (Exception e) {
            logPrint("SLT Selfcare Config setStatusBarColor error: " + e.getMessage());
        }
    }

    /**
     * Shows a single-button dialog. setCancelable(false) blocks the back key and outside taps, so
     * OK is the only way to close it. Cancel is hidden with INVISIBLE, which keeps its layout
     * space.
     */
    public static void CommonPopup(final Activity activity, String title, String message) {
        customAlertDialogProfileStatus = new CustomAlertDialog(activity);
        customAlertDialogProfileStatus.btnOk.setText("OK");
        customAlertDialogProfileStatus.btnCancel.setVisibility(View.INVISIBLE);
        customAlertDialogProfileStatus.dialogAlert.setCancelable(false);
        customAlertDialogProfileStatus.showAlertDialog(title, message);
        customAlertDialogProfileStatus.btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customAlertDialogProfileStatus.dismissAlertDialog();
            }
        });
    }

    /**
     * Ends the session in two steps. It first overwrites the stored data bundle, tokens, service
     * statuses, profile values and login flag, then shows a session-expired dialog. ctx is used
     * for the preference writes and to start LoginActivity; activity hosts the dialog and is
     * finished on SIGN IN.
     */
    public static void CommonWidgets(final Context ctx, final Activity activity) {
        logPrint("SLT Selfcare Config CommonWidgets logout: ");
        // The preferences are cleared before the dialog appears, so the stored tokens are already
        // gone even if the user never taps SIGN IN.
        PrefsUtils.setSharedPreferenceString(ctx, DATABUNDLE, "");
        PrefsUtils.setSharedPreferenceString(ctx, REFRESHTOKEN, "");
        PrefsUtils.setSharedPreferenceString(ctx, ACCESSTOKEN, "");
        PrefsUtils.setSharedPreferenceString(ctx, VOICESTATUS, "N/A");
        PrefsUtils.setSharedPreferenceString(ctx, BBSTATUS, "N/A");
        PrefsUtils.setSharedPreferenceString(ctx, PEOSTATUS, "N/A");
        PrefsUtils.setSharedPreferenceString(ctx, CLIENTFIRSTNAME, "");
        PrefsUtils.setSharedPreferenceString(ctx, CLIENTTITLE, "");
        PrefsUtils.setSharedPreferenceString(ctx, LOGINTYPE, "NA");

        PrefsUtils.setSharedPreferenceString(ctx, CLIENTUSERNAME, "");
        PrefsUtils.setSharedPreferenceString(ctx, CLIENTPROFILEIMAGEURL, "");
        PrefsUtils.setSharedPreferenceBoolean(ctx, ISCLIENTLOGGED, false);

        // This shares the static field with CommonPopup. CommonPopup's OK listener reads the field
        // when clicked, so a later call that reassigns it makes that dialog's button act on the
        // newer dialog.
        customAlertDialogProfileStatus = new CustomAlertDialog(activity);
        customAlertDialogProfileStatus.btnOk.setText("SIGN IN");
        customAlertDialogProfileStatus.btnCancel.setVisibility(View.INVISIBLE);
        customAlertDialogProfileStatus.dialogAlert.setCancelable(false);
        customAlertDialogProfileStatus.showAlertDialog("Your session expired",
                "Your session has been expired. Please sign in again.");
        // The listener captures the dialog in a final local, so it dismisses its own dialog even
        // if the static field has since been reassigned.
        final CustomAlertDialog sessionDialog = customAlertDialogProfileStatus;

        sessionDialog.btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sessionDialog.dismissAlertDialog();
                // The shared field is cleared only if it still points to this dialog, so a newer
                // dialog stored there is left alone.
                if (customAlertDialogProfileStatus == sessionDialog) {
                    customAlertDialogProfileStatus = null;
                }
                Intent intent = new Intent(activity, LoginActivity.class);
                // FLAG_ACTIVITY_NEW_TASK lets ctx start the activity even when it is not an
                // Activity context. activity.finish() then removes the expired screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ctx.startActivity(intent);
                activity.finish();
            }
        });
    }

    /**
     * Returns "OK" or a user-facing message rather than a boolean. It checks length first, then
     * that the first two characters are "07"; the other characters are not checked. For example,
     * "0771234567" gives "OK", "0112345678" gives "Invalid mobile no format", and "077123" gives
     * "Need 10 digits". A null argument throws NullPointerException at length().
     */
    public static String isMobileValidated(String numberSearch) {

        String status = "OK";

        if (numberSearch.length() == 10) {

            if (numberSearch.substring(0, 2).equals("07")) {
                // valid mobile number, status stays "OK"
            } else {
                status = "Invalid mobile no format";
            }

        } else {
            status = "Need 10 digits";
        }


        return status;
    }

    /**
     * Returns "OK" or "Invalid nic no.". String.matches must match the whole input, so each
     * alternative describes a complete number. For example, "851234567V" matches the first
     * old-format branch as 85, 1, 234567, V, and "198512345678" matches the first new-format
     * branch as 19, 85, 1, 2345678.
     */
    public static String isNICValidated(String nic) {
        String status = "OK";

        // Each old-format alternative is two digits, then seven digits whose leading digits that
        // branch restricts, then a final letter class. The string ends with a bar, so appending
        // newNicRegex continues the same alternation.
        String oldNicRegex = "[0-9]{2}[1-2]{1}[0-9]{6}[x|X|v|V]|" +
                "[0-9]{2}0[1-9]{1}[0-9]{5}[x|X|v|V]|" +
                "[0-9]{2}00[1-9]{1}[0-9]{4}[x|X|v|V]|" +
                "[0-9]{2}3[0-5]{1}[0-9]{5}[x|X|v|V]|" +
                "[0-9]{2}36[0-5]{1}[0-9]{4}[x|X|v|V]|" +
                "[0-9]{2}[6-7]{1}[0-9]{6}[x|X|v|V]|" +
                "[0-9]{2}5[1-9]{1}[0-9]{5}[x|X|v|V]|" +
                "[0-9]{2}50[1-9]{1}[0-9]{4}[x|X|v|V]|" +
                "[0-9]{2}8[0-5]{1}[0-9]{5}[x|X|v|V]|" +
                "[0-9]{2}86[0-6]{1}[0-9]{4}[x|X|v|V]|";
        // Each new-format alternative is twelve digits: a 19 or 20 prefix, two more digits, then
        // seven digits whose leading digits that branch restricts. The fifth branch accepts only
        // the 19 prefix.
        String newNicRegex = "(19|20)[0-9]{2}[1-2]{1}[0-9]{7}|" +
                "(19|20)[0-9]{2}0[1-9]{1}[0-9]{6}|" +
                "(19|20)[0-9]{2}3[0-5]{1}[0-9]{6}|" +
                "(19|20)[0-9]{2}36[0-5]{1}[0-9]{5}|" +
                "19[0-9]{2}[6-7]{1}[0-9]{7}|" +
                "(19|20)[0-9]{2}5[1-9]{1}[0-9]{6}|" +
                "(19|20)[0-9]{2}50[1-9]{1}[0-9]{5}|" +
                "(19|20)[0-9]{2}8[0-5]{1}[0-9]{1}[0-9]{5}|" +
                "(19|20)[0-9]{2}86[0-6]{1}[0-9]{5}+";

        if (nic.matches(oldNicRegex + newNicRegex)) {
            // valid NIC, status stays "OK"
        } else {
            status = "Invalid nic no.";
        }
        return status;
    }

    public static boolean isEmailValidated(String email) {
        final String PATTERN = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$";
        Pattern pattern = Pattern.compile(PATTERN, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(email);
        return matcher.matches();
    }

    /**
     * Maps the code from getConnectivityStatus to "WIFI", "MOBILE" or "NA"; any other code keeps
     * the initial "NA".
     */
    public static String getInternetConnectivityType(Context context) {
        String internetConnectivityType = "NA";
        int connectivityStatus = getConnectivityStatus(context);

        if (connectivityStatus == TYPE_WIFI) {
            internetConnectivityType = "WIFI";
        } else if (connectivityStatus == TYPE_MOBILE) {
            internetConnectivityType = "MOBILE";
        } else if (connectivityStatus == TYPE_NOT_CONNECTED) {
            internetConnectivityType = "NA";
        }
        return internetConnectivityType;
    }

    public static String getOSVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Returns the installed package's versionName string, not its numeric version code. It falls
     * back to APP_VERSION_CODE only on NameNotFoundException.
     */
    public static String getVersionCode(Context context) {
        String versionCode = APP_VERSION_CODE;

        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            logPrint("SLT Selfcare Config getVersionCode error " + e.getMessage());
        }

        return versionCode;
    }

    /**
     * Reads only the type of the active network. It returns TYPE_NOT_CONNECTED when there is no
     * active network, or when its type is neither Wi-Fi nor mobile, such as Ethernet.
     */
    public static int getConnectivityStatus(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (null != activeNetwork) {
            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI)
                return TYPE_WIFI;

            if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE)
                return TYPE_MOBILE;
        }
        return TYPE_NOT_CONNECTED;
    }

    /**
     * True only for the codes 1 and 2, which equal TYPE_WIFI and TYPE_MOBILE as initialised.
     */
    public static boolean isConnected(Context context) {
        int connectivityStatus = getConnectivityStatus(context);
        if (connectivityStatus == 1 || connectivityStatus == 2) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Uses the same background drawable as clearError, so only the message text and its visibility
     * differ between the error and cleared states.
     */
    public static void setError(LinearLayout layoutBackground, TextView tvError, String errorMessage) {
        layoutBackground.setBackgroundResource(R.drawable.bottom_border_empty);
        tvError.setText(errorMessage);
        tvError.setVisibility(View.VISIBLE);
    }

    /**
     * INVISIBLE rather than GONE keeps the error line's space, so the surrounding form does not
     * shift when an error is cleared.
     */
    public static void clearError(LinearLayout layoutBackground, TextView tvError) {
        layoutBackground.setBackgroundResource(R.drawable.bottom_border_empty);
        tvError.setText("");
        tvError.setVisibility(View.INVISIBLE);
    }

    /**
     * Each call adds another watcher, and none is ever removed. onTextChanged runs on every change
     * to the text, including a programmatic setText, and clears the error each time.
     */
    public static void clearErrorWhileTyping(EditText editText, final LinearLayout layoutBackground, final TextView tvError) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                clearError(layoutBackground, tvError);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * The layout is set to GONE before the slide-up animation starts, and the arrow switches to
     * the down icon.
     */
    public static void slidingUpPanel(final Context context, LinearLayout slidingLinearLayout, ImageView imageView, Animation slide_up) {
        slidingLinearLayout.setVisibility(View.GONE);
        imageView.setImageResource(R.mipmap.ic_down_arrow);
        slidingLinearLayout.startAnimation(slide_up);
    }

    /**
     * Order is the reverse of slidingUpPanel: the slide-down animation starts, then the layout
     * becomes VISIBLE and the arrow switches to the up icon.
     */
    public static void slidingDownPanel(final Context context, LinearLayout slidingLinearLayout, ImageView imageView, Animation slide_down) {
        slidingLinearLayout.startAnimation(slide_down);
        slidingLinearLayout.setVisibility(View.VISIBLE);
        imageView.setImageResource(R.mipmap.ic_up_arrow);
    }

    /**
     * Copies the element references in list order into a new array of the same size; an empty list
     * gives a zero-length array.
     */
    public static String[] getStringArray(ArrayList<String> arr) {
        String str[] = new String[arr.size()];

        for (int j = 0; j < arr.size(); j++) {
            str[j] = arr.get(j);
        }

        return str;
    }

    /**
     * Casts context to Activity; any other context throws ClassCastException, which is caught, and
     * 0 is returned. The result is width divided by height, so 1080 by 1920 gives 0.5625.
     */
    public static float getScreenRatio(Context context) {
        float ratio = 0;
        try {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

            int height = displayMetrics.heightPixels;
            int width = displayMetrics.widthPixels;

            ratio = ((float) width / (float) height);

            logPrint("SLT Selfcare Config getScreenRatio height: " + height + "" + "   width: " + width + "" + "   ratio: " + ratio);

        } catch (Exception e) {
            logPrint("SLT Selfcare Config getScreenRatio error: " + e.getMessage());
        }
        return ratio;
    }

    /**
     * Divides each pixel dimension by densityDpi and returns the diagonal by Pythagoras. For
     * example, 1080 by 1920 at 480 dpi gives 2.25 and 4.0 inches, and sqrt(5.0625 + 16) is about
     * 4.59. Any exception leaves the result at 0.
     */
    public static double getScreenDimensionInInches(Context context) {
        double dimension = 0;
        try {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

            double widthPixels = displayMetrics.widthPixels;
            double heightPixels = displayMetrics.heightPixels;
            double densityDpi = displayMetrics.densityDpi;

            dimension = Math.sqrt(Math.pow((widthPixels / densityDpi), 2) + Math.pow((heightPixels / densityDpi), 2));
            logPrint("SLT Selfcare Config getScreenDimensionInInches dimension: " + dimension);
        } catch (Exception e) {
            logPrint("SLT Selfcare Config getScreenDimensionInInches error: " + e.getMessage());
        }
        return dimension;
    }

    // greatest common divisor of the screen height and width
    public static int getScreenAspectratio(Context context) {

        int aspectRatio = 1;

        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        int heightPixels = displayMetrics.heightPixels;
        int widthPixels = displayMetrics.widthPixels;

        // Tries every i from 1 up to the smaller dimension and keeps the last one that divides
        // both, so 1080 by 1920 yields 120 after 1080 iterations. If either dimension is 0, the
        // loop never runs and 1 is returned. Unlike the other screen helpers, this method has no
        // try/catch, so a non-Activity context throws to the caller.
        for (int i = 1; i <= heightPixels && i <= widthPixels; i++) {
            if (heightPixels % i == 0 && widthPixels % i == 0) {
                aspectRatio = i;
            }
        }

        return aspectRatio;
    }

    /**
     * The lookup throws NameNotFoundException when the package is not visible to this app, and
     * that exception is the only path to false.
     */
    public static boolean isAppInstalled(Context context, String appPackageName) {
        try {
            context.getPackageManager().getApplicationInfo(appPackageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Compares fully qualified class names with each entry from getRunningServices. Since Android
     * 8.0 that call reports only the calling app's own services.
     */
    public static boolean isMyServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service :
                manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sends a GET with the stored bearer token. There are four possible results: the response body
     * for any non-401 status that yields a stream; on a 401, null if the refresh call returns
     * null, LOGOUT if it returns LOGOUT, or TOKENS_RECEIVED otherwise. The original request is not
     * sent again after a refresh, so a caller that gets TOKENS_RECEIVED must call again to get
     * data. All of this is blocking network I/O, which throws NetworkOnMainThreadException on the
     * main thread.
     */
    public static String downloadTokenUrl(String myurl, Context context) throws IOException {

        URL url = new URL(myurl);

        String response = "";
        HttpsURLConnection urlConnection = null;

        // All three stored values are read before connecting, so the refresh request uses the
        // values present when this call began.
        String refreshToken = (String) PrefsUtils.getSharedPreferenceString(context, REFRESHTOKEN, "");
        String accessToken = (String) PrefsUtils.getSharedPreferenceString(context, ACCESSTOKEN, "");
        String userName = (String) PrefsUtils.getSharedPreferenceString(context, CLIENTUSERNAME, "");

        urlConnection = (HttpsURLConnection) url.openConnection();
        urlConnection.setRequestMethod("GET");
        urlConnection.setRequestProperty("Content-Type", "application/json");
        urlConnection.setRequestProperty("authorization", "Bearer " + accessToken);
        urlConnection.setRequestProperty(CLIENT_ID, CLIENT_ID_VALUE);
        urlConnection.setReadTimeout(40000); //milliseconds
        urlConnection.setConnectTimeout(40000); // set the connection timeout

        urlConnection.connect();

        // HttpURLConnection caches the status, so the later getResponseCode calls in this branch
        // do not repeat the request.
        if (urlConnection.getResponseCode() == 401) {
            logPrint("SLT Selfcare Config downloadTokenUrl Response Code: " + urlConnection.getResponseCode());
            logPrint("SLT Selfcare Access token has expired");

            // access token expired: refresh the stored tokens
            JSONObject params = new JSONObject();

            try {
                params.put("UserName", userName);
                params.put("refreshToken", refreshToken);

                logPrint("SLT Selfcare Config downloadTokenUrl params data prepared");

            } catch (Exception e) {
                logPrint("SLT Selfcare Config downloadTokenUrl params error: " + e.getMessage());
            }
            // The refresh runs synchronously inside this call, which therefore blocks for both
            // requests.
            String resultResponse = new ServiceHandler()
                    .callPostServiceAuth("https://api.example/api/Account/RefreshToken", params, REFRESH);

            if (resultResponse == null) {
                urlConnection.disconnect();
                return null;
            } else if (resultResponse == LOGOUT) {
                urlConnection.disconnect();
                return LOGOUT;
            } else {
                try {
                    JSONObject jsonObject = new JSONObject(resultResponse);
                    String access_token = jsonObject.getString("access_token");
                    String refresh_token = jsonObject.getString("refresh_token");
                    logPrint("SLT Selfcare Config downloadTokenUrl Access_Token received");
                    logPrint("SLT Selfcare Config downloadTokenUrl Refresh_Token received");
                    // TOKENS_RECEIVED is still returned if parsing throws; in that case neither
                    // stored token changes. If parsing succeeds, both are overwritten before
                    // returning.
                    PrefsUtils.setSharedPreferenceString(context, REFRESHTOKEN, refresh_token);
                    PrefsUtils.setSharedPreferenceString(context, ACCESSTOKEN, access_token);
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    logPrint("SLT Selfcare Config downloadTokenUrl response error: " + e.getMessage());
                }
                urlConnection.disconnect();
                return TOKENS_RECEIVED;
            }
        } else {
            BufferedReader bufferedReader = null;
            try {
                // For 4xx and 5xx statuses other than 401, getInputStream throws IOException. The
                // finally block still disconnects, and the exception reaches the caller.
                bufferedReader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                String line = "";

                while ((line = bufferedReader.readLine()) != null) {
                    // readLine drops line terminators, so a multi-line body comes back joined with
                    // no newlines.
                    response += line;
                }
            } finally {
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
                //disconnect connection
                urlConnection.disconnect();
            }

            return response;
        }
    }

    /**
     * Same token flow as downloadTokenUrl, but with POST. No request body is written, so the
     * request carries only headers. The same 40-second read and connect timeouts apply.
     */
    public static String downloadPostTokenUrl(String myurl, Context context) throws IOException {

        URL url = new URL(myurl);
        // This print bypasses LOG_ENABLE, so the full URL is written to standard output on every
        // call.
        System.out.println("SLT Selfcare Config downloadTokenUrl Retrieved URL " + myurl);

        String response = "";
        HttpsURLConnection urlConnection = null;

        String refreshToken = (String) PrefsUtils.getSharedPreferenceString(context, REFRESHTOKEN, "");
        String accessToken = (String) PrefsUtils.getSharedPreferenceString(context, ACCESSTOKEN, "");
        String userName = (String) PrefsUtils.getSharedPreferenceString(context, CLIENTUSERNAME, "");

        urlConnection = (HttpsURLConnection) url.openConnection();
        urlConnection.setRequestMethod("POST");
        urlConnection.setRequestProperty("Content-Type", "application/json");
        urlConnection.setRequestProperty("authorization", "Bearer " + accessToken);
        urlConnection.setRequestProperty(CLIENT_ID, CLIENT_ID_VALUE);
        urlConnection.setReadTimeout(40000); //milliseconds
        urlConnection.setConnectTimeout(40000); // set the connection timeout
        urlConnection.connect();

        // Same refresh handling and return values as the GET path: null, LOGOUT or TOKENS_RECEIVED
        // on a 401.
        if (urlConnection.getResponseCode() == 401) {
            logPrint("SLT Selfcare Config downloadPostTokenUrl Response Code: " + urlConnection.getResponseCode());
            // access token expired: refresh the stored tokens
            JSONObject params = new JSONObject();

            try {
                params.put("UserName", userName);
                params.put("refreshToken", refreshToken);

                logPrint("SLT Selfcare Config downloadTokenUrl params data prepared");

            } catch (Exception e) {
                logPrint("SLT Selfcare Config downloadTokenUrl params error: " + e.getMessage());
            }
            String resultResponse = new ServiceHandler()
                    .callPostServiceAuth("https://api.example/api/Account/RefreshToken", params, REFRESH);

            if (resultResponse == null) {
                urlConnection.disconnect();
                return null;
            } else if (resultResponse == LOGOUT) {
                urlConnection.disconnect();
                return LOGOUT;
            } else {
                try {

                    JSONObject jsonObject = new JSONObject(resultResponse);
                    String access_token = jsonObject.getString("access_token");
                    String refresh_token = jsonObject.getString("refresh_token");
                    logPrint("SLT Selfcare Config downloadTokenUrl Access_Token received");
                    logPrint("SLT Selfcare Config downloadTokenUrl Refresh_Token received");
                    PrefsUtils.setSharedPreferenceString(context, REFRESHTOKEN, refresh_token);
                    PrefsUtils.setSharedPreferenceString(context, ACCESSTOKEN, access_token);
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    logPrint("SLT Selfcare Config downloadTokenUrl response error: " + e.getMessage());
                }
                urlConnection.disconnect();
                return TOKENS_RECEIVED;
            }
        } else {
            // The status is logged before the body is read; as in the GET path, an error status
            // makes getInputStream throw IOException, and the finally block still disconnects.
            logPrint("SLT Selfcare Config downloadPostTokenUrl Response Code: " + urlConnection.getResponseCode());
            BufferedReader bufferedReader = null;
            try {
                bufferedReader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                String line = "";
                while ((line = bufferedReader.readLine()) != null) {
                    response += line;
                }
            } finally {
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
                //disconnect connection
                urlConnection.disconnect();
            }

            return response;
        }

    }

}
