/*
 * Drives the sign-in screen: it checks a typed username and password, or takes a Google or
 * Facebook account, and sends the credentials to the backend from background AsyncTasks. Each
 * login task stores the returned access and refresh tokens plus the login type, username and
 * profile image in preferences, then starts an app-update check. The update check opens
 * MainActivity, or shows an update dialog whose buttons are wired to separate listener classes.
 * The activity fields (username, loginType, externalId, profileImageUrl, firebaseInstanceId) are
 * shared with the inner tasks, and the static dialogs are built in onCreate and used by every
 * task.
 */
package com.fenvirio.selfcare;

import android.text.Spanned;
import storage.PrefsUtils;
import app.common.LogUtils;
import android.accounts.Account;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.UpdateClickListener;
import app.util.DisplayUtils;
import app.dialog.AlertDialogHelper;
import app.dialog.ProgressDialogHelper;
import app.dialog.PushUpdateDialog;
import com.fenvirio.selfcare.jobs.ServiceHandler;
import app.listeners.LoginCloseListener;
import app.listeners.LoginToMainListener;
import app.listeners.LoginClickListener;
import app.listeners.LoginFacebookClick;
import app.listeners.LoginEditorActionListener;
import app.listeners.LoginSignupClickListener;
import app.listeners.LoginForgotPasswordClickListener;
import app.listeners.LoginUsernameWatcher;
import app.listeners.LoginPasswordToggleListener;
import app.listeners.LoginCallback;
import app.listeners.LoginRetryListener;
import app.listeners.LoginDialogListener;
import app.ExternalUpdateClickListener;
import app.listeners.LoginCloseClickListener;
import app.listeners.LoginNavigateListener;
import app.util.AppUtils;

import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.OptionalPendingResult;
import com.google.android.gms.common.api.ResultCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Acts as the GoogleApiClient connection-failure listener, because enableAutoManage(this, this) in
 * onCreate registers this activity for that role. It also handles clicks on the Google button,
 * which onCreate wires to this activity.
 */
public class LoginActivity extends AppCompatActivity implements GoogleApiClient.OnConnectionFailedListener, View.OnClickListener{
    /**
     * Set by attemptLogin from the username field or by the Google result to the account email.
     * ExternalLoginTask stores it as CLIENT_USERNAME.
     */
    public String username = "";
    /**
     * Static, so the nested tasks and listener classes reach the same instance. onCreate replaces
     * it with a new one bound to the current activity each time.
     */
    public static AlertDialogHelper errorDialog;
    public static PushUpdateDialog updateDialog;
    public LoginButton facebookLoginButton;
    public Button loginButton, facebookButton ,googleButton;
    public EditText userNameField, passwordField;
    public CallbackManager callbackManager;
    public TextView forgotPasswordText, signUpText,userNameErrorText,passwordErrorText;
    public LinearLayout userNameLayout,passwordLayout;
    /**
     * progressDialog covers the backend calls and is dismissed by each login task when it gets a
     * result. loadingDialog covers the Google account lookup and is dismissed by the lifecycle
     * methods and the sign-in result.
     */
    public static ProgressDialogHelper progressDialog,loadingDialog;
    /**
     * The values set in the shown code are "NA", "MOBILE", "EMAIL" and "GOOGLE". Both login tasks
     * persist the value under LOGIN_TYPE.
     */
    public String loginType = "NA", externalId = "" ,profileImageUrl = "";
    public boolean initialized;
    /**
     * firebaseInstanceId keeps "NA" unless onCreate finds a stored value. Both login tasks send it
     * as fiebaseId.
     */
    public String pendingText = "", signUpMessage = "", firebaseInstanceId = "NA";
    /**
     * Built in onCreate. onClick, onStart and the Google branch of onActivityResult rely on it.
     */
    public GoogleApiClient googleApiClient;
    public ImageView passwordToggleIcon;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        DisplayUtils.applyNavigationBarColor(this);
        getSupportActionBar().hide();
        AppUtils.setStatusBarColor(getApplicationContext(), this);

        initialized = false;
        userNameField = findViewById(R.id.et_userName);
        passwordField = findViewById(R.id.et_password);
        userNameLayout = findViewById(R.id.lo_userName);
        passwordLayout = findViewById(R.id.lo_password);
        loginButton = findViewById(R.id.btn_login);
        facebookButton = findViewById(R.id.btn_fbLogin);
        googleButton = findViewById(R.id.btn_googleLogin);
        googleButton.setOnClickListener(this);
        facebookLoginButton = findViewById(R.id.login_button);
        forgotPasswordText = findViewById(R.id.tv_forgotPwd);
        signUpText = findViewById(R.id.tv_signUp);
        userNameErrorText = findViewById(R.id.tv_unErrorLogin);
        passwordErrorText = findViewById(R.id.tv_pwdErrorLogin);
        passwordToggleIcon = findViewById(R.id.iv_passwordShowHide);

