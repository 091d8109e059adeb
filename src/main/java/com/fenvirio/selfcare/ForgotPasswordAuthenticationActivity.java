/*
 * Handles the last step of a password reset. The user types a six-digit OTP, one digit per PIN
 * box, and a new password; submitNewPassword checks them and hands them to VerifyOtpTask, which
 * posts them as JSON and, on success, returns to LoginActivity with a cleared task. The SMS
 * Retriever is started in onCreate and again by ResendOtpTask, and smsReceiver, registered only
 * between onResume and onPause, copies AppConfig.blankText into the boxes. ResendOtpTask asks for
 * a new code and swaps in the dataBundle reference it returns. The two progress dialogs and the
 * resend timer are static, so all instances share them and each onCreate replaces them.
 */
package com.fenvirio.selfcare;

import android.view.Gravity;
import storage.PrefsUtils;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.LogUtils;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import app.listeners.ForgotPasswordCloseClickListener;
import app.listeners.ForgotPasswordEditorActionListener;
import app.listeners.ForgotPasswordInputWatcher;
import app.listeners.ForgotPasswordOtpWatcher;
import app.listeners.ForgotPasswordFirstPinWatcher;
import app.listeners.ForgotPasswordResendClick;
import app.listeners.ForgotPasswordResetClickListener;
import app.listeners.ForgotPasswordTextWatcher;
import app.listeners.ForgotPasswordFifthPinWatcher;
import app.listeners.ForgotPasswordToggleClickListener;
import app.listeners.OtpSecondDigitWatcher;
import app.listeners.OtpThirdDigitWatcher;
import app.listeners.ResendCountDownTimer;
import app.dialog.ProgressDialogHelper;
import app.model.AppConfig;
import app.util.AppUtils;
import app.util.DisplayUtils;

import org.json.JSONObject;

public class ForgotPasswordAuthenticationActivity extends Activity {

    public ImageView backImage, passwordToggleImage;
    public EditText pinBox1, pinBox2, pinBox3, pinBox4, pinBox5, pinBox6, passwordField;
    public LinearLayout passwordLayout;
    public boolean passwordShown;
    public Button submitButton,resendButton;
    /**
     * username and dataBundle start empty and loginType starts as "NA", but onCreate overwrites
     * all three whenever the launch intent has any extras.
     */
    public String username = "";
    public String dataBundle = "";
    /**
     * These are static, so onDestroy of any instance dismisses whichever dialogs were created most
     * recently, possibly by a newer instance.
     */
    public static ProgressDialogHelper otpLoadingDialog, passwordLoadingDialog;
    public TextView errorText;
    public String loginType = "NA";
    public static CountDownTimer resendTimer;

