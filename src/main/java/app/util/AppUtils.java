/*
 * Static helpers shared across screens. loadProfileConfig fetches the subscriber profile
 * asynchronously and copies it into static fields and privilege flags. signOutAndRedirect clears
 * the stored session. Two blocking HTTPS helpers try a token refresh on 401. The rest covers input
 * checks, number formatting, error labels, section toggles and task lists saved as JSON. The
 * static fields are process-wide state that returns to the initial values below when the process
 * restarts, and the network helpers read their tokens from PrefsUtils, so those must be stored
 * first.
 */
package app.util;

import storage.PrefsUtils;
import app.common.LogUtils;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.api.ApiClient;
import app.api.SubscriberResponse;
import app.dialog.AlertDialogHelper;
import app.model.AppConfig;
import com.fenvirio.selfcare.jobs.ServiceHandler;

import com.google.gson.Gson;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.security.ProviderInstaller;
import com.fenvirio.selfcare.LoginActivity;
import com.fenvirio.selfcare.R;
import com.fenvirio.selfcare.retrofit.APIInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import org.json.JSONException;
import org.json.JSONObject;

public class AppUtils {

    /**
     * loadProfileConfig overwrites clientFullName, clientEmail and clientTelephone with the
     * profile's name, email and phone once a response arrives.
     */
    public static String callForwardNoKey = "CALL_FORWARD_NO";
    public static String clientFullName = "CLIENT_FULL_NAME";
    public static String clientEmail = "CLIENT_EMAIL";
    public static String clientTelephone = "CLIENT_TELEPHONE";
    public static String staticClientFirstName = "STATIC_CLIENT_FIRST_NAME";
    public static String staticClientTitle = "STATIC_CLIENT_TITLE";
    /**
     * All start false; loadProfileConfig sets usageEnabled, purchaseProtocolReportEnabled,
     * protocolReportEnabled and promoCodeEnabled from the profile's privileges block.
     */
    public static boolean promoCodeEnabled, usageEnabled, purchaseProtocolReportEnabled,protocolReportEnabled, featureFlagE, featureFlagF, unusedFlagB,unusedFlagC;
    /**
     * Placeholder defaults: text values use "NA" and the numeric amount uses -1.
     */
    public static String defaultValue = "NA";
    public static String defaultMobileNo = "NA";
    public static String defaultEmail = "NA";
    public static String defaultFullName = "NA";
    public static double defaultAmount = -1;
    public static String defaultBillingDate = "NA";
    public static String defaultPackageType = "NA";
    public static String defaultServiceType = "NA";
    public static String defaultSubscriberId = "NA";
    public static String defaultPackageRental = "NA";
    public static String emptyText = "";
    // The selected connection's details, as the upgrade, payment and call-forward screens read them
    public static String serviceTelephone = "NA", serviceAccount = "NA", serviceType = "NA", currentPackage = "NA";
    public static String paymentAccountNo = "NA", paymentContactNo = "NA";
    public static String callForwardNumber = "";
    public static boolean callForwardAvailable;
    public static String claimRequestData = "", giftRecipientName = "";
    /**
     * subscribeIdKey is passed as the subscriber id argument of the profile request;
     * packageNameKey and billingDateKey are replaced by the package display name and billing date
     * when the profile loads.
     */
    public static String subscribeIdKey = "SUBSCRIBE_ID";
    public static String packageNameKey = "PACAKAGE_NAME";
    public static String serviceTypeKey = "SERVICE_TYPE";
    public static String packageRentalKey = "PACKAGE_RENTAL";
    public static String billingDateKey = "BILLING_DATE";
    public static String selectedVolumeUnitKey = "SELECTEDVOLUMEUNIT";
    /**
     * Data-service privilege flags, false until loadProfileConfig copies them from the profile
     * response.
     */
    public static boolean extraGbEnabled,
        bonusDataEnabled,
        dataAddonsEnabled,
        freeDataEnabled,
        dataGiftingEnabled,
        dataTransferEnabled;
    public static int spareCounter = 0;
    /**
     * Shared by showMessageDialog and signOutAndRedirect; each call replaces it, so only the
     * latest dialog can be reached through this field.
     */
    public static AlertDialogHelper dialog;

