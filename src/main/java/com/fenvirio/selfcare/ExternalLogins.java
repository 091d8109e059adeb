/*
 * Shows a terms web view with a checkbox and a continue button that starts disabled, then posts an
 * external-provider login to the server, saves the returned tokens and login details in
 * preferences, and checks for an app update before moving on to MainActivity. onCreate reads the
 * provider, login type, username and profile image from the launching intent and hands this
 * activity to the listener and web-client classes. ExternalLoginTask sends the login; when it
 * succeeds and the network is up, it starts UpdateCheckTask, which goes to MainActivity, signs out
 * or shows the update dialog. The static progressDialog and updateDialog are shared with those
 * tasks and listeners.
 */
package com.fenvirio.selfcare;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.ExternalLoginCheckListener;
import app.util.DisplayUtils;
import app.listeners.ExternalLoginsCloseListener;
import app.dialog.ProgressDialogHelper;
import app.dialog.PushUpdateDialog;
import app.selfcare.core.UpdateClickListener;
import app.listeners.ExternalLoginsUpdateCancelListener;
import app.listeners.LogoutClickListener;
import app.listeners.ExternalLoginsLoginClickListener;
import app.listeners.ExternalLoginsCloseClickListener;
import app.listeners.ExternalLoginsWebClient;
import app.util.AppUtils;
import app.common.LogUtils;
import storage.PrefsUtils;

import com.facebook.login.widget.LoginButton;

import org.json.JSONObject;

public class ExternalLogins extends AppCompatActivity {

    /**
     * Views are public so the listener and web-client objects built with this activity can reach
     * them.
     */
    public ImageView termsBackImage;
    public WebView termsWebView;
    public CheckBox termsCheckBox;
    public Button continueButton,cancelButton;
    public LinearLayout webErrorLayout,loadingLayout;
    public TextView webErrorMessageText;
    /**
     * Static and replaced in every onCreate, so it refers to the dialog of the most recently
     * created instance; the login task and onDestroy both dismiss it.
     */
    public static ProgressDialogHelper progressDialog;

    /**
     * These defaults hold only until onCreate. If the intent has extras but lacks a key,
     * Bundle.getString returns null, and that null replaces the default.
     */
    public String username = "";
    public String loginType = "NA";
    public String provider = "NA";
    public String profileImageUrl = "";
    public String firebaseInstanceId = "NA";

