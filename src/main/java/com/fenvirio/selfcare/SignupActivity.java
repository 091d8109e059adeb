/*
 * Collects a title, first name, mobile number or email and password, checks them in attemptSignup,
 * and registers the account with a JSON POST run on an AsyncTask. Validation writes the username
 * and loginType fields, which the background tasks read later when they build the OTP screen
 * intent. A successful registration stores the response's dataBundle under DATA_BUNDLE in
 * preferences and replaces this screen with OTPConfirmActivity. When the server reports the OTP as
 * not verified, the registration task chains a ResendOtpTask that ends the same way on success.
 * Each listener object is constructed with this activity.
 */
package com.fenvirio.selfcare;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import app.listeners.SignupTermsListener;
import app.util.ColoredArrayAdapter;
import app.util.AppUtils;
import app.util.DisplayUtils;
import app.util.ItemSelectedListener;
import app.listeners.SignupTextWatcher;
import app.dialog.ProgressDialogHelper;
import app.listeners.SignupPasswordToggleListener;
import app.listeners.SignupCloseListener;
import app.listeners.SignupClickListener;
import app.listeners.SignupTermsCheckListener;
import app.listeners.SignupEditorActionListener;

import storage.PrefsUtils;
import app.common.LogUtils;

import java.util.ArrayList;

import org.json.JSONObject;

public class SignupActivity extends Activity {

