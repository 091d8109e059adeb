/*
 * Verifies a six-digit one-time code and, on success, stores the returned session tokens and
 * checks for an app update before moving on. The code comes from six single-character fields,
 * typed in or filled from an SMS broadcast. onCreate wires the views, reads the username and
 * login-type extras and the stored DATA_BUNDLE reference, and starts the SMS Retriever. onResume
 * and onPause register and unregister the SMS receiver. submitOtp joins the digits and runs
 * OtpVerifyTask, whose success path launches AppUpdateCheckTask, which opens MainActivity or shows
 * an update dialog. ResendOtpTask requests a new code and replaces the reference held in
 * preferences and in dataBundle.
 */
package com.fenvirio.selfcare;

import app.common.LogUtils;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import storage.PrefsUtils;
import app.listeners.OTPResendListener;
import app.listeners.OTPResendButtonListener;
import app.listeners.OTPDigitWatcher;
import app.listeners.OtpTextWatcher;
import app.listeners.OTPFirstDigitWatcher;
import app.listeners.OTPSecondDigitWatcher;
import app.listeners.OTPConfirmWatcher;
import app.listeners.OtpInputWatcher;
import app.common.core.OtpUpdateClickListener;
import app.listeners.OtpUpdateCancelListener;
import app.listeners.OtpConfirmHomeClickListener;
import app.listeners.OTPConfirmCloseListener;
import app.util.AppUtils;
import app.util.DisplayUtils;
import app.dialog.ProgressDialogHelper;
import app.dialog.PushUpdateDialog;
import app.dialog.ToastHelper;
import app.model.AppConfig;

import org.json.JSONObject;

public class OTPConfirmActivity extends Activity {


    /**
     * The six single-digit fields. submitOtp reads them in order pin1 to pin6, so their order is
     * the digit order of the code.
     */
    public EditText et_pin1,et_pin2,et_pin3,et_pin4,et_pin5,et_pin6;
    public ImageView iv_backOTP;
    public Button btn_submit, btnResendOTP;

    /**
     * Static so the listener classes can reach them without this instance; each onCreate replaces
     * them with dialogs bound to the newest activity.
     */
    public static ProgressDialogHelper dialogVerify;
    public static ProgressDialogHelper dialogResend;
    public static PushUpdateDialog dialogUpdateDetails;

    /**
     * Rebuilt in every onCreate. The resend path uses it for a status toast next to the error
     * dialog.
     */
    public static ToastHelper showError;

    /**
     * Stays "" when the Intent has no extras, but becomes null if extras exist without the
     * "username" or "logintype" key. It is saved as CLIENT_USERNAME and LOGIN_TYPE after a
     * successful verify.
     */
    public String clientUserName="";
    public String loginType="";


    /**
     * Reference for the code now pending. It is loaded from DATA_BUNDLE in onCreate and sent as
     * "id" by OtpVerifyTask. ResendOtpTask replaces it, so a later submit uses the new reference.
     */
    public String dataBundle ="";