    /**
     * Binds the views, builds fresh dialogs and the timer, reads the launch extras, and gives each
     * box and control its own listener class, each holding this activity. It then starts the SMS
     * Retriever.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password_authentication);
        DisplayUtils.applyNavigationBarColor(ForgotPasswordAuthenticationActivity.this);
        AppUtils.setStatusBarColor(getApplicationContext(), ForgotPasswordAuthenticationActivity.this);
        passwordShown = false;
        pinBox1 = findViewById(R.id.et_pin1Change);
        pinBox2 = findViewById(R.id.et_pin2Change);
        pinBox3 = findViewById(R.id.et_pin3Change);
        pinBox4 = findViewById(R.id.et_pin4Change);
        pinBox5 = findViewById(R.id.et_pin5Change);
        pinBox6 = findViewById(R.id.et_pin6Change);
        passwordField = findViewById(R.id.et_passwordChange);
        backImage = findViewById(R.id.iv_backForgotAuth);
        passwordToggleImage = findViewById(R.id.iv_passwordShowHideNewChange);
        passwordLayout = findViewById(R.id.lo_passwordForgotAuth);
        errorText = findViewById(R.id.tv_pwdErrorForgotAuth);
        submitButton = findViewById(R.id.btn_submitChange);
        resendButton = findViewById(R.id.btn_resendChange);
        otpLoadingDialog = new ProgressDialogHelper(ForgotPasswordAuthenticationActivity.this);
        passwordLoadingDialog = new ProgressDialogHelper(ForgotPasswordAuthenticationActivity.this);

        resendTimer = new ResendCountDownTimer(ForgotPasswordAuthenticationActivity.this, 30000, 1000);


        // Bundle.getString returns null for an absent key, so extras without one of these keys
        // leave that field null, not at its default. The key "logginType" is read exactly as
        // spelled.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            username = extras.getString("username");
            dataBundle = extras.getString("dataBundle");
            loginType = extras.getString("logginType");
        }
        pinBox1.addTextChangedListener(new ForgotPasswordFirstPinWatcher(this));
        pinBox2.addTextChangedListener(new ForgotPasswordTextWatcher(this));
        pinBox3.addTextChangedListener(new OtpSecondDigitWatcher(this));
        pinBox4.addTextChangedListener(new OtpThirdDigitWatcher(this));
        pinBox5.addTextChangedListener(new ForgotPasswordFifthPinWatcher(this));
        pinBox6.addTextChangedListener(new ForgotPasswordOtpWatcher(this));
        passwordField.addTextChangedListener(new ForgotPasswordInputWatcher(this));
        passwordToggleImage.setOnClickListener(new ForgotPasswordToggleClickListener(this));
        backImage.setOnClickListener(new ForgotPasswordCloseClickListener(this));
        submitButton.setOnClickListener(new ForgotPasswordResetClickListener(this));
        passwordField.setOnEditorActionListener(new ForgotPasswordEditorActionListener(this));
        resendButton.setOnClickListener(new ForgotPasswordResendClick(this));
        startSmsRetriever();

    }

    @Override
    public void onDestroy() {
        otpLoadingDialog.dismiss();
        passwordLoadingDialog.dismiss();
        super.onDestroy();
    }


    // Starts listening for the incoming OTP SMS
    public void startSmsRetriever() {
        // Both listeners run on the main thread and have empty bodies, so neither a successful
        // start nor a failed one changes anything on screen.
        SmsRetrieverClient client = SmsRetriever.getClient(this);
        Task<Void> task = client.startSmsRetriever();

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
        // This is paired with registerReceiver in onResume, so smsReceiver is registered only
        // while the screen is in the foreground.
        unregisterReceiver(smsReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The filter matches only this app-defined action string, so onReceive runs only for
        // broadcasts carrying it.
        registerReceiver(smsReceiver, new IntentFilter("com.fenvirio.selfcare.ACTION_SMS_RECEIVED"));

    }

    public final BroadcastReceiver smsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Bundle extras = getIntent().getExtras();
            // The box updates are posted to the UI thread. When AppConfig.blankText is non-empty
            // it must hold at least six characters, and character i goes to box i+1: "482913" sets
            // the boxes to 4, 8, 2, 9, 1, 3. Each setText also fires that box's text watcher.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Spread the received OTP over the six PIN boxes
                    if (AppConfig.blankText.length() > 0) {
                        pinBox1.setText(String.valueOf(AppConfig.blankText.charAt(0)));
                        pinBox2.setText(String.valueOf(AppConfig.blankText.charAt(1)));
                        pinBox3.setText(String.valueOf(AppConfig.blankText.charAt(2)));
                        pinBox4.setText(String.valueOf(AppConfig.blankText.charAt(3)));
                        pinBox5.setText(String.valueOf(AppConfig.blankText.charAt(4)));
                        pinBox6.setText(String.valueOf(AppConfig.blankText.charAt(5)));
                    }
                }
            });
        }
    };

    /**
     * With no network only the dialog appears. The digits are joined in box order, so boxes
     * holding 1 to 6 give "123456". Any empty box leaves otpCode empty and stops the request, and
     * this method shows no message for that case.
     */
    public void submitNewPassword() {
        boolean isOtpOk = false;
        boolean isPassOk = false;

        if (AppUtils.isNetworkAvailable(ForgotPasswordAuthenticationActivity.this)) {
            String pin1 = pinBox1.getText().toString();
            String pin2 = pinBox2.getText().toString();
            String pin3 = pinBox3.getText().toString();
            String pin4 = pinBox4.getText().toString();
            String pin5 = pinBox5.getText().toString();
            String pin6 = pinBox6.getText().toString();
            String otpCode = "";
            String password = LogUtils.textOf(passwordField);

            if (pin1.equals("") || pin2.equals("") || pin3.equals("") || pin4.equals("") || pin5.equals("") || pin6.equals("")) {
                isOtpOk = false;
            } else {
                isOtpOk = true;
                otpCode = pin1 + pin2 + pin3 + pin4 + pin5 + pin6;
            }

            if (password.equals("")) {
                isPassOk = false;
                AppUtils.showError(passwordLayout, errorText, getString(R.string.password_error_msg_english));
            } else {
                AppUtils.clearError(passwordLayout, errorText);
            }

            // This check runs second and always sets isPassOk, so it alone decides the result.
            // "abc12" (five characters) fails and "abc123" passes. An empty password fails both
            // checks, and the length error is the last one set.
            if (password.length() < 6) {
                isPassOk = false;
                AppUtils.showError(passwordLayout, errorText, getString(R.string.password_lenth_insufficient_error_msg_english));
            } else {
                AppUtils.clearError(passwordLayout, errorText);
                isPassOk = true;
            }

            // otpLoadingDialog is shown here and dismissed first thing in
            // VerifyOtpTask.onPostExecute, so it closes on every outcome. firebaseID falls back to
            // "NA" when the preference is missing.
            if (isOtpOk && isPassOk) {
                String firebaseID = PrefsUtils.getString(ForgotPasswordAuthenticationActivity.this, "FIREBASEINSTANCEID", "NA");
                otpLoadingDialog.show(getString(R.string.validating_msg_english));
                String url = "https://api.selfcare.example/api/Account/ForgotPasswordusername=" + username + "&referenceNumber=" + dataBundle + "&userKey=" + password + "&otpCode=" + otpCode + "&firebaseID=" + firebaseID;
                new VerifyOtpTask(otpCode, password, username).execute(new String[]{url});
            }
        } else {
            AppUtils.showMessageDialog(ForgotPasswordAuthenticationActivity.this, "No Internet", getString(R.string.network_error_msg_english));
        }
    }