        // Both dialogs must exist before any task or lifecycle callback dismisses them. onResume,
        // onStop and onDestroy call dismiss without a null check.
        progressDialog = new ProgressDialogHelper(LoginActivity.this);
        loadingDialog = new ProgressDialogHelper(LoginActivity.this);
        signUpMessage = getString(R.string.login_signup_text_english);
        // Falls back to "NA" when no instance id has been stored under FIREBASEINSTANCEID.
        firebaseInstanceId = PrefsUtils.getString(LoginActivity.this, "FIREBASEINSTANCEID", "NA");

        // The error dialog is used by LoginTask. The push-update dialog is used by both
        // update-check tasks.
        errorDialog = new AlertDialogHelper(this);
        updateDialog = new PushUpdateDialog(this);
        String serverClientId = getResources().getString(R.string.google_server_client_id);

        // Sign-in options built from the defaults with the server client id
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestIdToken(serverClientId)
                .build();

        // enableAutoManage ties the client's connect and disconnect to this activity's lifecycle.
        // The options add the Google sign-in API, which is needed for the sign-in intent and for
        // silent sign-in.
        googleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();

        // The watcher and the eye-icon toggle receive the activity so that they can reach its
        // public fields.
        passwordField.addTextChangedListener(new LoginUsernameWatcher(this));
        passwordToggleIcon.setOnClickListener(new LoginPasswordToggleListener(this));
        SpannableString spannableString = new SpannableString(signUpMessage);
        // Colors characters 23 through 29 of the sign-up message, because the end index 30 is
        // exclusive. The message text must be at least 30 characters long, or setSpan throws.
        spannableString.setSpan(new ForegroundColorSpan(getResources()
                .getColor(R.color.terms_and_condition_color)), 23, 30, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        signUpText.setText(spannableString);

        // Clears the username error as soon as the user edits the field, so an error from an
        // earlier attempt does not stay on screen.
        AppUtils.clearErrorOnTextChange(userNameField, userNameLayout, userNameErrorText);

        loginButton.setOnClickListener(new LoginClickListener(this));
        facebookButton.setOnClickListener(new LoginFacebookClick(this));

        passwordField.setOnEditorActionListener(new LoginEditorActionListener(this));
        signUpText.setOnClickListener(new LoginSignupClickListener(this));
        forgotPasswordText.setOnClickListener(new LoginForgotPasswordClickListener(this));

        // The same manager is handed the Facebook results in the else branch of onActivityResult.
        // Any request code other than 9001 reaches it.
        callbackManager = CallbackManager.Factory.create();
        // Requests only the email permission for the Facebook login button.
        facebookLoginButton.setReadPermissions(Arrays.asList(new String[]{"email"}));

        // Register the Facebook login callback with the callback manager
        LoginCallback loginCallback = new LoginCallback(this);
        // LoginManager is a singleton, so the callback is registered again on each onCreate.
        LoginManager.getInstance().registerCallback(callbackManager, loginCallback);
    }

    /**
     * Sends a Google sign-in to the backend for the given provider name, then saves the session
     * and runs ExternalUpdateCheckTask. It reads AppUtils.defaultValue, which onActivityResult
     * sets to the account's id token before starting the task.
     */
    public class ExternalLoginTask extends AsyncTask {
        public String provider;

        public ExternalLoginTask(String provider)
        {
            this.provider = provider;
        }
        @Override
        public Object doInBackground(Object[] params) {
            String[] args = (String[]) params;
            JSONObject jsonParam = new JSONObject();

            try {
                // The request body holds the provider, the external token taken from
                // AppUtils.defaultValue, the instance id, the app version name and the OS label.
                // If a put fails, the exception is caught and the request still goes out with
                // whatever keys were added.
                jsonParam.put("provider", provider);
                jsonParam.put("externalAccessToken", AppUtils.defaultValue);
                jsonParam.put("fiebaseId", firebaseInstanceId);
                jsonParam.put("appVersion", AppUtils.getAppVersionName(LoginActivity.this));
                // The OS label starts with a space. For example, a device release of "13" gives "
                // Android 13".
                jsonParam.put("osType", " Android " + Build.VERSION.RELEASE);
                jsonParam.toString();
            }
            catch (Exception ex)
            {
                String exceptionMessage = ex.getMessage();
            }
            // The posted result is handed to onPostExecute on the UI thread. A null result means
            // no response arrived.
            return LogUtils.postJson("https://selfcare.example/api/Account/LoginExternal", jsonParam);
        }