    // Keeps the resend button disabled until the countdown ends
    public CountDownTimer resendTimer = new CountDownTimer(30000L, 1000L) {
        // Called once the 30000 ms have run out; it restores the blue ripple background and makes
        // resend clickable again.
        @Override
        public void onFinish() {
            btnResendOTP.setBackground(getResources().getDrawable(R.drawable.bg_ripple_button_blue));
            btnResendOTP.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            long value = millisUntilFinished / 1000L;
            // Reapplied on each 1000 ms tick, so the button stays disabled and grey for the whole
            // countdown even if something enables it midway.
            btnResendOTP.setBackground(getResources().getDrawable(R.drawable.button_disabled));
            btnResendOTP.setEnabled(false);
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otpconfirm);
        DisplayUtils.applyNavigationBarColor(this);
        AppUtils.setStatusBarColor(getApplicationContext(),this);

        et_pin1 = findViewById(R.id.et_pin1);
        et_pin2 = findViewById(R.id.et_pin2);
        et_pin3 = findViewById(R.id.et_pin3);
        et_pin4 = findViewById(R.id.et_pin4);
        et_pin5 = findViewById(R.id.et_pin5);
        et_pin6 = findViewById(R.id.et_pin6);

        iv_backOTP = findViewById(R.id.iv_backOTP);
        btn_submit = findViewById(R.id.btn_submit);
        btnResendOTP = findViewById(R.id.btn_resend);

        //----------------Error alert--------------
        showError = new ToastHelper(this);

        final Dialog alertDialog = new Dialog(OTPConfirmActivity.this);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setCancelable(false);
        alertDialog.setContentView(R.layout.custom_alert_dialog_layout);
        Button dialogButton = (Button) LogUtils.findDialogView(0,alertDialog.getWindow(), alertDialog, R.id.btn_alertOk);
        Button dialogButton2 = alertDialog.findViewById(R.id.btn_alertCancel);
        Button dialogButton3 = alertDialog.findViewById(R.id.btn_alertAddon);
        TextView dialogHeaderText = alertDialog.findViewById(R.id.tv_alertHeader);
        TextView dialogBodyText = alertDialog.findViewById(R.id.tv_alertBody);
        LinearLayout dialogEditLayout = alertDialog.findViewById(R.id.lo_editTextSpaceCustomAlertDialog);
        EditText editTextCustom = alertDialog.findViewById(R.id.et_valueCustomAlertDialog);

        // Created here before any task can run, because the tasks' onPostExecute and onDestroy
        // call dismiss on them without null checks.
        dialogResend = new ProgressDialogHelper(OTPConfirmActivity.this);
        dialogVerify = new ProgressDialogHelper(OTPConfirmActivity.this);
        dialogUpdateDetails = new PushUpdateDialog(OTPConfirmActivity.this);



        //--------Receive extras-------------

        Bundle bundle = getIntent().getExtras();

        // getExtras returns null when the Intent carries no extras; the name and login type then
        // keep their "" defaults.
        if(bundle!=null){
            clientUserName = bundle.getString("username");
            loginType = bundle.getString("logintype");
        }

        // The empty default means a verify sent with no stored reference posts "id" as "".
        dataBundle = PrefsUtils.getString(OTPConfirmActivity.this, "DATA_BUNDLE", "");

        // Each field has its own watcher class, so any per-digit behaviour such as moving focus
        // lives in those classes.
        et_pin1.addTextChangedListener(new OTPDigitWatcher(this));
        et_pin2.addTextChangedListener(new OtpTextWatcher(this));
        et_pin3.addTextChangedListener(new OTPFirstDigitWatcher(this));
        et_pin4.addTextChangedListener(new OTPSecondDigitWatcher(this));
        et_pin5.addTextChangedListener(new OTPConfirmWatcher(this));
        et_pin6.addTextChangedListener(new OtpInputWatcher(this));
        iv_backOTP.setOnClickListener(new OTPConfirmCloseListener(this));

        // Submit and resend buttons each get their own listener; neither calls a task directly
        // from here.
        btn_submit.setOnClickListener(new OTPResendListener(this));

        btnResendOTP.setOnClickListener(new OTPResendButtonListener(this));


        // Started in onCreate so that a matching SMS arriving while this screen is open can reach
        // the receiver.
        startSmsRetriever();
    }

    @Override
    public void onDestroy() {
        // Dismissing both progress dialogs here keeps either from staying attached to a destroyed
        // activity's window.
        dialogResend.dismiss();
        dialogVerify.dismiss();
        super.onDestroy();
    }