    /**
     * doInBackground runs on a worker thread and returns the response string, which onPostExecute
     * then receives on the UI thread. The task's own username field shadows the activity's field.
     */
    public class VerifyOtpTask extends AsyncTask {
        public String otp, newPassword, username;

        public VerifyOtpTask(String otp, String newPassword, String username) {
            this.otp = otp;
            this.newPassword = newPassword;
            this.username = username;
        }

        /**
         * Posts a JSON body with the keys verifyOtp, newPassword and UserName through
         * LogUtils.postJson. An exception from put is swallowed, and the body keeps whatever keys
         * were added before it.
         */
        @Override
        public Object doInBackground(Object[] objects) {
            String[] url = (String[]) objects;
            JSONObject data = new JSONObject();
            try {
                data.put("verifyOtp", otp);
                data.put("newPassword", newPassword);
                data.put("UserName", username);
                data.toString();
            } catch (Exception e) {

                e.getMessage();
            }
            String response = LogUtils.postJson("https://api.selfcare.example/api/Account/ForgotPassword", data);
            return response;
        }

        /**
         * A null response is shown as a timeout. A parsed body with isSuccess true opens
         * LoginActivity with CLEAR_TASK and NEW_TASK, which removes the reset screens from the
         * back stack, and then finishes. false shows the errorShow text. A parse failure,
         * including a missing isSuccess or errorShow key, shows the timeout dialog.
         */
        @Override
        public void onPostExecute(Object jsonResponse) {
            String response = (String) jsonResponse;
            super.onPostExecute(response);
            otpLoadingDialog.dismiss();
            if (response == null) {
                AppUtils.showMessageDialog(ForgotPasswordAuthenticationActivity.this, "", getString(R.string.timeout_english));
                // This runs after showMessageDialog and sets the gravity on whatever message text
                // AppUtils.dialog holds at that moment.
                AppUtils.dialog.messageText.setGravity(Gravity.CENTER);
            } else if (response == "BAD_REQUEST") {
                AppUtils.showMessageDialog(ForgotPasswordAuthenticationActivity.this, "Error", getString(R.string.bad_request_msg_english));
            } else {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean isSuccess = jsonObject.getBoolean("isSuccess");
                    if (isSuccess) {
                        Intent intent = new Intent(ForgotPasswordAuthenticationActivity.this, LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        finish();
                    } else {
                        String msg = jsonObject.getString("errorShow");
                        AppUtils.showMessageDialog(ForgotPasswordAuthenticationActivity.this, "Error", msg);
                    }
                } catch (Exception e) {
                    e.getMessage();
                    AppUtils.showMessageDialog(ForgotPasswordAuthenticationActivity.this, "", getString(R.string.timeout_english));
                    AppUtils.dialog.messageText.setGravity(Gravity.CENTER);
                }
            }
        }

    }