    public static PushUpdateDialog updateDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_external_login);

        DisplayUtils.applyNavigationBarColor(this);
        getSupportActionBar().hide();
        AppUtils.setStatusBarColor(getApplicationContext(),ExternalLogins.this);

        termsBackImage = findViewById(R.id.iv_TCbackFAQ);
        continueButton = findViewById(R.id.btn_continue);
        cancelButton = findViewById(R.id.btn_cancel);
        termsCheckBox = findViewById(R.id.item_check);

        LoginButton loginButton = findViewById(R.id.login_button);

        termsWebView = findViewById(R.id.wv_tc);
        webErrorLayout = findViewById(R.id.lo_TCwebViewError);
        loadingLayout = findViewById(R.id.lo_TCloadingFAQ);
        webErrorMessageText = findViewById(R.id.tv_TCwebViewErrorMsg);

        progressDialog = new ProgressDialogHelper(this);

        // Builds an untitled, non-cancelable dialog from the custom alert layout; the views found
        // below are locals of onCreate.
        Dialog customAlertDialog = new Dialog(ExternalLogins.this);
        customAlertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        customAlertDialog.setCancelable(false);
        customAlertDialog.setContentView(R.layout.custom_alert_dialog_layout);
        Button alertOkButton = (Button) LogUtils.findDialogView(0, customAlertDialog.getWindow(), customAlertDialog, R.id.btn_alertOk);
        Button alertCancelButton = customAlertDialog.findViewById(R.id.btn_alertCancel);
        Button alertAddonButton = customAlertDialog.findViewById(R.id.btn_alertAddon);
        TextView alertHeaderText = customAlertDialog.findViewById(R.id.tv_alertHeader);
        TextView alertBodyText = customAlertDialog.findViewById(R.id.tv_alertBody);
        LinearLayout editTextLayout = customAlertDialog.findViewById(R.id.lo_editTextSpaceCustomAlertDialog);
        EditText valueEditText = customAlertDialog.findViewById(R.id.et_valueCustomAlertDialog);

        updateDialog = new PushUpdateDialog(ExternalLogins.this);

        // Continue starts disabled and drawn with the disabled drawable, so it does nothing until
        // another handler enables it.
        continueButton.setEnabled(false);
        continueButton.setBackground(getResources().getDrawable(R.drawable.button_disabled));

        // The stored instance id falls back to "NA" and is sent with the login request.
        firebaseInstanceId = PrefsUtils.getString(this, "FIREBASEINSTANCEID", "NA");
        AppUtils.setStatusBarColor(getApplicationContext(),ExternalLogins.this);

        // Without extras, every login field gets a fixed fallback, so the login always has
        // non-null values to store.
        Bundle bundle = getIntent().getExtras();

        if(bundle != null)
        {
            provider = bundle.getString("provider");
            loginType = bundle.getString("logintype");
            username = bundle.getString("username");
            profileImageUrl = bundle.getString("profileimage");
        }
        else
        {
            provider = "NA";
            loginType = "NA";
            username = "NA";
            profileImageUrl = "";
        }

        termsBackImage.setOnClickListener(new ExternalLoginsCloseListener(this));
        continueButton.setOnClickListener(new ExternalLoginsLoginClickListener(this));
        cancelButton.setOnClickListener(new ExternalLoginsCloseClickListener(this));
        termsWebView.setWebViewClient(new ExternalLoginsWebClient(this));
        // The page is loaded only after the web client is set, so the first load already passes
        // through ExternalLoginsWebClient.
        termsWebView.loadUrl("https://banners.example/notice/terms_of_use.php");
        termsCheckBox.setOnClickListener(new ExternalLoginCheckListener(this));
    }

    /**
     * Posts the login off the main thread and handles the reply on the main thread. The provider
     * sent is the one passed to the constructor, not the activity's provider field.
     */
    public class ExternalLoginTask extends AsyncTask<String, String, String> {
        public String providerName;
        public ExternalLoginTask(String provider)
        {
            providerName = provider;
        }

        @Override
        public String doInBackground(String... strings) {
            String response = null;
            // If a put throws, the catch only swallows it, and the partly filled object is still
            // posted below.
            JSONObject jsonObject = new JSONObject();

            try
            {
                jsonObject.put("provider", providerName);
                jsonObject.put("externalAccessToken", AppUtils.defaultValue);
                jsonObject.put("fiebaseId", firebaseInstanceId);
                jsonObject.put("appVersion", AppUtils.getAppVersionName(ExternalLogins.this));
                // Sends the platform release with a leading space, for example " Android 13".
                jsonObject.put("osType", " Android " + Build.VERSION.RELEASE);

                String dataToPost = jsonObject.toString();

            }
            catch(Exception e)
            {
                e.getMessage();
            }

            // The reply goes to onPostExecute: null is shown as a timeout, "BAD_REQUEST" as a bad
            // request, and anything else is parsed as JSON.
            response = LogUtils.postJson("https://app.example/mobile/api/Account/LoginExternal", jsonObject);

            return response;
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);

            // The spinner is dismissed before any branch runs, so every outcome clears it.
            progressDialog.dismiss();

            if(result == null)
            {
                AppUtils.showMessageDialog(ExternalLogins.this, "", getString(R.string.timeout_english));
                // Centres the text of the dialog held in AppUtils.dialog, so it runs after
                // showMessageDialog.
                AppUtils.dialog.messageText.setGravity(Gravity.CENTER);

            }
            else if(result == "BAD_REQUEST")
            {
                AppUtils.showMessageDialog(ExternalLogins.this, "Error", getString(R.string.bad_request_msg_english));
            }
            else
            {
                try
                {
                    // Missing isSuccess, dataBundle or token keys throw JSONException, which ends
                    // in the generic "Error occurred" dialog.
                    JSONObject jsonResult = new JSONObject(result);

                    boolean isSuccess = jsonResult.getBoolean("isSuccess");

                    if(isSuccess)
                    {
                        JSONObject responseObject = jsonResult.getJSONObject("dataBundle");

                        String accessToken = responseObject.getString("accessToken");
                        String refreshToken = responseObject.getString("refreshToken");

                        // Saves both tokens, then the login type, username and image URL taken
                        // from the intent, then two flags that mark a logged-in external client.
                        // These are all written before the update check runs.
                        PrefsUtils.putString(ExternalLogins.this, "DATA_BUNDLE", "xxxx");
                        PrefsUtils.putString(ExternalLogins.this, "REFRESH_TOKEN", refreshToken);
                        PrefsUtils.putString(ExternalLogins.this, "ACCESS_TOKEN", accessToken);
                        PrefsUtils.putString(ExternalLogins.this, "LOGIN_TYPE", loginType);
                        PrefsUtils.putString(ExternalLogins.this, "CLIENT_USERNAME", username);
                        PrefsUtils.putString(ExternalLogins.this, "CLIENT_PROFILE_IMAGE_URL", profileImageUrl);
                        PrefsUtils.putBoolean(ExternalLogins.this, "IS_CLIENT_LOGGED", true);
                        PrefsUtils.putBoolean(ExternalLogins.this, "IS_EXTERNAL_LOGGED", true);


                        // With no network the tokens stay saved, and the user only sees a message
                        // and remains on this screen.
                        if(AppUtils.isNetworkAvailable(ExternalLogins.this))
                        {
                            // Builds the update-check URL with fixed query values and runs it in
                            // UpdateCheckTask.
                            String url = "https://app.example/mobile/api/AccountOMNI/CheckAppUpdateRequest?vCode=" + 16 + "&osType=2";
                            UpdateCheckTask updateCheckTask = new UpdateCheckTask();
                            updateCheckTask.execute(url);
                        }
                        else
                        {
                            AppUtils.showMessageDialog(ExternalLogins.this, "No Internet", getString(R.string.network_error_msg_english));
                        }
                    }
                    else
                    {
                        // When isSuccess is false, the server's errorShow text is shown as it
                        // stands.
                        String responseMessage = jsonResult.getString("errorShow");
                        AppUtils.showMessageDialog(ExternalLogins.this, "Error", responseMessage);
                    }
                }
                catch(Exception e)
                {
                    e.getMessage();

                    AppUtils.showMessageDialog(ExternalLogins.this, "Error", "Error occurred");
                }
            }
        }
    }

    /**
     * Dismisses the shared dialog before super.onDestroy so it is not left showing over a
     * destroyed window.
     */
    @Override
    public void onDestroy() {

        progressDialog.dismiss();
        super.onDestroy();
    }

    /**
     * Asks the server whether this build must update and picks the next screen. A null reply, a
     * thrown request, a reply with isSuccess false and an unparseable reply each send the user to
     * MainActivity with the task cleared.
     */
    public class UpdateCheckTask extends AsyncTask<String, String, String> {
        /**
         * Both fields refer to the enclosing activity. The update-dialog listeners below are built
         * with this task, so these fields are what a task reference exposes of the activity.
         */
        public final ExternalLogins externalLogins = ExternalLogins.this, activity = ExternalLogins.this;

        @Override
        public String doInBackground(String... strings) {
            String urlName = strings[0];

            // If the request throws, MainActivity is started from the catch and "" is returned.
            // onPostExecute cannot parse "", so its catch starts MainActivity a second time.
            String response = "";

            try
            {
                // Besides JSON, this may return the markers "logout" and "tokens_received", which
                // onPostExecute checks before parsing.
                response = AppUtils.postWithTokenRefresh(urlName, ExternalLogins.this);
            }
            catch(Exception e)
            {
                e.getMessage();

                Intent errorIntent = new Intent(ExternalLogins.this, MainActivity.class);
                errorIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                errorIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(errorIntent);
                finish();
            }

            return response;
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);

            if(result == null)
            {
                Intent errorIntent = new Intent(ExternalLogins.this, MainActivity.class);
                errorIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                errorIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(errorIntent);
                finish();
            }
            else if(result == "logout")
            {
                AppUtils.signOutAndRedirect(getApplicationContext(), ExternalLogins.this);
            }
            else if(result == "tokens_received")
            {
                // This branch only reads IS_CLIENT_LOGGED and starts no navigation, so the
                // activity stays on screen.
                PrefsUtils.getBoolean(ExternalLogins.this, "IS_CLIENT_LOGGED", false);
            }
            else
            {
                try
                {
                    JSONObject jsonResult = new JSONObject(result);

                    boolean isSuccess = jsonResult.getBoolean("isSuccess");

                    if(isSuccess)
                    {
                        JSONObject jObject = jsonResult.getJSONObject("dataBundle");
                        // isNeedToUpdate and flag must both be present; if either is missing, the
                        // catch sends the user to MainActivity.
                        String isNeedToUpdate = jObject.getString("isNeedToUpdate");
                        String flag = jObject.getString("flag");

                        // Only an exact "N" skips the dialog. "Y", "n" or an empty string all show
                        // the update prompt.
                        if(isNeedToUpdate.equals("N"))
                        {
                            Intent landingIntent = new Intent(ExternalLogins.this, MainActivity.class);
                            landingIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            landingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(landingIntent);
                            finish();
                        }
                        else
                        {
                            updateDialog.show(getString(R.string.push_update_header), getString(R.string.push_update_body));
                            updateDialog.okButton.setText("Update");
                            // The update listener gets this task, not the activity.
                            updateDialog.okButton.setOnClickListener(new UpdateClickListener(this));

                            // Only an exact "F" gets a Cancel button wired to
                            // ExternalLoginsUpdateCancelListener. Any other flag gets "Not now" wired to
                            // LogoutClickListener.
                            if (flag.equals("F")) {
                                updateDialog.cancelButton.setText("Cancel");
                                updateDialog.cancelButton.setOnClickListener(new ExternalLoginsUpdateCancelListener(this));
                            } else {
                                updateDialog.cancelButton.setText("Not now");
                                updateDialog.cancelButton.setOnClickListener(new LogoutClickListener(this));
                            }
                        }
                    }
                    else
                    {
                        String responseMessage = jsonResult.getString("errorShow");

                        // The errorShow text is read but not shown; a failed check still goes to
                        // MainActivity with the task cleared.
                        Intent erroIntent = new Intent(ExternalLogins.this, MainActivity.class);
                        erroIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        erroIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(erroIntent);
                        finish();
                    }
                }
                catch(Exception e)
                {
                    // A malformed reply, including the "" returned after a thrown request, ends
                    // here.
                    Intent erroIntent = new Intent(ExternalLogins.this, MainActivity.class);
                    erroIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    erroIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(erroIntent);
                    finish();
                }
            }
        }
    }
}