    /**
     * Asks Play services to watch for a matching SMS. The success and failure callbacks are empty,
     * so the outcome is not acted on. It is also called from ResendOtpTask's background thread
     * before each resend.
     */
    public void startSmsRetriever() {

        Task<Void> task = SmsRetriever.getClient(this).startSmsRetriever();
        task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {

            }
        });

        task.addOnFailureListener(TaskExecutors.MAIN_THREAD, new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {

            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with registerReceiver in onResume, so the receiver is active only while the screen
        // is in the foreground and is never unregistered twice.
        unregisterReceiver(smsReceiver);
    }

    /**
     * Fills the fields from AppConfig.blankText rather than from the broadcast's own data.
     */
    public final BroadcastReceiver smsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            Bundle bundle = getIntent().getExtras();

            // Posted through runOnUiThread because the EditText updates must happen on the main
            // thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // Fill the PIN fields with the OTP read from the SMS
                    if (AppConfig.blankText.length() > 0) {
                        et_pin1.setText(String.valueOf(AppConfig.blankText.charAt(0)));
                        et_pin2.setText(String.valueOf(AppConfig.blankText.charAt(1)));
                        et_pin3.setText(String.valueOf(AppConfig.blankText.charAt(2)));
                        et_pin4.setText(String.valueOf(AppConfig.blankText.charAt(3)));
                        et_pin5.setText(String.valueOf(AppConfig.blankText.charAt(4)));
                        et_pin6.setText(String.valueOf(AppConfig.blankText.charAt(5)));
                    }
                }
            });
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Registered on every resume to match the unregister in onPause. It listens only for this
        // app-specific action string.
        registerReceiver(smsReceiver, new IntentFilter("com.fenvirio.selfcare.ACTION_SMS_RECEIVED"));
    }

    /**
     * Checks the network first, then requires all six fields to be non-empty. For example
     * "1","2","3","4","5","6" becomes "123456" and the verify task starts. Any empty field shows
     * the OTP error dialog and sends nothing.
     */
    public void submitOtp(){
        if (AppUtils.isNetworkAvailable(OTPConfirmActivity.this)) {
            String pin1 = et_pin1.getText().toString();
            String pin2 = et_pin2.getText().toString();
            String pin3 = et_pin3.getText().toString();
            String pin4 = et_pin4.getText().toString();
            String pin5 = et_pin5.getText().toString();
            String pin6 = et_pin6.getText().toString();

            if(!pin1.equals("") && !pin2.equals("") && !pin3.equals("") && !pin4.equals("") && !pin5.equals("") && !pin6.equals("")) {

                String verifyOtp = pin1 + pin2 + pin3 + pin4 + pin5 + pin6;
                // Falls back to "NA" when no Firebase ID has been stored.
                String fireBaseInstance = PrefsUtils.getString(OTPConfirmActivity.this, "FIREBASEINSTANCEID", "NA");
                // Shown before the task starts; onPostExecute dismisses it on each of its
                // branches.
                dialogVerify.show(getString(R.string.wait_msg_english));
                String urlSignin = "https://api.example/service/api/Account/OTPAuthRequest" + "username=" + clientUserName + "&referenceNumber=" + dataBundle + "&otpCode=" + verifyOtp + "&firebaseID=" + fireBaseInstance;

                OTPConfirmActivity.OtpVerifyTask otpVerifyTask = new OTPConfirmActivity.OtpVerifyTask(verifyOtp, dataBundle);
                otpVerifyTask.execute(new String[]{urlSignin});
            } else {
                String OtpError = getString(R.string.otp_num_error_msg_english);
                AppUtils.showMessageDialog(OTPConfirmActivity.this, "Error", OtpError);
            }
        } else {
            AppUtils.showMessageDialog(OTPConfirmActivity.this, "No Internet", getString(R.string.network_error_msg_english));
        }


    }


    /**
     * Background verify call. submitOtp passes the stored reference as refreshToken, which becomes
     * the "id" key. onPostExecute treats null as a timeout and "BAD_REQUEST" as a rejected
     * request, and parses anything else as the JSON reply.
     */
    public class OtpVerifyTask extends AsyncTask {

        public String verifyOtp;
        public String refreshToken;

        public OtpVerifyTask(String verifyOtp, String refreshToken) {
            this.verifyOtp = verifyOtp;
            this.refreshToken=refreshToken;
        }

        @Override
        public Object doInBackground(Object[] params) {
            String[] urls = (String[]) params;
            JSONObject verifyJson = new JSONObject();
            try {
                // Request body is {"verifyOtp": code, "id": reference}. A put failure is caught
                // and the body is still posted as far as it was built.
                verifyJson.put("verifyOtp", this.verifyOtp);
                verifyJson.put("id", this.refreshToken);

                String verifyJsonString;
                verifyJsonString = verifyJson.toString();
            } catch (Exception e1) {
                e1.getMessage();
            }
            // The result is passed to onPostExecute, which casts it to String, so postJson must
            // return a String or null.
            return LogUtils.postJson("https://api.example/service/api/Account/OTPAuthRequest", verifyJson);
        }

        @Override
        public void onPostExecute(Object s) {
            String jsonOutput = (String) s;
            super.onPostExecute(jsonOutput);
            if (jsonOutput == null) {
                dialogVerify.dismiss();
                AppUtils.showMessageDialog(OTPConfirmActivity.this, "", getString(R.string.timeout_english));
            } else if (jsonOutput == "BAD_REQUEST") {
                dialogVerify.dismiss();
                AppUtils.showMessageDialog(OTPConfirmActivity.this, "Error", getString(R.string.bad_request_msg_english));
            } else {
                try {
                    // Dismissed before parsing so the dialog closes even when parsing throws; the
                    // catch dismisses again, which covers the same case.
                    dialogVerify.dismiss();

                    JSONObject json = new JSONObject(jsonOutput);
                    // getBoolean throws when "isSuccess" is missing, which lands in the catch and
                    // shows "Error occurred".
                    boolean isSuccess = json.getBoolean("isSuccess");
                    if (isSuccess) {
                        // On success the reply must hold a "dataBundle" object with both
                        // "accessToken" and "refreshToken", or the catch path runs.
                        JSONObject dataBundle = json.getJSONObject("dataBundle");
                        String accessTokenOtp = dataBundle.getString("accessToken");
                        String refreshTokenOtp = dataBundle.getString("refreshToken");

                        // Overwrites the stored reference with a fixed value, so a later read of
                        // DATA_BUNDLE no longer returns this code's reference.
                        PrefsUtils.putString(OTPConfirmActivity.this,"DATA_BUNDLE", "xxxx");
                        PrefsUtils.putString(OTPConfirmActivity.this,"REFRESH_TOKEN", refreshTokenOtp);
                        PrefsUtils.putString(OTPConfirmActivity.this,"ACCESS_TOKEN", accessTokenOtp);
                        PrefsUtils.putString(OTPConfirmActivity.this,"LOGIN_TYPE", loginType);
                        PrefsUtils.putString(OTPConfirmActivity.this,"CLIENT_USERNAME", clientUserName);
                        PrefsUtils.putString(OTPConfirmActivity.this,"CLIENT_PROFILE_IMAGE_URL", "");

                        // The logged-in flag is written together with the tokens, before the
                        // update check runs.
                        PrefsUtils.putBoolean(OTPConfirmActivity.this, "IS_CLIENT_LOGGED", true);
                        // The static title and first name are copied into preferences and then
                        // cleared, so a later login does not carry them over.
                        PrefsUtils.putString(OTPConfirmActivity.this,"CLIENT_TITLE", AppUtils.staticClientTitle);
                        AppUtils.staticClientTitle="";
                        PrefsUtils.putString(OTPConfirmActivity.this,"CLIENT_FIRST_NAME", AppUtils.staticClientFirstName);
                        AppUtils.staticClientFirstName="";

                        // Without network the tokens and logged-in flag are already saved, but the
                        // user stays on this screen with the network message.
                        if (AppUtils.isNetworkAvailable(OTPConfirmActivity.this)) {
                            String urlUpdate = "https://api.example/service/api/AccountOMNI/CheckAppUpdateRequest?vCode=" + 16 + "&osType=2";

                            OTPConfirmActivity.AppUpdateCheckTask appUpdateCheckTask = new OTPConfirmActivity.AppUpdateCheckTask();
                            appUpdateCheckTask.execute(new String[]{urlUpdate});
                        } else {
                            AppUtils.showMessageDialog(OTPConfirmActivity.this, "No Internet", getString(R.string.network_error_msg_english));
                        }

                    } else {
                        String message = json.getString("errorShow");
                        AppUtils.showMessageDialog(OTPConfirmActivity.this, "Error", message);
                    }
                } catch (Exception e2) {
                    e2.getMessage();
                    dialogVerify.dismiss();

                    AppUtils.showMessageDialog(OTPConfirmActivity.this, "Error", "Error occurred");

                }
            }
        }
    }

    /**
     * Runs after a successful verify. It asks the server whether an update is needed, then opens
     * MainActivity, signs out, or shows the update dialog. Every failure path ends in
     * MainActivity, so a failed check never blocks entry.
     */
    public class AppUpdateCheckTask extends AsyncTask {
        /**
         * Held so the update dialog's listeners, which receive this task, can reach the activity.
         */
        public final OTPConfirmActivity activity = OTPConfirmActivity.this;
        /**
         * Set on the background thread when the request throws. MainActivity has already been
         * started by then, so onPostExecute returns at once to avoid a second launch.
         */
        private boolean openedMain = false;

        public AppUpdateCheckTask() {

        }

        @Override
        public Object doInBackground(Object[] params) {
            String[] urls = (String[]) params;
            String requestResult = "";

            try {
                // Uses the token-refreshing post with this activity as context. Its result decides
                // which branch onPostExecute takes.
                requestResult = AppUtils.postWithTokenRefresh(urls[0], OTPConfirmActivity.this);
            } catch (Exception e) {
                e.getMessage();
                Intent showPage = new Intent(OTPConfirmActivity.this, MainActivity.class);
                startActivity(showPage);
                finish();
                openedMain = true;
                requestResult = "";
            }
            return requestResult;
        }

        @Override
        public void onPostExecute(Object s) {
            String jsonOutput = (String) s;
            super.onPostExecute(jsonOutput);
            if (openedMain) {
                return;
            }
            // No reply still lets the user in: MainActivity opens and this screen finishes.
            if (jsonOutput == null) {
                Intent showPage = new Intent(OTPConfirmActivity.this, MainActivity.class);
                startActivity(showPage);
                finish();
            } else if (jsonOutput == "logout") {
                AppUtils.signOutAndRedirect(getApplicationContext(), OTPConfirmActivity.this);
            } else if (jsonOutput == "tokens_received") {
                // For "tokens_received" nothing navigates, so the activity stays open.
                PrefsUtils.getBoolean(OTPConfirmActivity.this, "IS_CLIENT_LOGGED", false);
            } else {
                try {
                    JSONObject json = new JSONObject(jsonOutput);
                    boolean isSuccess = json.getBoolean("isSuccess");
                    if (isSuccess) {
                        // Retrieve the dataBundle object
                        JSONObject dataBundle = json.getJSONObject("dataBundle");

                        // "N" goes straight to MainActivity; any other value shows the update
                        // dialog. For example "Y" shows it.
                        String isNeedToUpdate = dataBundle.getString("isNeedToUpdate");
                        // A flag of "F" gives the cancel button "Cancel" with
                        // OtpUpdateCancelListener; any other flag gives "Not now" with
                        // OtpConfirmHomeClickListener.
                        String criticalLevel = dataBundle.getString("flag");
                        if (isNeedToUpdate.equals("N")) {
                            Intent showPage = new Intent(OTPConfirmActivity.this, MainActivity.class);
                            startActivity(showPage);
                            finish();
                        } else {
                            dialogUpdateDetails.show(OTPConfirmActivity.this.getString(R.string.push_update_header), OTPConfirmActivity.this.getString(R.string.push_update_body));
                            dialogUpdateDetails.okButton.setText("Update");
                            // The listeners receive the task, and through its activity field they
                            // reach this screen.
                            dialogUpdateDetails.okButton.setOnClickListener(new OtpUpdateClickListener(this));

                            if (criticalLevel.equals("F")) {
                                dialogUpdateDetails.cancelButton.setText("Cancel");
                                dialogUpdateDetails.cancelButton.setOnClickListener(new OtpUpdateCancelListener(this));
                            } else {
                                dialogUpdateDetails.cancelButton.setText("Not now");
                                dialogUpdateDetails.cancelButton.setOnClickListener(new OtpConfirmHomeClickListener(this));
                            }
                        }
                    } else {
                        // A false "isSuccess" still continues to MainActivity. If "errorShow" is
                        // missing it throws, and the catch below also continues there.
                        String errorMsg = json.getString("errorShow");
                        Intent showPage = new Intent(OTPConfirmActivity.this, MainActivity.class);
                        startActivity(showPage);
                        finish();
                    }


                } catch (Exception e2) {
                    // A parse failure or a missing key still opens MainActivity.
                    Intent showPage = new Intent(OTPConfirmActivity.this, MainActivity.class);
                    startActivity(showPage);
                    finish();
                }
            }
        }

    }

    /**
     * Posts {"UserName", "userType"} to ResendOTPV2. On success it stores the new reference under
     * "DATA_BUNDLE" and in the dataBundle field of this activity.
     */
    public class ResendOtpTask extends AsyncTask {

        /**
         * Sent as the "UserName" and "userType" keys of the resend request.
         */
        public String userName;
        public String userType;

        public ResendOtpTask(String userName, String userType) {
            this.userName = userName;
            this.userType=userType;
        }

        @Override
        public Object doInBackground(Object[] params) {
            String[] urls = (String[]) params;
            // The retriever is restarted before posting so the SMS carrying the new code can be
            // caught.
            startSmsRetriever();
            JSONObject verifyJson = new JSONObject();
            try {
                verifyJson.put("UserName", this.userName);
                verifyJson.put("userType", this.userType);

                String verifyJsonString;
                verifyJsonString = verifyJson.toString();
            } catch (Exception e1) {
                e1.getMessage();
            }
            // Same contract as the verify call: a String reply, null for a timeout, or
            // "BAD_REQUEST".
            return LogUtils.postJson("https://api.example/service/api/Account/ResendOTPV2", verifyJson);
        }

        @Override
        public void onPostExecute(Object s) {
            String jsonOutput = (String) s;
            super.onPostExecute(jsonOutput);
            if (jsonOutput == null) {
                dialogResend.dismiss();
                AppUtils.showMessageDialog(OTPConfirmActivity.this, "", getString(R.string.timeout_english));
            } else if (jsonOutput == "BAD_REQUEST") {
                dialogResend.dismiss();
                AppUtils.showMessageDialog(OTPConfirmActivity.this, "Error", getString(R.string.bad_request_msg_english));
            } else {
                try {
                    // Dismissed first so the dialog closes even if parsing throws.
                    dialogResend.dismiss();

                    JSONObject json = new JSONObject(jsonOutput);
                    boolean isSuccess = json.getBoolean("isSuccess");
                    if (isSuccess) {
                        // Here "dataBundle" is read as a plain string, whereas the verify reply
                        // holds an object under the same key.
                        String refreshToken = json.getString("dataBundle");
                        PrefsUtils.putString(OTPConfirmActivity.this,"DATA_BUNDLE", refreshToken);
                        // Updating the field as well as the preference means the next submitOtp
                        // sends the new reference without re-reading preferences.
                        dataBundle = refreshToken;
                    } else {
                        String message = json.getString("errorShow");
                        // Shown twice on purpose: once as a status toast and once as a dialog.
                        showError.showStatusToast(message, "ERROR");
                        AppUtils.showMessageDialog(OTPConfirmActivity.this, "Error", message);
                    }
                } catch (Exception e2) {
                    e2.getMessage();
                    dialogResend.dismiss();
                    // The toast carries the exception's own message; the dialog shows a generic
                    // one.
                    showError.showStatusToast(e2.getMessage(), "ERROR");
                    AppUtils.showMessageDialog(OTPConfirmActivity.this, "Error", "Error occurred");
                }
            }
        }
    }
}