    /**
     * On success the returned dataBundle replaces the activity's field and is saved under
     * DATA_BUNDLE, so later submitNewPassword calls put the new reference in the URL they build.
     */
    public class ResendOtpTask extends AsyncTask {
        public String username;
        public String userType;

        public ResendOtpTask(String username, String userType) {
            this.username = username;
            this.userType = userType;
        }

        @Override
        public Object doInBackground(Object[] objects) {
            String[] url = (String[]) objects;
            // Restarts the SMS Retriever before requesting the new code. This call runs on the
            // worker thread, but its listeners still run on the main thread.
            startSmsRetriever();
            JSONObject data = new JSONObject();
            try {
                data.put("UserName", username);
                data.put("userType", userType);
                data.toString();
            } catch (Exception e) {
                e.getMessage();
            }
            String response = LogUtils.postJson("https://api.selfcare.example/api/Account/ResendOTPV2", data);
            return response;
        }

        /**
         * Both dialogs close on a null or bad-request response, but only passwordLoadingDialog
         * closes once the body is parsed. A false isSuccess shows errorShow, and a parse failure
         * shows the timeout dialog.
         */
        @Override
        public void onPostExecute(Object dataBundleResponse) {
            String response = (String) dataBundleResponse;
            super.onPostExecute(response);
            if (response == null) {
                otpLoadingDialog.dismiss();
                passwordLoadingDialog.dismiss();
                AppUtils.showMessageDialog(ForgotPasswordAuthenticationActivity.this, "", getString(R.string.timeout_english));
                AppUtils.dialog.messageText.setGravity(Gravity.CENTER);
            } else if (response == "BAD_REQUEST") {
                otpLoadingDialog.dismiss();
                passwordLoadingDialog.dismiss();
                AppUtils.showMessageDialog(ForgotPasswordAuthenticationActivity.this, "Error", getString(R.string.bad_request_msg_english));
            } else {
                try {
                    passwordLoadingDialog.dismiss();
                    JSONObject jsonObject = new JSONObject(response);
                    boolean isSuccess = jsonObject.getBoolean("isSuccess");
                    if (isSuccess) {
                        dataBundle = jsonObject.getString("dataBundle");
                        PrefsUtils.putString(ForgotPasswordAuthenticationActivity.this, "DATA_BUNDLE", dataBundle);
                    } else {
                        String msg = jsonObject.getString("errorShow");
                        AppUtils.showMessageDialog(ForgotPasswordAuthenticationActivity.this, "Error", msg);

                    }
                } catch (Exception e) {

                    e.getMessage();
                    passwordLoadingDialog.dismiss();
                    AppUtils.showMessageDialog(ForgotPasswordAuthenticationActivity.this, "", getString(R.string.timeout_english));
                    AppUtils.dialog.messageText.setGravity(Gravity.CENTER);
                }
            }
        }

    }
}