    /**
     * Asynchronous: enqueue returns at once and a callback runs later, so the static fields still
     * hold their old values right after this call returns. A missing ACCESS_TOKEN is read as the
     * empty string.
     */
    public static void loadProfileConfig(Context context, Activity activity) {

        String accessToken = PrefsUtils.getString(context, "ACCESS_TOKEN", "");
        APIInterface apiInterface =
            ApiClient.createRetrofit().create(APIInterface.class);
        Call<SubscriberResponse> call =
            apiInterface.doProfileRequestReport(
                LogUtils.concat("bearer ", accessToken),
                "application/x-www-form-urlencoded",
                "YOUR_IBM_CLIENT_ID",
                subscribeIdKey
            );
        call.enqueue(
            new Callback<SubscriberResponse>() {
                @Override
                public void onFailure(
                    Call<SubscriberResponse> call,
                    Throwable t) {
                    // On a network failure the timeout text is also stored in
                    // AppConfig.notificationProductDetailKey, then handed to showMessageDialog,
                    // which shows nothing unless AppConfig.isDebug is set.
                    LogUtils.logFailure("Acme App Config onFailure :", t, call);
                    String timeoutText = AppConfig.notificationProductDetailKey =
                        activity.getString(R.string.timeout_english_1);
                    showMessageDialog(
                        activity,
                        "ERROR",
                        timeoutText);
                }

                @Override
                public void onResponse(
                    Call<SubscriberResponse> call,
                    Response<SubscriberResponse> response) {
                    // A null body, dataBundle or priviledges throws inside the try and is only
                    // logged. Fields assigned before the throw keep their new values and the rest
                    // stay unchanged. Example: a body with dataBundle but no priviledges updates
                    // name, package, email, phone and billing date, then stops before
                    // usageEnabled.
                    try {
                        SubscriberResponse resObj = response.body();
                        String isSuccess = resObj.isSuccess;
                        SubscriberResponse.SubscriberInfo DataBundle = resObj.dataBundle;
                        String subscrid = DataBundle.subscriberid;
                        clientFullName = DataBundle.fullname;
                        packageNameKey = DataBundle.subscriber_package_display;
                        clientEmail = DataBundle.email;
                        clientTelephone = DataBundle.phone;
                        billingDateKey = DataBundle.billing_date;
                        SubscriberResponse.SubscriberInfo.SubscriberPrivileges priviledgeInfo = DataBundle.priviledges;
                        usageEnabled = priviledgeInfo.usage;
                        extraGbEnabled = priviledgeInfo.extra_gb;
                        protocolReportEnabled = priviledgeInfo.protocol_report;
                        purchaseProtocolReportEnabled = priviledgeInfo.purchase_protocol_report;
                        promoCodeEnabled = priviledgeInfo.promo_code;
                        dataGiftingEnabled = priviledgeInfo.data_gifting;
                        dataTransferEnabled = priviledgeInfo.data_transfer;
                        dataAddonsEnabled = priviledgeInfo.data_addons;
                        freeDataEnabled = priviledgeInfo.free_data;
                        bonusDataEnabled = priviledgeInfo.bonus_data;
                    } catch (Exception e) {
                        LogUtils.logException("Acme App Config Exception :", e);
                    }
                }
            });
    }