        @Override
        public void onPostExecute(Object result) {

            String data = (String) result;
            super.onPostExecute(data);

            // A null result shows the timeout message. The message text is then centred through
            // the shared dialog that showMessageDialog fills.
            if (data == null)
            {
                progressDialog.dismiss();
                AppUtils.showMessageDialog(LoginActivity.this, "", getString(R.string.timeout_english));
                AppUtils.dialog.messageText.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);
            }
            else if (data == "BAD_REQUEST")
            {
                progressDialog.dismiss();
                AppUtils.showMessageDialog(LoginActivity.this, "Error", getString(R.string.login_failed_english));
            }
            else {
                // The progress dialog is dismissed before parsing, so it closes on every branch,
                // including a parse failure that ends in the catch block.
                try {
                    progressDialog.dismiss();
                    JSONObject jsonObj = new JSONObject(data);
                    boolean isSuccess = jsonObj.getBoolean("isSuccess");

                    if (isSuccess) {
                        // Success responses keep both tokens inside dataBundle. getString throws
                        // if either key is missing, which sends control to the generic error in
                        // the catch block.
                        JSONObject dataBundleObj = jsonObj.getJSONObject("dataBundle");
                        String accessToken = dataBundleObj.getString("accessToken");
                        String refreshToken = dataBundleObj.getString("refreshToken");

                        PrefsUtils.putString(LoginActivity.this, "DATA_BUNDLE", "xxxx");
                        // Writes the whole session, then sets IS_CLIENT_LOGGED last. The update
                        // check reads that flag in its token branch.
                        PrefsUtils.putString(LoginActivity.this, "REFRESH_TOKEN", refreshToken);
                        PrefsUtils.putString(LoginActivity.this, "ACCESS_TOKEN", accessToken);
                        PrefsUtils.putString(LoginActivity.this, "LOGIN_TYPE", loginType);
                        PrefsUtils.putString(LoginActivity.this, "CLIENT_USERNAME", username);
                        PrefsUtils.putString(LoginActivity.this, "CLIENT_PROFILE_IMAGE_URL", profileImageUrl);
                        PrefsUtils.putBoolean(LoginActivity.this, "IS_CLIENT_LOGGED", true);

                        // The network is checked again here because the first request may have
                        // taken long enough for connectivity to change.
                        if (AppUtils.isNetworkAvailable(LoginActivity.this)) {
                            int versionCode = 16;
                            String url = "https://selfcare.example/api/AccountApp/CheckAppUpdateRequest";
                            // Appends the fixed version code and OS type as query parameters. The
                            // URL reaches ExternalUpdateCheckTask as params[0].
                            url = url.concat("?vCode=" + versionCode + "&osType=2");
                            new ExternalUpdateCheckTask().execute(new String[]{url});
                        } else
                        {
                           AppUtils.showMessageDialog(LoginActivity.this, "No Internet", getString(R.string.network_error_msg_english));
                        }
                    } else {
                        String errorMsg;
                        // A failed login shows the server-provided errorShow text. If that key is
                        // absent, the catch block shows the generic message instead.
                        errorMsg = jsonObj.getString("errorShow");
                        AppUtils.showMessageDialog(LoginActivity.this, "Error", errorMsg);
                    }
                } catch (Exception e) {
                    // Any JSON or key error lands here. The dialog is dismissed again, and the
                    // generic "Error occurred" message is shown.
                    String exMessage = e.getMessage();
                    progressDialog.dismiss();
                    AppUtils.showMessageDialog(LoginActivity.this, "Error", "Error occurred");
                }
            }
        }
    }

    /**
     * Asks the backend whether the app needs an update after an external login. It then opens
     * MainActivity with CLEAR_TOP, CLEAR_TASK and NEW_TASK, so MainActivity becomes the root of a
     * fresh task, or shows the update dialog.
     */
    public class ExternalUpdateCheckTask extends AsyncTask {
        /**
         * Both fields refer to the enclosing activity. The update-dialog listeners receive this
         * task and can reach the activity through either field.
         */
        public final LoginActivity loginActivity = LoginActivity.this, activity = LoginActivity.this;

        @Override
        public Object doInBackground(Object[] params) {
            String[] args = (String[]) params;
            String url = args[0];
            String response;
            try {
                // postWithTokenRefresh receives the activity as context, presumably for token
                // access. Its string result drives each branch of onPostExecute.
                response = AppUtils.postWithTokenRefresh(url, LoginActivity.this);
            } catch (Exception e) {
                // On a request exception the task jumps straight to MainActivity from the
                // background thread and returns an empty string. onPostExecute then fails to parse
                // that string, and its catch block skips a second launch because the activity is
                // already finishing.
                Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                LoginActivity.this.startActivity(intent);
                LoginActivity.this.finish();
                response = "";
            }
            return response;
        }

        @Override
        public void onPostExecute(Object result) {

            String data = (String)result;
            super.onPostExecute(data);
            // No response is not treated as an error: the user is taken to MainActivity anyway.
            if (data == null)
            {
                Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                LoginActivity.this.startActivity(intent);
                LoginActivity.this.finish();
            }
            else if (data == "logout")
            {
                AppUtils.signOutAndRedirect(getApplicationContext(), LoginActivity.this);
            }
            else if (data == "tokens_received")
            {
                // This branch opens MainActivity only while IS_CLIENT_LOGGED is true. Otherwise it
                // leaves the screen as it is.
                if (PrefsUtils.getBoolean(LoginActivity.this, "IS_CLIENT_LOGGED", false)) {
                    Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    LoginActivity.this.startActivity(intent);
                    LoginActivity.this.finish();
                }
            }else {
                try {
                    // A JSON body is expected to hold isSuccess and, on success, a dataBundle with
                    // the isNeedToUpdate and flag strings. Missing keys throw and fall to the
                    // catch block.
                    JSONObject jsonObj = new JSONObject(data);
                    boolean isSuccess = jsonObj.getBoolean("isSuccess");

                    if (isSuccess) {
                        JSONObject dataBundleObj = jsonObj.getJSONObject("dataBundle");
                        String isNeedToUpdate = dataBundleObj.getString("isNeedToUpdate");
                        String flag = dataBundleObj.getString("flag");

                        // Only the exact value "N" skips the update dialog. Any other value, such
                        // as "Y", shows it.
                        if (isNeedToUpdate.equals("N")) {
                            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            LoginActivity.this.startActivity(intent);
                            LoginActivity.this.finish();
                        } else {
                            // The static dialog is shown with its header and body, and then both
                            // buttons are relabelled and rewired for this response.
                            updateDialog.show(getString(R.string.push_update_header), getString(R.string.push_update_body));
                            updateDialog.positiveButton.setText("Update");
                            // The positive button's listener gets this task, not the activity, so
                            // it acts through the task's activity fields.
                            updateDialog.positiveButton.setOnClickListener(new ExternalUpdateClickListener(this));

                            // With the flag "F", the negative button becomes "Cancel" and uses the
                            // close listener. Any other flag gives "Not now" with a listener that
                            // continues on.
                            if (flag.equals("F")) {
                                updateDialog.negativeButton.setText("Cancel");
                                updateDialog.negativeButton.setOnClickListener(new LoginCloseClickListener(this));
                            } else {
                                updateDialog.negativeButton.setText("Not now");
                                updateDialog.negativeButton.setOnClickListener(new LoginNavigateListener(this));
                            }

                        }
                    } else {
                        // An unsuccessful update check still opens MainActivity. The errorShow
                        // text is read but not shown, and if the key is missing, control goes to
                        // the catch block instead.
                        String errorMsg;
                        errorMsg = jsonObj.getString("errorShow");
                        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        LoginActivity.this.startActivity(intent);
                        LoginActivity.this.finish();
                    }
                } catch (Exception e) {
                    // The isFinishing guard stops a second launch when doInBackground has already
                    // started MainActivity and finished this activity after a request exception.
                    if (!LoginActivity.this.isFinishing()) {
                    Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    LoginActivity.this.startActivity(intent);
                    LoginActivity.this.finish();
                    }
                }
            }
        }
    }
    /**
     * Same update check as ExternalUpdateCheckTask, run after a username and password login. It
     * starts MainActivity with no intent flags and wires the dialog to UpdateClickListener,
     * LoginCloseListener and LoginToMainListener.
     */
    public class UpdateCheckTask extends AsyncTask {
        public final LoginActivity loginActivity = LoginActivity.this, activity = LoginActivity.this;

        @Override
        public Object doInBackground(Object[] params) {
            String[] args = (String[]) params;
            String url = args[0];
            String response;
            try {
                // Runs on the background thread. A thrown exception is handled below by opening
                // MainActivity right away.
                response = AppUtils.postWithTokenRefresh(url, LoginActivity.this);
            } catch (Exception e) {
                String message = e.getMessage();
                Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                LoginActivity.this.startActivity(intent);
                LoginActivity.this.finish();
                response = "";
            }
            return response;
        }

        @Override
        public void onPostExecute(Object result) {

            String data = (String)result;
            super.onPostExecute(data);
            // With no response, the login still counts as done and MainActivity opens.
            if (data == null)
            {
                Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                LoginActivity.this.startActivity(intent);
                LoginActivity.this.finish();
            }
            else if (data == "logout")
            {
                AppUtils.signOutAndRedirect(getApplicationContext(), LoginActivity.this);
            }
            else if (data == "tokens_received")
            {
                if (PrefsUtils.getBoolean(LoginActivity.this, "IS_CLIENT_LOGGED", false)) {
                    Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                    LoginActivity.this.startActivity(intent);
                    LoginActivity.this.finish();
                }
            }else {
                // The parse follows the same rules as ExternalUpdateCheckTask: a missing
                // isSuccess, dataBundle, isNeedToUpdate or flag throws into the catch block.
                try {
                    JSONObject jsonObj = new JSONObject(data);
                    boolean isSuccess = jsonObj.getBoolean("isSuccess");

                    if (isSuccess) {
                        JSONObject dataBundleObj = jsonObj.getJSONObject("dataBundle");
                        String isNeedToUpdate = dataBundleObj.getString("isNeedToUpdate");
                        String flag = dataBundleObj.getString("flag");

                        // "N" means no update is needed, so the user goes straight to the main
                        // screen.
                        if (isNeedToUpdate.equals("N")) {
                            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                            LoginActivity.this.startActivity(intent);
                            LoginActivity.this.finish();
                        } else {
                            // The header and body come from string resources, and the button text
                            // is set after show().
                            updateDialog.show(getString(R.string.push_update_header), getString(R.string.push_update_body));
                            updateDialog.positiveButton.setText("Update");
                            // UpdateClickListener receives this task so that it can reach the
                            // activity through the task's fields.
                            updateDialog.positiveButton.setOnClickListener(new UpdateClickListener(this));

                            // The value "F" selects the Cancel button and the close listener.
                            // Every other flag value gets "Not now" and a listener that goes on to
                            // the main screen.
                            if (flag.equals("F")) {
                                updateDialog.negativeButton.setText("Cancel");
                                updateDialog.negativeButton.setOnClickListener(new LoginCloseListener(this));
                            } else {
                                updateDialog.negativeButton.setText("Not now");
                                updateDialog.negativeButton.setOnClickListener(new LoginToMainListener(this));
                            }
                        }
                    } else {
                        // An unsuccessful check still navigates to MainActivity. The errorShow
                        // text is only read, and a missing key is caught below.
                        String errorMsg;
                        errorMsg = jsonObj.getString("errorShow");
                        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                        LoginActivity.this.startActivity(intent);
                        LoginActivity.this.finish();
                    }
                } catch (Exception e) {
                    // Guards against launching MainActivity twice after doInBackground already did
                    // so and finished this activity.
                    if (!LoginActivity.this.isFinishing()) {
                    Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                    LoginActivity.this.startActivity(intent);
                    LoginActivity.this.finish();
                    }
                }
            }
        }
    }

    /**
     * Posts the username and password to the login endpoint. On success it saves the session and
     * starts UpdateCheckTask.
     */
    public class LoginTask extends AsyncTask {
        public String userName, password;

        /**
         * Holds the values checked by attemptLogin. The userName stored here, not the activity
         * field, is saved as CLIENT_USERNAME.
         */
        public LoginTask(String userName, String password) {
            this.userName = userName;
            this.password = password;
        }

        @Override
        public Object doInBackground(Object[] params) {
            String[] args = (String[]) params;
            JSONObject jsonParam = new JSONObject();
            try {
                // The body holds the credentials, grant_type "password", the instance id, the app
                // version name and the OS label. A failed put is caught and the request is sent
                // anyway.
                jsonParam.put("UserName", userName);
                jsonParam.put("Password", password);
                jsonParam.put("grant_type", "password");
                jsonParam.put("fiebaseId", firebaseInstanceId);
                jsonParam.put("appVersion", AppUtils.getAppVersionName(LoginActivity.this));
                jsonParam.put("osType", " Android " + Build.VERSION.RELEASE);
            } catch (Exception ex) {
                String exceptionMessage = ex.getMessage();
            }
            ServiceHandler mServerRequest = new ServiceHandler();
            // Passes the fixed "Show Message" argument to callPostServiceAuth. The string it
            // returns is handed to onPostExecute.
            return mServerRequest.callPostServiceAuth("https://selfcare.example/api/Account/Login", jsonParam, "Show Message");
        }

        @Override
        public void onPostExecute(Object result) {

            String data = (String) result;
            super.onPostExecute(data);

            // A null result means the request timed out. The message is centred through the shared
            // AppUtils dialog.
            if (data == null) {
                progressDialog.dismiss();
                AppUtils.showMessageDialog(LoginActivity.this, "", getString(R.string.timeout_english));
                AppUtils.dialog.messageText.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);

            } else if (data == "Authentication failed") {
                progressDialog.dismiss();
                AppUtils.showMessageDialog(LoginActivity.this, "Login failed", getString(R.string.Login_error));

            } else {
                try {
                    // Dismissed before parsing, so the progress dialog closes whether the JSON is
                    // valid or not.
                    progressDialog.dismiss();
                    JSONObject jsonObj = new JSONObject(data);
                    String errorMessage;

                    // The error key is checked exactly as spelled, errorMessege. When present, its
                    // text is shown in the error dialog with only an OK button, wired to
                    // LoginRetryListener.
                    if (jsonObj.has("errorMessege")) {
                        errorMessage = jsonObj.getString("errorMessege");
                        errorDialog.show("Login Error", errorMessage);
                        errorDialog.negativeButton.setVisibility(View.GONE);
                        errorDialog.positiveButton.setText("OK");
                        // The listener receives this task, and through the task the activity.
                        errorDialog.positiveButton.setOnClickListener(new LoginRetryListener(this));

                    } else {
                        // Without an error key, both tokens are read from the top level of the
                        // response, not from a dataBundle. A missing token throws and ends in the
                        // generic error.
                        String accessToken = jsonObj.getString("accessToken");
                        String refreshToken = jsonObj.getString("refreshToken");

                        if (accessToken != null) {
                            // Each preference is written before IS_CLIENT_LOGGED is set to true,
                            // which the update task checks in its token branch.
                            PrefsUtils.putString(LoginActivity.this, "DATA_BUNDLE", refreshToken);
                            PrefsUtils.putString(LoginActivity.this, "REFRESH_TOKEN", refreshToken);
                            PrefsUtils.putString(LoginActivity.this, "ACCESS_TOKEN", accessToken);
                            PrefsUtils.putString(LoginActivity.this, "LOGIN_TYPE", loginType);
                            PrefsUtils.putString(LoginActivity.this, "CLIENT_USERNAME", userName);
                            PrefsUtils.putString(LoginActivity.this, "CLIENT_PROFILE_IMAGE_URL", profileImageUrl);
                            PrefsUtils.putBoolean(LoginActivity.this, "IS_CLIENT_LOGGED", true);

                            // Connectivity is checked again before the update request. When
                            // offline, the user stays on this screen with the session already
                            // saved.
                            if (AppUtils.isNetworkAvailable(LoginActivity.this)) {
                                int versionCode = 16;
                                String url = "https://selfcare.example/api/AccountApp/CheckAppUpdateRequest";
                                url = url.concat("?vCode=" + versionCode + "&osType=2");
                                // The URL carries the same fixed version code and OS type as the
                                // external flow, and UpdateCheckTask reads it as params[0].
                                new UpdateCheckTask().execute(new String[]{url});
                            } else {
                                AppUtils.showMessageDialog(LoginActivity.this, "No Internet", getString(R.string.network_error_msg_english));
                            }
                        } else {
                            String errorMsg = jsonObj.getString("errorShow");

                            errorDialog.show("Login Error", errorMsg);
                            errorDialog.negativeButton.setVisibility(View.GONE);
                            errorDialog.positiveButton.setText("OK");
                            errorDialog.positiveButton.setOnClickListener(new LoginDialogListener(this));

                        }
                    }
                } catch (Exception e) {
                    // Any parse or key error is reported with the generic message after the
                    // progress dialog is dismissed.
                    String exMessage = e.getMessage();
                    progressDialog.dismiss();
                    AppUtils.showMessageDialog(LoginActivity.this, "Error", "Error occurred");
                }
            }
        }
    }
    /**
     * Validates both fields, showing an inline error under each invalid field, and starts
     * LoginTask only when both pass. With no connection, it shows a dialog and skips validation.
     */
    public void attemptLogin() {

        if (AppUtils.isNetworkAvailable(this))
        {
            boolean validUserName = false, validPassword = false;
            // The typed username is written to the activity field, which the Google flow also uses
            // for its own username.
            username = LogUtils.textOf(userNameField);
            String password = LogUtils.textOf(passwordField);

            // An empty username resets loginType to "NA" so that an earlier valid value is not
            // kept.
            if (username.equals("")) {
                loginType = "NA";
                AppUtils.showError(userNameLayout, userNameErrorText, getString(R.string.username_error_msg_english));

            } else {
                if (username.matches("[0-9]+")) {
                    String mobileValidationResult = AppUtils.validateMobileNumber(username);

                    // validateMobileNumber returns "OK" on success. Any other string is shown as
                    // the error text.
                    if (!mobileValidationResult.equals("OK")) {
                        loginType = "NA";
                        AppUtils.showError(userNameLayout, userNameErrorText, mobileValidationResult);

                    } else {
                        loginType = "MOBILE";
                        AppUtils.clearError(userNameLayout, userNameErrorText);
                        validUserName = true;
                    }
                } else {
                    // A failed email check also resets loginType to "NA" and leaves validUserName
                    // false.
                    if (!AppUtils.isValidEmail(username)) {
                        loginType = "NA";
                        AppUtils.showError(userNameLayout, userNameErrorText, getString(R.string.invalid_email_msg_english));
                    } else {
                        loginType = "EMAIL";
                        AppUtils.clearError(userNameLayout, userNameErrorText);
                        validUserName = true;
                    }
                }
            }

            // The empty check and the length check both run. An empty password has length 0, so
            // the length error is applied right after the empty-field error.
            if (password.equals("")) {
                AppUtils.showError(passwordLayout, passwordErrorText, getString(R.string.password_error_msg_english));

            } else {
                AppUtils.clearError(passwordLayout, passwordErrorText);
            }

            // The minimum length is 6. "abcde" fails, and "abcdef" passes and sets validPassword.
            if (password.length() < 6) {
                AppUtils.showError(passwordLayout, passwordErrorText, getString(R.string.password_lenth_insufficient_error_msg_english));

            } else {
                AppUtils.clearError(passwordLayout, passwordErrorText);
                validPassword = true;
            }

            // Both flags must be true. A valid username with a five-character password shows the
            // password error and sends nothing.
            if (validUserName && validPassword) {
                // The progress dialog stays up until LoginTask's onPostExecute dismisses it.
                progressDialog.show(getString(R.string.validating_msg_english));

                String url =  "https://selfcare.example/api/Account/LoginExternal"+"username="+username+"&userType="+loginType+"&userKey="+password+"&firebaseID="+firebaseInstanceId;

                if (AppUtils.isNetworkAvailable(this))
                {
                    // LoginTask posts the credentials it was constructed with. The URL passed to
                    // execute is not read by its doInBackground.
                    new LoginTask(username, password).execute(new String[]{url});
                }
            }
        }
        else
        {
            // Without a connection, neither field is validated. Only the network dialog is shown.
            AppUtils.showMessageDialog(LoginActivity.this, "No Internet", getString(R.string.network_error_msg_english));
        }
    }

    /**
     * Acts only when the given view is the Facebook LoginButton itself, and then performs a click
     * on it. Any other view is ignored.
     */
    public void onClickFacebookButton(View view) {
        if (view == this.facebookLoginButton)
        {
            facebookLoginButton.performClick();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if (requestCode == 9001) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(intent);
            result.isSuccess();
            // loadingDialog was shown by onClick before the Google intent, so it is dismissed
            // whether sign-in succeeded or not.
            loadingDialog.dismiss();

            if (result.isSuccess()) {
                GoogleSignInAccount account = result.getSignInAccount();
                // The local variable names do not match what is stored: the first gets the display
                // name and the second gets the id token.
                String idToken = account.getDisplayName();
                this.username = account.getEmail();
                this.externalId = account.getId();
                String email =  account.getIdToken();
                AppUtils.defaultValue = "NA";
                // AppUtils.defaultValue first becomes "NA" and is then replaced by the id token.
                // ExternalLoginTask sends that value as externalAccessToken, so this must happen
                // before the task starts.
                AppUtils.defaultValue =  email;
                Uri photoUrl = account.getPhotoUrl();

               // An account without a photo stores an empty string rather than null. Both the
               // preferences and the intent extras get a string in either case.
               if (photoUrl != null)
               {
                   this.profileImageUrl = photoUrl.toString();
               }
               else
               {
                   this.profileImageUrl = "";
               }

               // The login type is set to "GOOGLE" before the backend call, and the task saves it
               // under LOGIN_TYPE.
               this.loginType = "GOOGLE";
               progressDialog.show(getString(R.string.validating_msg_english));
                String url =  "https://selfcare.example/api/Account/LoginExternal"+"username="+username+"&userType="+this.loginType+"&externalId="+externalId+"&firebaseID="+firebaseInstanceId;

                // If IS_EXTERNAL_LOGGED is true, the backend login runs at once. Otherwise the
                // progress dialog is closed, and ExternalLogins opens with the provider, login
                // type, username and image as extras.
                if (PrefsUtils.getBoolean(LoginActivity.this, "IS_EXTERNAL_LOGGED", false))
                {
                    new ExternalLoginTask("Google").execute(new String[] { url });
                }
                else
                {
                    progressDialog.dismiss();
                    Intent intent1 = new Intent(LoginActivity.this, ExternalLogins.class);
                    intent1.putExtra("provider", "Google");
                    intent1.putExtra("logintype", this.loginType);
                    intent1.putExtra("username", this.username);
                    intent1.putExtra("profileimage", this.profileImageUrl);
                    startActivity(intent1);
                }
            } else {
                // A failed Google sign-in clears the account fields and resets loginType to "NA",
                // so no earlier account data is reused.
                this.username = "";
                this.externalId = "";
                this.profileImageUrl = "";
                this.loginType = "NA";
           }
           int statusCode = result.getStatus().getStatusCode();
        } else {
            // Forward other results to the registered Facebook callbacks
            callbackManager.onActivityResult(requestCode, resultCode, intent);
        }
    }

    /**
     * Handles only the Google button. onCreate sets this activity as that button's click listener.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_googleLogin) {
            if (AppUtils.isNetworkAvailable(this))
            {
                // The loading dialog is dismissed in onActivityResult, onResume or onStop,
                // whichever comes first.
                loadingDialog.show(getString(R.string.getting_info_english));
                Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
                // The request code 9001 must match the check in onActivityResult, or the result is
                // passed to the Facebook callback manager instead.
                startActivityForResult(signInIntent,9001);
            }
            else
            {
                AppUtils.showMessageDialog(LoginActivity.this, "No Internet", getString(R.string.network_error_msg_english));
            }
        }
    }

    /**
     * Both dialogs are dismissed before super.onDestroy, so neither is left attached to a window
     * that is going away.
     */
    @Override
    public void onDestroy() {
        progressDialog.dismiss();
        loadingDialog.dismiss();
        super.onDestroy();
    }

    /**
     * Returning from the Google sign-in screen resumes the activity, and the dismiss here hides
     * any loading dialog still showing.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadingDialog.dismiss();
    }

    /**
     * Tries a silent Google sign-in each time the activity starts.
     */
    @Override
    public void onStart() {
        super.onStart();

        OptionalPendingResult<GoogleSignInResult> silentSignIn = Auth.GoogleSignInApi.silentSignIn(googleApiClient);

        // When the result is already available, no dialog is shown.
        if (silentSignIn.isDone())
        {
            GoogleSignInResult googleSignInResult = silentSignIn.get();
        }
        else
        {
            // While the silent sign-in is pending, the loading dialog stays up until the callback
            // dismisses it, or until onResume or onStop does.
            loadingDialog.show(getString(R.string.getting_info_english));
            silentSignIn.setResultCallback(new ResultCallback<GoogleSignInResult>(){
                @Override
                public void onResult(GoogleSignInResult result) {
                    GoogleSignInResult googleSignInResult = result;
                    loadingDialog.dismiss();
                }
            }
                  );
        }
    }

    /**
     * Dismisses the loading dialog when the activity leaves the screen, including while the Google
     * sign-in activity covers it.
     */
    @Override
    public void onStop() {
        super.onStop();
        loadingDialog.dismiss();
    }

    /**
     * Required by the OnConnectionFailedListener that enableAutoManage registers. The failure is
     * only converted to a string, so nothing reaches the user.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        connectionResult.toString();
    }
}