    public Spinner titleSpinner;
    public CheckBox termsCheckBox;
    public LinearLayout userNameLayout,passwordLayout;
    public ImageView backImage,passwordToggleImage;
    public EditText firstNameField,mobileNoField,passwordField;
    /**
     * loginType holds "NA", "MOBILE" or "EMAIL" as chosen by attemptSignup and is sent as
     * userType; firebaseInstanceId is replaced in onCreate by the value SplashActivity stored.
     */
    public String loginType = "NA", firebaseInstanceId = "NA";
    public TextView userNameErrorText , passwordErrorText ,titleErrorText,firstNameErrorText,termsText;
    public Button signUpButton;
    public LinearLayout titleLayout,firstNameLayout;
    /**
     * One helper per instance of this screen. onDestroy dismisses it,
     * and each registration outcome dismisses it before showing a result.
     */
    public ProgressDialogHelper progressDialog;
    public boolean passwordVisible;
    /**
     * Trimmed username from the latest attemptSignup; it is read again when the OTP screen is
     * opened, so it names the account that was just registered.
     */
    public String username = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);
        DisplayUtils.applyNavigationBarColor(this );
        AppUtils.setStatusBarColor(getApplicationContext(),this);

        passwordVisible = false;
        titleSpinner = findViewById(R.id.sp_title);

        titleLayout = findViewById(R.id.lo_title);
        firstNameLayout = findViewById(R.id.lo_firstName);

        titleErrorText = findViewById(R.id.tv_titleError);
        firstNameErrorText = findViewById(R.id.tv_firstNameError);

        firstNameField = findViewById(R.id.et_firstName);
        mobileNoField = findViewById(R.id.et_mobileNo);
        passwordField = findViewById(R.id.et_password);

        userNameLayout = findViewById(R.id.lo_userNameSignup);
        passwordLayout = findViewById(R.id.lo_passwordSignup);


        backImage = findViewById(R.id.iv_backSignup);
        passwordToggleImage = findViewById(R.id.iv_passwordShowHideNew);
        signUpButton = findViewById(R.id.btn_signUp);
        termsText = findViewById(R.id.tv_termsAndCondition);

        userNameErrorText = findViewById(R.id.tv_unErrorSignup);
        passwordErrorText = findViewById(R.id.tv_pwdErrorSignup);
        termsCheckBox = findViewById(R.id.item_check1);

        // The sign-up button starts disabled with the disabled drawable as its background;
        // attemptSignup itself does not check this state.
        signUpButton.setEnabled(false);
        signUpButton.setBackground(getResources().getDrawable(R.drawable.button_disabled));

        progressDialog = new ProgressDialogHelper(this);

        getString(R.string.signup_terms_english);

        // Reads the token SplashActivity saved under FIREBASEINSTANCEID; both use "NA" when no
        // token is available, and the value is sent as fiebaseId in the registration body.
        firebaseInstanceId = PrefsUtils.getString(SignupActivity.this,"FIREBASEINSTANCEID","NA");

        SpannableString formattedString = new SpannableString("I agree to Terms & Conditions");
        formattedString.setSpan(new UnderlineSpan(), 11, formattedString.length(), 0);
        termsText.setText(formattedString);

        passwordField.addTextChangedListener(new SignupTextWatcher(this));

        passwordToggleImage.setOnClickListener(new SignupPasswordToggleListener(this));

        // Reset to 0 on each create; attemptSignup treats index 0 as no title chosen and copies a
        // title into AppUtils only for other indices.
        DisplayUtils.selectedIndex = 0;
        ColoredArrayAdapter arrayAdapter;
        Spinner spinnerObj = titleSpinner;
        getApplicationContext();
        LinearLayout linearLayoutObj = titleLayout;
        TextView textViewObj = titleErrorText;
        // Four fixed titles; whichever entry is selected is passed into the registration Name,
        // whatever DisplayUtils.selectedIndex holds.
        ArrayList<String> list = new ArrayList<String>();
        list.add("Mr");
        list.add("Mrs");
        list.add("Miss");
        list.add("Rev");
        arrayAdapter = new ColoredArrayAdapter(SignupActivity.this,R.layout.spinner_dropdown_style,list,SignupActivity.this);
        spinnerObj.setOnItemSelectedListener(new ItemSelectedListener( linearLayoutObj,textViewObj));
        spinnerObj.setAdapter(arrayAdapter);

        backImage.setOnClickListener(new SignupCloseListener(this));

        AppUtils.clearErrorOnTextChange(mobileNoField, userNameLayout, userNameErrorText);

        signUpButton.setOnClickListener(new SignupClickListener(this));

        termsCheckBox.setOnClickListener(new SignupTermsCheckListener(this));

        passwordField.setOnEditorActionListener(new SignupEditorActionListener(this));

        termsText.setOnClickListener(new SignupTermsListener(this));

    }

    /**
     * Validates every field before deciding, so all error messages show at once rather than
     * stopping at the first failure. Three flags record name, username and password; only when all
     * are true does it show the progress dialog and start RegisterAccountTask. Without a network
     * it shows a dialog and validates nothing.
     */
    public void attemptSignup(){

        if(AppUtils.isNetworkAvailable(SignupActivity.this)) {
            username = LogUtils.getTrimmedText(mobileNoField);
            final String password = LogUtils.getTrimmedText(passwordField);
            final String clientTitle = titleSpinner.getSelectedItem().toString();
            final String clientFirstName = LogUtils.getTrimmedText(firstNameField);

            String serverUrl = "";

            boolean cont1 = false, cont2 = false, cont3 = false;

            // Both branches clear the title error, so the title never blocks submission; only a
            // nonzero selection copies the title into AppUtils.staticClientTitle.
            if(DisplayUtils.selectedIndex == 0){
                AppUtils.clearError(titleLayout, titleErrorText);
            }
            else
            {
                AppUtils.clearError(titleLayout, titleErrorText);
                AppUtils.staticClientTitle = clientTitle;
            }

            // The name is trimmed first, so a name made only of spaces counts as empty.
            if(clientFirstName.equals("")){
                AppUtils.showError(firstNameLayout, firstNameErrorText, getString(R.string.first_name_error));
            }
            else
            {
                AppUtils.clearError(firstNameLayout, firstNameErrorText);
                AppUtils.staticClientFirstName = clientFirstName;
                cont1 = true;
            }

            if (!username.equals("")) {
                if (username.matches("[0-9]+")) {
                    // Any answer other than "OK" is itself the message shown under the field.
                    String messg = AppUtils.validateMobileNumber(username);
                    if(!messg.equals("OK")){
                        loginType = "NA";
                        AppUtils.showError(userNameLayout, userNameErrorText, messg);
                    }
                    else{
                        loginType = "MOBILE";
                        AppUtils.clearError(userNameLayout, userNameErrorText);
                        cont2 = true;
                    }
                } else if (!AppUtils.isValidEmail(username)) {
                    loginType = "NA";
                    AppUtils.showError(userNameLayout, userNameErrorText, getString(R.string.invalid_email_msg_english));
                } else {
                    loginType = "EMAIL";
                    AppUtils.clearError(userNameLayout, userNameErrorText);
                    cont2 = true;
                }
            } else {
                loginType = "NA";
                AppUtils.showError(userNameLayout, userNameErrorText, getString(R.string.username_error_msg_english));
            }

            // The length check below runs after this one and sets the final state: an empty
            // password has length 0, so it ends up showing the length message and leaves cont3
            // false.
            if (password.equals("")) {
                AppUtils.showError(passwordLayout, passwordErrorText, getString(R.string.password_error_msg_english));
            }
            else{
                AppUtils.clearError(passwordLayout, passwordErrorText);

            }

            // A password of 5 characters fails here and 6 or more sets cont3; length is measured
            // after trimming.
            if( password.length() < 6) {
                AppUtils.showError(passwordLayout, passwordErrorText, getString(R.string.password_lenth_insufficient_error_msg_english));
            }
            else{
                AppUtils.clearError(passwordLayout, passwordErrorText);
                cont3 = true;
            }

            // Empty branch: any false flag stops here with the errors already on screen.
            if( (!cont2) ||  (!cont3) || (!cont1)){

            }
            else{
                progressDialog.show(getString(R.string.signup_creating_msg_english));
                serverUrl = "https://portal.example/gateway/api/Account/RegisterV2?username=";
                serverUrl = serverUrl + username + "&userType=" + loginType + "&userKey=" + password;
                // The task takes its values from these locals, not from the views, so edits made
                // while it runs do not change the request.
                RegisterAccountTask rat = new RegisterAccountTask(username,password,loginType,clientTitle,clientFirstName);
                rat.execute(serverUrl);
            }
        }else{
            AppUtils.showMessageDialog(SignupActivity.this,"No Internet",getString(R.string.network_error_msg_english));
        }
    }



    /**
     * Asks the server to send a new OTP for the given username and type; RegisterAccountTask
     * starts it with no arguments, as its address is fixed.
     */
    public class ResendOtpTask extends AsyncTask<String, Integer, String> {
        public String username,userType;

        public ResendOtpTask(String username,String userType){
            this.username = username;
            this.userType = userType;
        }
        /**
         * Builds a JSON body with UserName and userType and posts it; an exception while filling
         * the body is swallowed and the post still goes ahead with whatever keys were added.
         */
        public String doInBackground(String... url) {

            JSONObject jsonRegisterPostData = new JSONObject();
            try {
                jsonRegisterPostData.put("UserName", username);
                jsonRegisterPostData.put("userType", userType);
                String jsonString = jsonRegisterPostData.toString();

            } catch (Exception e) {
                e.getMessage();
            }

            String result = LogUtils.postJson("https://portal.example/gateway/api/Account/ResendOTPV2",jsonRegisterPostData);

            return result;
        }

        // onPostExecute displays the results of the AsyncTask.
        public void onPostExecute(String result) {
            super.onPostExecute(result);

            // null is taken as no connection; this task does not touch the progress dialog, which
            // RegisterAccountTask dismisses before starting it.
            if(result == null){
                AppUtils.showMessageDialog(SignupActivity.this,"No Internet",getString(R.string.network_error_msg_english));
            }
            else if(result == "BAD_REQUEST") {
                AppUtils.showMessageDialog(SignupActivity.this,"Error",getString(R.string.bad_request_msg_english));
            }
            else {
                try {
                    JSONObject jsonObjectResponse = new JSONObject(result);
                    boolean isSuccess = jsonObjectResponse.getBoolean("isSuccess");
                    // Success mirrors registration: store dataBundle, pass the activity's username
                    // and loginType to OTPConfirmActivity, and finish so Back does not return
                    // here.
                    if (isSuccess) {
                        String data = jsonObjectResponse.getString("dataBundle");
                        PrefsUtils.putString(SignupActivity.this, "DATA_BUNDLE", data);


                        Intent otpConfirm = new Intent(SignupActivity.this, OTPConfirmActivity.class);
                        otpConfirm.putExtra("username", SignupActivity.this.username);
                        otpConfirm.putExtra("logintype", loginType);
                        startActivity(otpConfirm);
                        finish();

                    } else {
                        String errorShow = jsonObjectResponse.getString("errorShow");
                        AppUtils.showMessageDialog(SignupActivity.this,"Error",errorShow);

                    }

                } catch (Exception e) {
                    // Any parse failure, including a missing isSuccess, dataBundle or errorShow
                    // key, ends in the generic error dialog.
                    e.getMessage();
                    AppUtils.showMessageDialog(SignupActivity.this,"Error","Error occurred");
                }
            }
        }
    }

    /**
     * Holds its own copies of the request values; its username field hides the activity's, which
     * is why the OTP intent names SignupActivity.this.username explicitly.
     */
    public class RegisterAccountTask extends AsyncTask<String, Integer, String> {
        public String username,password,userType,fullName;

        public RegisterAccountTask(String username,String password,String userType,String title, String firstName){
            this.username = username;
            this.password = password;
            this.userType = userType;

            fullName = LogUtils.joinNames(title," ",firstName);

        }
        /**
         * Posts userName, the password twice (as password and confirmPassword), userType, the
         * joined name, the stored token, the app version and " Android " followed by the release
         * string.
         */
        public String doInBackground(String... url) {

            JSONObject jsonRegisterPostData = new JSONObject();
            try {
                jsonRegisterPostData.put("userName",username);
                jsonRegisterPostData.put("password",password);
                jsonRegisterPostData.put("confirmPassword",password);
                jsonRegisterPostData.put("userType", userType);
                jsonRegisterPostData.put("Name",fullName);
                jsonRegisterPostData.put("fiebaseId",firebaseInstanceId);
                jsonRegisterPostData.put("appVersion", AppUtils.getAppVersionName(SignupActivity.this));
                jsonRegisterPostData.put("osType", " Android "+android.os.Build.VERSION.RELEASE);

            } catch (Exception e) {
                e.getMessage();
            }

            String result = LogUtils.postJson("https://portal.example/gateway/api/Account/RegisterV2?",jsonRegisterPostData);
            return result;
        }

        // onPostExecute displays the results of the AsyncTask.
        public void onPostExecute(String result) {
            super.onPostExecute(result);

            // Each outcome dismisses the progress dialog before any dialog or navigation, so the
            // spinner does not stay over a result.
            if(result == null){
                progressDialog.dismiss();
                AppUtils.showMessageDialog(SignupActivity.this,"No Internet",getString(R.string.network_error_msg_english));
            }
            else if(result == "BAD_REQUEST") {
                progressDialog.dismiss();
                AppUtils.showMessageDialog(SignupActivity.this,"Error",getString(R.string.bad_request_msg_english));
            }
            else {
                try {
                    progressDialog.dismiss();
                    JSONObject jsonObjectResponse = new JSONObject(result);
                    boolean isSuccess;
                    isSuccess = jsonObjectResponse.getBoolean("isSuccess");
                    // getString throws when errorMessege is absent, so the response must carry
                    // that key even on success, or the catch below shows the generic error.
                    String errorMessage = jsonObjectResponse.getString("errorMessege");
                    if (isSuccess) {
                        String data = jsonObjectResponse.getString("dataBundle");
                        PrefsUtils.putString(SignupActivity.this, "DATA_BUNDLE", data);

                        Intent otpConfirm = new Intent(SignupActivity.this, OTPConfirmActivity.class);
                        otpConfirm.putExtra("username",SignupActivity.this.username);
                        otpConfirm.putExtra("logintype",loginType);
                        startActivity(otpConfirm);
                        finish();

                    } else if(errorMessage.equals("OTP Not Verified")){
                        new ResendOtpTask(username,loginType).execute();
                    }
                    else {
                        String errorShow = jsonObjectResponse.getString("errorShow");
                        AppUtils.showMessageDialog(SignupActivity.this,"Error",errorShow);

                    }

                } catch (Exception e) {
                    e.getMessage();
                    progressDialog.dismiss();
                    AppUtils.showMessageDialog(SignupActivity.this,"Error","Error occurred");
                }
            }
        }
    }

    /**
     * Dismisses this screen's dialog so it does not outlive this screen.
     */
    @Override
    public void onDestroy() {
        progressDialog.dismiss();
        super.onDestroy();
    }
}