    /**
     * Does nothing while AppConfig.isDebug is false. The dialog cannot be cancelled by back or an
     * outside touch, so only OK closes it.
     */
    public static void showMessageDialog(Activity activity, String title, String message) {
        if (AppConfig.isDebug) {
            dialog = new AlertDialogHelper(activity);
            dialog.okButton.setText("OK");
            dialog.cancelButton.setVisibility(View.INVISIBLE);
            dialog.dialog.setCancelable(false);
            dialog.show(title, message);
            dialog.okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppConfig.isDebug = true;
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * Shares the isDebug gate with showMessageDialog; while either dialog is open, the stored
     * session is still cleared but the sign-in dialog below is skipped, not deferred.
     */
    public static void signOutAndRedirect(Context context, Activity activity) {
            // Clears tokens and profile keys. The three status keys get "N/A" and the selected
            // number and account keys get "NA", not empty text.
            PrefsUtils.putString(context, "DATA_BUNDLE", "");
            PrefsUtils.putString(context, "REFRESH_TOKEN", "");
            PrefsUtils.putString(context, "ACCESS_TOKEN", "");
            PrefsUtils.putString(context, "VOICE_STATUS", "N/A");
            PrefsUtils.putString(context, "BB_STATUS", "N/A");
            PrefsUtils.putString(context, "PEO_STATUS", "N/A");
            PrefsUtils.putString(context, "CLIENT_FIRST_NAME", "");
            PrefsUtils.putString(context, "CLIENT_TITLE", "");
            PrefsUtils.putString(context, "SELECTED_TELEPHONE_NUMBER", "NA");
            PrefsUtils.putString(context, "SELECTED_SLT_ACCOUNT_NUMBER", "NA");
            PrefsUtils.putString(context, "LOGIN_TYPE", "NA");
            PrefsUtils.putString(context, "CLIENT_USERNAME", "");
            PrefsUtils.putString(context, "CLIENT_PROFILE_IMAGE_URL", "");
            // Written last, after the tokens above are cleared.
            PrefsUtils.putBoolean(context, "IS_CLIENT_LOGGED", false);
        if (AppConfig.isDebug) {

            dialog = new AlertDialogHelper(activity);
            dialog.okButton.setText("SIGN IN");
            dialog.cancelButton.setVisibility(View.INVISIBLE);
            dialog.dialog.setCancelable(false);
            dialog.show("Your session expired", "Your session has been expired. Please sign in again.");
            dialog.okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppConfig.isDebug = true;
                    dialog.dismiss();
                    dialog = null;
                    // NEW_TASK lets the login screen start through the given context even when
                    // that context is not an Activity; the current activity is then finished.
                    Intent loginActivity = new Intent(activity, LoginActivity.class);
                    loginActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(loginActivity);
                    activity.finish();
                }
            });
        }
    }

    /**
     * Sets the same border drawable that showError uses, so only the label's text and visibility
     * mark the error state.
     */
    public static void clearError(LinearLayout layout, TextView errorLabel) {
        layout.setBackgroundResource(R.drawable.bottom_border_pink);
        errorLabel.setText("");
        errorLabel.setVisibility(View.INVISIBLE);
    }

    /**
     * Each call adds a new watcher, so repeated calls on one field stack listeners that each clear
     * the error on every change.
     */
    public static void clearErrorOnTextChange(EditText editText, LinearLayout layout, TextView errorLabel) {
        editText.addTextChangedListener(
            new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    clearError(layout, errorLabel);
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
    }

    /**
     * Blocking network call, so it must not run on the main thread. Any non-401 code returns the
     * response body. On 401 the original request is not repeated: the result is null when the
     * refresh gives null or no usable tokens, "logout" when it reports logout, and otherwise "tokens_received", so the
     * caller must send the request again.
     */
    public static String postWithTokenRefresh(
        String urlText, Context context) throws IOException {
        // No request body is written; only headers are set before connect. Tokens and username are
        // read up front, so the refresh request uses the refresh token stored at call time.
        URL url = new URL(urlText);
        String result = "";
        String refreshToken = PrefsUtils.getString(context, "REFRESH_TOKEN", "");
        String accessToken = PrefsUtils.getString(context, "ACCESS_TOKEN", "");
        String username = PrefsUtils.getString(context, "CLIENT_USERNAME", "");
        HttpsURLConnection connection = (HttpsURLConnection) url.openConnection();
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setRequestProperty("authorization", "Bearer " + accessToken);
        connection.setRequestProperty("x-ibm-client-id", "YOUR_IBM_CLIENT_ID");
        connection.connect();
        int responseCode = connection.getResponseCode();
        // Only 401 starts a refresh; 403 and every other code take the read branch below.
        if (responseCode == 401) {
            responseCode = connection.getResponseCode();

            // The refresh payload pairs the stored username with the refresh token.
            JSONObject data = new JSONObject();
            try {
                data.put("UserName", username);
                data.put("refreshToken", refreshToken);
                String paramsText = "Acme App Config downloadTokenUrl params data: " + data;
            } catch (Exception e) {
                e.getMessage();
            }
            ServiceHandler tokenRefreshTask = new ServiceHandler();
            String tokenResponse = tokenRefreshTask.callPostServiceAuth("https://api.example/api/Account/RefreshToken", data, "Refresh");
            // A null from the refresh call is passed on as null. Anything that reaches the final
            // branch is parsed as token JSON.
            if (tokenResponse == null) {
                connection.disconnect();
                return null;
            } else if (tokenResponse == "logout") {
                connection.disconnect();
                return "logout";
            } else {
                try {
                    JSONObject tokenJsonObj = new JSONObject(tokenResponse);
                    String refreshedToken = tokenJsonObj.getString("access_token");
                    // If either token key is missing, getString throws before any b0 call runs,
                    // and null is returned.
                    PrefsUtils.putString(context, "REFRESH_TOKEN", tokenJsonObj.getString("refresh_token"));
                    PrefsUtils.putString(context, "ACCESS_TOKEN", refreshedToken);
                } catch (JSONException e) {
                    e.printStackTrace();
                    connection.disconnect();
                    return null;
                } catch (Exception e) {
                    e.getMessage();
                    connection.disconnect();
                    return null;
                }
                connection.disconnect();
                // Only the refresh succeeded; the first request's body is not returned. A repeat
                // call reads the new ACCESS_TOKEN from preferences at its start.
                return "tokens_received";
            }
        } else {
            // Non-401 codes, including other errors, read getInputStream. For a status of 400 or
            // above HttpURLConnection throws IOException there, which leaves this method after the
            // finally block disconnects.
            responseCode = connection.getResponseCode();
            try (BufferedReader buffer =
                new BufferedReader(
                    new InputStreamReader(connection.getInputStream()))) {
                String inputLine;
                // readLine strips line terminators, and each line is passed to LogUtils.concat
                // together with the text gathered so far.
                while ((inputLine = buffer.readLine()) != null) {
                    result = LogUtils.concat(result, inputLine);
                }
            } finally {
                connection.disconnect();
            }
        }
        return result;
    }

    /**
     * Same flow as postWithTokenRefresh, but as a GET with 40-second connect and read timeouts. A
     * stall past either limit throws SocketTimeoutException, an IOException, out of this method.
     * The 401 branch gives the same null, "logout" or "tokens_received" results.
     */
    public static String getWithTokenRefresh(
        String urlText, Context context) throws IOException {
        URL url = new URL(urlText);
        String result = "";
        String refreshToken = PrefsUtils.getString(context, "REFRESH_TOKEN", "");
        String accessToken = PrefsUtils.getString(context, "ACCESS_TOKEN", "");
        String username = PrefsUtils.getString(context, "CLIENT_USERNAME", "");
        HttpsURLConnection connection = (HttpsURLConnection) url.openConnection();
        connection.setRequestMethod("GET");
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setRequestProperty("authorization", "Bearer " + accessToken);
        connection.setRequestProperty("x-ibm-client-id", "YOUR_IBM_CLIENT_ID");

        // 40000 ms is 40 s for each limit; postWithTokenRefresh sets no timeouts and keeps the
        // connection defaults.
        connection.setReadTimeout(40000);
        connection.setConnectTimeout(40000);

        connection.connect();
        int responseCode = connection.getResponseCode();
        if (responseCode == 401) {
            responseCode = connection.getResponseCode();

            JSONObject data = new JSONObject();
            try {
                data.put("UserName", username);
                data.put("refreshToken", refreshToken);
                String paramsText = "Acme App Config downloadTokenUrl params data: " + data;
            } catch (Exception e) {
                e.getMessage();
            }
            ServiceHandler tokenRefreshTask = new ServiceHandler();
            String tokenResponse = tokenRefreshTask.callPostServiceAuth("https://api.example/api/Account/RefreshToken", data, "Refresh");
            if (tokenResponse == null) {
                connection.disconnect();
                return null;
            } else if (tokenResponse == "logout") {
                connection.disconnect();
                return "logout";
            } else {
                try {
                    JSONObject tokenJsonObj = new JSONObject(tokenResponse);
                    String refreshedToken = tokenJsonObj.getString("access_token");
                    PrefsUtils.putString(context, "REFRESH_TOKEN", tokenJsonObj.getString("refresh_token"));
                    PrefsUtils.putString(context, "ACCESS_TOKEN", refreshedToken);
                } catch (JSONException e) {
                    e.printStackTrace();
                    connection.disconnect();
                    return null;
                } catch (Exception e) {
                    e.getMessage();
                    connection.disconnect();
                    return null;
                }
                connection.disconnect();
                return "tokens_received";
            }
        } else {
            try (BufferedReader buffer =
                new BufferedReader(
                    new InputStreamReader(connection.getInputStream()))) {
                String inputLine;
                while ((inputLine = buffer.readLine()) != null) {
                    result = LogUtils.concat(result, inputLine);
                }
            } finally {
                connection.disconnect();
            }
        }
        return result;
    }

    /**
     * Removes all whitespace and hyphens. Example: "077 123-4567" becomes "0771234567". A null
     * input throws NullPointerException.
     */
    public static String stripPhoneFormatting(String str) {
        return str.replaceAll("\\s+", "").replaceAll("\\-", "").trim();
    }

    /**
     * Copies in list order; an empty list gives an empty array.
     */
    public static String[] toStringArray(ArrayList<String> list) {
        String[] myStringList = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            myStringList[i] = list.get(i);
        }
        return myStringList;
    }

    /**
     * "25" is returned only when the package lookup throws NameNotFoundException.
     */
    public static String getAppVersionName(Context context) {
        String versionName = "25";
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.getMessage();
        }
        return versionName;
    }

    public static void initSecurityProviders(Context context) {
        try {
            // Only checks that TLSv1.2 is available; the returned context is discarded.
            SSLContext.getInstance("TLSv1.2");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        try {
            // Updates the security provider through Google Play services. Neither checked failure
            // is rethrown; both are only printed.
            ProviderInstaller.installIfNeeded(context.getApplicationContext());
        } catch (GooglePlayServicesRepairableException e) {
            e.printStackTrace();
        } catch (GooglePlayServicesNotAvailableException e) {
            e.printStackTrace();
        }
    }

    /**
     * True when the package manager knows the name; NameNotFoundException maps to false.
     */
    public static boolean isPackageInstalled(
        Context context, String packagename) {
        try {
            context.getPackageManager().getApplicationInfo(packagename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Checks the active network's type only, not whether it actually reaches the internet. A null
     * active network gives false.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager =
            (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // 0 means none or another type, 1 Wi-Fi and 2 mobile. Both 1 and 2 return true, so
        // ethernet, VPN or any other type gives false.
        int netType = 0;
        if (networkInfo != null) {
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                netType = 1;
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                netType = 2;
            }
        }
        if (netType == 1) {
            return true;
        } else if (netType == 2) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isValidEmail(String email) {
        String expression = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,}$";
        CharSequence inputStr = email;
        Pattern pattern = Pattern.compile(expression, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(inputStr);
        return matcher.matches();
    }

    /**
     * Only the length and the first two characters are checked. Example: "0712345678" gives "OK",
     * "0812345678" gives the format message, and "071234" gives "Need 10 digits". A null input
     * throws.
     */
    public static String validateMobileNumber(String telNo) {
        int length = telNo.length();
        String message = "OK";
        if (length == 10) {
            if (!(telNo.substring(0, 2).equals("07"))) {
                message = "Invalid mobile no format";
            }
        } else {
            message = "Need 10 digits";
        }
        return message;
    }

    public static String formatAmount(String amount) {
        // Groups thousands and keeps at most two decimals, dropping trailing zeros, with
        // separators from the default locale. Example: "1234567.5" becomes "1,234,567.5" where
        // commas group. Text that is not a number throws NumberFormatException from
        // Double.valueOf.
        DecimalFormat formatter = new DecimalFormat("###,###,###.##");
        return formatter.format(Double.valueOf(amount));
    }

    /**
     * Replaces the whole list under "task list" with its JSON array. apply writes to disk in the
     * background, so the call returns before the write is done.
     */
    public static void saveTaskList(Context context, ArrayList<String> taskList) {
        SharedPreferences sharedPrefs = context.getSharedPreferences("shared preferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPrefs.edit();
        Gson gson = new Gson();
        String json = gson.toJson(taskList);
        editor.putString("task list", json);
        editor.apply();

    }

    /**
     * Uses the same preference file as saveTaskList, under the separate key "task desc".
     */
    public static void saveTaskDescriptions(Context context, ArrayList<String> taskDescList) {
        SharedPreferences sharedPrefs = context.getSharedPreferences("shared preferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPrefs.edit();
        Gson gson = new Gson();
        String json = gson.toJson(taskDescList);
        editor.putString("task desc", json);
        editor.apply();
    }

    /**
     * Shows the label with the given text; clearError empties and hides it again.
     */
    public static void showError(LinearLayout layout, TextView errorLabel, String errorText) {
        layout.setBackgroundResource(R.drawable.bottom_border_pink);
        errorLabel.setText(errorText);
        errorLabel.setVisibility(View.VISIBLE);
    }

    /**
     * Any exception from the window calls is swallowed, leaving the status bar as it was.
     */
    public static void setStatusBarColor(Context context, Activity activity) {
        try {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(context.getColor(R.color.colorPrimaryDark));
        } catch (Exception ex) {
            ex.getMessage();
        }
    }

    /**
     * Starts the animation before making the layout visible; expand and collapse both set the same
     * ic_down_pink icon.
     */
    public static void expandSection(LinearLayout linearLayout, ImageView imageView, Animation slideDown) {
        linearLayout.startAnimation(slideDown);
        linearLayout.setVisibility(View.VISIBLE);
        imageView.setImageResource(R.mipmap.ic_down_pink);
    }


    /**
     * Hides the layout first, then runs slideUp on it.
     */
    public static void collapseSection(LinearLayout linearLayout, ImageView imageView, Animation slideUp) {
        linearLayout.setVisibility(View.GONE);
        imageView.setImageResource(R.mipmap.ic_down_pink);
        linearLayout.startAnimation(slideUp);
    }
}
