/*
 * Builds a two-tab screen for linking either a broadband service (telephone number, account
 * number, NIC) or a VAS login to the signed-in user, checks the chosen form locally and sends it
 * to the self-care gateway. onCreate looks up every view into public fields and attaches
 * app.listeners objects that receive this activity and reach the views through those fields. The
 * public submit methods validate, show their own progress dialog, build a URL with query
 * parameters and hand it to an AsyncTask. Each task's onPostExecute dismisses that dialog, retries
 * after a token refresh, signs out, shows the server error or finishes the activity on success.
 */
package com.fenvirio.selfcare;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.common.LogUtils;
import app.listeners.AddAccountBackClickListener;
import app.listeners.AddAccountClickListener;
import app.listeners.AddAccountCloseListener;
import app.listeners.AddAccountEditorActionListener;
import app.listeners.AddAccountVasEditorActionListener;
import app.listeners.AddAccountTabListener;
import app.listeners.AddAccountVasTabListener;
import app.listeners.AddAccountTermsClickListener;
import app.listeners.AddAccountTermsTapListener;
import app.listeners.AddAccountTextWatcher;
import app.listeners.AddAccountToMainClickListener;
import app.listeners.VasPasswordVisibilityListener;
import app.dialog.ProgressDialogHelper;
import app.util.AppUtils;
import app.util.DisplayUtils;
import storage.PrefsUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONObject;

/**
 * Handles the AddAccount activity where users can add Broadband and VAS accounts.
 */
public class AddAccountActivity extends Activity {

    public boolean isLoading;
    public TextView broadbandText;
    public TextView vasText;
    public LinearLayout broadbandLayout;
    public LinearLayout vasLayout;
    public ImageView backImage;

    public LinearLayout telephoneLayout;
    public LinearLayout sltAccountLayout;
    public LinearLayout nicLayout;

    public EditText telephoneInput;
    public EditText sltAccountInput;
    public EditText nicInput;

    public EditText vasUsernameInput;
    public EditText vasPasswordInput;

    public String termsText = "";

    public Button submitButton;
    public Button submitVasButton;
    public TextView termsTextAdd;
    public TextView termsTextVas;

    public TextView usernameError;
    public TextView passwordError;

    public TextView telephoneError;
    public TextView sltAccountError;
    public TextView nicError;

    public LinearLayout vasUsernameLayout;
    public LinearLayout vasPasswordLayout;
    public ImageView passwordToggleImage;

    /**
     * Two separate dialogs, so each task dismisses only the one its submit method showed;
     * onDestroy dismisses both.
     */
    public ProgressDialogHelper accountProgress;
    public ProgressDialogHelper vasProgress;

    /**
     * Read from the CLIENT_USERNAME preference in onCreate and sent, URL-encoded, as the owner in
     * the broadband request.
     */
    public String username = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views exist only after setContentView, and the listener objects attached later reach
        // them through the public fields, so all lookups come before any listener is attached.
        setContentView(R.layout.activity_add_account);
        DisplayUtils.applyNavigationBarColor(this);
        AppUtils.setStatusBarColor(getApplicationContext(), this);

        isLoading = false;

        // Tab switching section and its views

        broadbandText = findViewById(R.id.tv_broadband);
        vasText = findViewById(R.id.tv_vas);

        broadbandLayout = findViewById(R.id.lo_broadband);
        vasLayout = findViewById(R.id.lo_vas);

        telephoneLayout = findViewById(R.id.lo_telephoneNo);
        sltAccountLayout = findViewById(R.id.lo_sltAccountNo);
        nicLayout = findViewById(R.id.lo_nicNo);

        // Input Fields
        telephoneInput = findViewById(R.id.et_telephoneNo);
        sltAccountInput = findViewById(R.id.et_sltAccountNo);
        nicInput = findViewById(R.id.et_nicNo);

        vasUsernameInput = findViewById(R.id.et_userNameVas);
        vasPasswordInput = findViewById(R.id.et_pwdVas);

        // Set max input lengths for each field
        telephoneInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        sltAccountInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        nicInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});

        vasUsernameLayout = findViewById(R.id.lo_userNameVas);
        vasPasswordLayout = findViewById(R.id.lo_passwordVas);
        passwordToggleImage = findViewById(R.id.iv_passwordShowHide);
        backImage = findViewById(R.id.iv_backAddAccount);

        RelativeLayout backToHomeLayout = findViewById(R.id.iv_back_to_home);
        backToHomeLayout.setOnClickListener(new AddAccountToMainClickListener(AddAccountActivity.this));

        // Buttons
        submitButton = findViewById(R.id.btn_submit);
        submitVasButton = findViewById(R.id.btn_submitVas);

        termsTextAdd = findViewById(R.id.tv_termsAndConditionAdd);
        termsTextVas = findViewById(R.id.tv_termsAndConditionVas);

        usernameError = findViewById(R.id.tv_unErrorAddAccount);
        passwordError = findViewById(R.id.tv_pwdErrorAddAccount);

        telephoneError = findViewById(R.id.tv_telNoError);
        sltAccountError = findViewById(R.id.tv_sltAccountNoError);
        nicError = findViewById(R.id.tv_nicError);

        // Progress dialogs shown during API calls
        accountProgress = new ProgressDialogHelper(this);
        vasProgress = new ProgressDialogHelper(this);

        // The colour span below uses fixed offsets into this sentence, so changing the wording
        // means recomputing them.
        String termsTextEN = "By clicking Submit, you agree to our Terms & Conditions which you have read and understood before signing up.";

        termsText = termsTextEN;

        PrefsUtils.getString(AddAccountActivity.this, "DATA_BUNDLE", "");
        PrefsUtils.getString(AddAccountActivity.this, "LOGIN_TYPE", "");
        username = PrefsUtils.getString(AddAccountActivity.this, "CLIENT_USERNAME", "");
        PrefsUtils.getString(AddAccountActivity.this, "CLIENT_PROFILE_IMAGE_URL", "");

        // Set Listeners
        broadbandText.setOnClickListener(new AddAccountTabListener(AddAccountActivity.this));
        vasText.setOnClickListener(new AddAccountVasTabListener(AddAccountActivity.this));

        // Colour the terms and conditions part of the text
        SpannableString termsSpan = new SpannableString(termsText);
        // Offsets 37 to 56 (end exclusive) cover the 18 characters of "Terms & Conditions" in the
        // sentence above; one span object is applied to both tabs' terms labels.
        termsSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.terms_and_condition_color)), 37, 56, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        termsTextAdd.setText(termsSpan);
        termsTextVas.setText(termsSpan);

        // Toggle password visibility
        vasPasswordInput.addTextChangedListener(new AddAccountTextWatcher(AddAccountActivity.this));
        passwordToggleImage.setOnClickListener(new VasPasswordVisibilityListener(AddAccountActivity.this));

        backImage.setOnClickListener(new AddAccountCloseListener(AddAccountActivity.this));
        // Pairs each input with the layout and label that showError marks at submit time; the VAS
        // password field is not among these pairings.
        AppUtils.clearErrorOnTextChange(telephoneInput, telephoneLayout, telephoneError);
        AppUtils.clearErrorOnTextChange(sltAccountInput, sltAccountLayout, sltAccountError);
        AppUtils.clearErrorOnTextChange(nicInput, nicLayout, nicError);
        AppUtils.clearErrorOnTextChange(vasUsernameInput, vasUsernameLayout, usernameError);

        submitButton.setOnClickListener(new AddAccountClickListener(AddAccountActivity.this));
        submitVasButton.setOnClickListener(new AddAccountBackClickListener(AddAccountActivity.this));

        // The last field of each form (NIC, VAS password) gets its own keyboard-action listener,
        // separate from the two submit buttons' listeners.
        nicInput.setOnEditorActionListener(new AddAccountEditorActionListener(AddAccountActivity.this));
        vasPasswordInput.setOnEditorActionListener(new AddAccountVasEditorActionListener(AddAccountActivity.this));

        termsTextAdd.setOnClickListener(new AddAccountTermsClickListener(AddAccountActivity.this));
        termsTextVas.setOnClickListener(new AddAccountTermsTapListener(AddAccountActivity.this));
    }

    /**
     * Validates the VAS form fields and submits the VAS account request.
     */
    public void submitVasAccount() {
        // Checked before any field, so an offline user sees a single dialog and no field errors.
        if (!AppUtils.isNetworkAvailable(AddAccountActivity.this)) {
            AppUtils.showMessageDialog(AddAccountActivity.this, "No Internet", getString(R.string.network_error_msg_english));
            return;
        }

        String vasUsername = LogUtils.textOf(vasUsernameInput);
        String vasPassword = LogUtils.textOf(vasPasswordInput);

        // Every check runs before the early return, so all invalid fields show their errors at
        // once rather than only the first.
        boolean isValidUsername = true;
        boolean isValidPassword = true;

        // The username must be 1 to 29 characters: "" fails the first branch and a 30-character
        // value falls to the last, both with the same message.
        if (vasUsername.equals("")) {
            String errMsg = getString(R.string.add_account_username_error_msg_english);
            AppUtils.showError(vasUsernameLayout, usernameError, errMsg);
            isValidUsername = false;
        } else if (vasUsername.length() < 30) {
            AppUtils.clearError(vasUsernameLayout, usernameError);
        } else {
            String errMsg = getString(R.string.add_account_username_error_msg_english);
            AppUtils.showError(vasUsernameLayout, usernameError, errMsg);
            isValidUsername = false;
        }

        // The password must be 1 to 49 characters; a 50-character value gets the same message as
        // an empty one.
        if (vasPassword.equals("")) {
            String errMsg = getString(R.string.add_account_password_error_msg_english);
            AppUtils.showError(vasPasswordLayout, passwordError, errMsg);
            isValidPassword = false;
        } else {
            AppUtils.clearError(vasPasswordLayout, passwordError);
            if (vasPassword.length() < 50) {
                AppUtils.clearError(vasPasswordLayout, passwordError);
            } else {
                String errMsg = getString(R.string.add_account_password_error_msg_english);
                AppUtils.showError(vasPasswordLayout, passwordError, errMsg);
                isValidPassword = false;
            }
        }

        if (!isValidUsername || !isValidPassword) {
            return;
        }

        // Shown only after validation passes; VasAccountTask.onPostExecute dismisses it.
        vasProgress.show(getString(R.string.adding_vas_account_msg_english));

        try {
            // Build encoded URL for adding VAS account
            String url = "https://api.selfcare.example/gateway/api/AccountOMNI/VASAccountRequest?vasusername="
                    + URLEncoder.encode(vasUsername, "UTF-8") + "&userkey=" + URLEncoder.encode(vasPassword, "UTF-8");

            // A new task per request, because an AsyncTask instance can execute only once.
            new VasAccountTask().execute(url); // Async task for adding VAS

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Validates the Broadband form fields and submits the account request.
     */
    public void submitAccount() {
        // Same offline guard as the VAS path, run before any field is read.
        if (!AppUtils.isNetworkAvailable(AddAccountActivity.this)) {
            AppUtils.showMessageDialog(AddAccountActivity.this, "No Internet", getString(R.string.network_error_msg_english));
            return;
        }

        String telephone = LogUtils.textOf(telephoneInput);
        String sltAccount = LogUtils.textOf(sltAccountInput);
        String nic = LogUtils.textOf(nicInput);

        boolean isValidMobile = true;
        boolean isValidSltAccount = true;
        boolean isValidNic = true;

        // Accepted telephone forms are digits only: a leading 0 with 10 digits in all (0112345678)
        // or a leading 9 with 11 digits (94112345678).
        if (telephone.equals("")) {
            String errMsg = getString(R.string.add_account_tel_error_msg_english);
            AppUtils.showError(telephoneLayout, telephoneError, errMsg);
            isValidMobile = false;
        } else if (telephone.matches("[0-9]+")) {
            if (telephone.startsWith("0")) {
                if (telephone.length() != 10) {
                    String errMsg = getString(R.string.mobile_not_complete_error_english);
                    AppUtils.showError(telephoneLayout, telephoneError, errMsg);
                    isValidMobile = false;
                } else {
                    AppUtils.clearError(telephoneLayout, telephoneError);
                }
            } else if (telephone.startsWith("9")) {
                if (telephone.length() != 11) {
                    String errMsg = getString(R.string.mobile_not_complete_error_english);
                    AppUtils.showError(telephoneLayout, telephoneError, errMsg);
                    isValidMobile = false;
                } else {
                    AppUtils.clearError(telephoneLayout, telephoneError);
                }
            } else {
                String errMsg = getString(R.string.mobile_not_complete_error_english);
                AppUtils.showError(telephoneLayout, telephoneError, errMsg);
                isValidMobile = false;
            }
        } else {
            String errMsg = getString(R.string.invalid_telephone_no);
            AppUtils.showError(telephoneLayout, telephoneError, errMsg);
            isValidMobile = false;
        }

        // The account number only needs exactly 10 characters; its content is not checked here,
        // and it is upper-cased before sending.
        if (sltAccount.equals("")) {
            String errMsg = getString(R.string.add_account_slt_acc_error_msg_english);
            AppUtils.showError(sltAccountLayout, sltAccountError, errMsg);
            isValidSltAccount = false;
        } else if (sltAccount.length() == 10) {
            // Clears the EditText's own built-in error as well as the shared error label.
            sltAccountInput.setError(null);
            AppUtils.clearError(sltAccountLayout, sltAccountError);
        } else {
            String errMsg = getString(R.string.add_account_slt_acc_error_msg_english);
            AppUtils.showError(sltAccountLayout, sltAccountError, errMsg);
            isValidSltAccount = false;
        }

        // Two NIC shapes pass: nine digits plus one letter (123456789v) or 12 digits
        // (200012345678); an 11-digit value fails both and shows the error.
        if (nic.equals("")) {
            String errMsg = getString(R.string.add_account_nic_error_msg_english);
            AppUtils.showError(nicLayout, nicError, errMsg);
            isValidNic = false;
        } else if (nic.length() == 10 && nic.matches("^[0-9]{9}[a-zA-Z]{1}$")) {
            AppUtils.clearError(nicLayout, nicError);
        } else if (nic.length() == 12 && nic.matches("[0-9]+")) {
            AppUtils.clearError(nicLayout, nicError);
        } else {
            String errMsg = getString(R.string.add_account_nic_error_msg_english);
            AppUtils.showError(nicLayout, nicError, errMsg);
            isValidNic = false;
        }

        // If all fields are valid, proceed with API request
        if (!isValidMobile || !isValidSltAccount || !isValidNic) {

        } else {
            // Convert fields to uppercase and call account creation API
            String accNo = sltAccount.toUpperCase();
            String nicNo = nic.toUpperCase();

            accountProgress.show(getString(R.string.adding_account_msg_english));

            try {
                // Compose account creation endpoint URL
                String url = "https://api.selfcare.example/gateway/api/AccountOMNI/AddAccountRequest?username="
                        + URLEncoder.encode(username, "UTF-8") + "&accountNo=" + accNo + "&TelephoneNo=" + telephone + "&nic=" + nicNo;

                // A fresh AddAccountTask per request, as with the VAS path.
                new AddAccountTask().execute(url);

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Handles cleanup when activity is destroyed.
     */
    @Override
    public void onDestroy() {
        // Dismisses both dialogs so neither outlives the window, including when the activity ends
        // while a request is still running.
        accountProgress.dismiss();
        vasProgress.dismiss();
        super.onDestroy();
    }


    /**
     * AsyncTask to make network calls for adding VAS account details in background.
     */
    public class VasAccountTask extends AsyncTask<String, Void, String> {
        /**
         * Keeps the request URL so that, after a token refresh, onPostExecute can start a new task
         * with the same URL.
         */
        public String url;

        @Override
        public String doInBackground(String... urls) {
            // Starts empty, so a thrown exception yields "" rather than null; "" then fails JSON
            // parsing in onPostExecute and shows the timeout message.
            String response = "";
            url = urls[0];
            try {
                // onPostExecute treats the result as null, one of the markers "logout" and
                // "tokens_received", or a JSON response body.
                response = AppUtils.postWithTokenRefresh(urls[0], AddAccountActivity.this);
            } catch (Exception e) {
                e.getMessage();
            }
            return response;
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);

            // Handle response from API call (success / error / timeout)
            if (result == null) {
                vasProgress.dismiss();
                AppUtils.showMessageDialog(AddAccountActivity.this, "", getString(R.string.timeout_english));
                AppUtils.dialog.messageText.setGravity(Gravity.CENTER);
            } else if (result == "logout") {
                AppUtils.signOutAndRedirect(getApplicationContext(), AddAccountActivity.this);
            } else if (result == "tokens_received") {
                new VasAccountTask().execute(url);
            } else {
                try {
                    vasProgress.dismiss();
                    JSONObject jsonObject = new JSONObject(result);
                    // On success sets the shared AppUtils flag, then closes this screen.
                    if (jsonObject.getBoolean("isSuccess")) {
                        AppUtils.unusedFlagB = true;
                        finish();
                    } else {

                        // Server returned failure with error message
                        String errMsg = jsonObject.getString("errorShow");
                        AppUtils.showMessageDialog(AddAccountActivity.this, "Error", errMsg);
                    }
                } catch (Exception e) {
                    e.getMessage();
                    vasProgress.dismiss();
                    AppUtils.showMessageDialog(AddAccountActivity.this, "", getString(R.string.timeout_english));
                    AppUtils.dialog.messageText.setGravity(Gravity.CENTER);
                }
            }
        }
    }

    /**
     * AsyncTask to make network calls for adding account details in background.
     */
    public class AddAccountTask extends AsyncTask<String, Void, String> {
        /**
         * Saved for the retry that follows a token refresh.
         */
        public String url;

        @Override
        public String doInBackground(String... urls) {
            // Empty default; a failed request reaches onPostExecute as "" and ends in its catch.
            String response = "";
            url = urls[0];
            try {
                response = AppUtils.postWithTokenRefresh(urls[0], AddAccountActivity.this);
            } catch (Exception e) {
                e.getMessage();
            }
            return response;
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);

            // Handle response from API call (success / error / timeout)
            if (result == null) {
                accountProgress.dismiss();
                AppUtils.showMessageDialog(AddAccountActivity.this, "", getString(R.string.timeout_english));
                AppUtils.dialog.messageText.setGravity(Gravity.CENTER);
            } else if (result == "logout") {
                AppUtils.signOutAndRedirect(getApplicationContext(), AddAccountActivity.this);
            } else if (result == "tokens_received") {
                // Retries with the saved URL in a new task; accountProgress stays shown meanwhile.
                new AddAccountTask().execute(url);
            } else {
                try {
                    accountProgress.dismiss();
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getBoolean("isSuccess")) {
                        // Success sets the shared AppUtils flag and finishes, just as for a VAS
                        // account.
                        AppUtils.unusedFlagB = true;
                        finish();
                    } else {

                        // Server returned failure with error message
                        String errMsg = jsonObject.getString("errorShow");
                        AppUtils.showMessageDialog(AddAccountActivity.this, "Error", errMsg);
                    }
                } catch (Exception e) {
                    e.getMessage();
                    accountProgress.dismiss();
                    AppUtils.showMessageDialog(AddAccountActivity.this, "", getString(R.string.timeout_english));
                    AppUtils.dialog.messageText.setGravity(Gravity.CENTER);
                }
            }
        }
    }
}
