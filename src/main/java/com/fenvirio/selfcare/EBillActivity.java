/*
 * Loads a billing account's electronic-bill status and lets the user enroll or update an email
 * address and an SMS number for it. onCreate binds the views, reads the telephone and account
 * numbers from the intent extras and pre-fills a contact field from the stored login type. It then
 * calls loadEbillStatus, whose EBillStatusTask picks either the activation layout or the update
 * layout, sometimes after a follow-up SmsStatusTask. The contact-check tasks either register at
 * once through SubmitRegistrationTask or open the shared OTP dialog, and the OTP tasks start that
 * same registration once a code is accepted. Every task treats a null result as a timeout,
 * "logout" as a sign-out and "tokens_received" as a cue to repeat its request, and all of them
 * read and write the activity's fields and the two static dialogs.
 */
package com.fenvirio.selfcare;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.util.AppUtils;
import app.util.DisplayUtils;
import app.dialog.AlertDialogHelper;
import app.dialog.ProgressDialogHelper;
import app.listeners.EBillCloseListener;
import app.listeners.EBillYesClickListener;
import app.listeners.EBillNoTabListener;
import app.listeners.EBillBackToMainListener;
import app.listeners.EBillViewSwitchListener;
import app.listeners.EBillLoadListener;
import app.listeners.EBillRefreshClickListener;
import app.listeners.EBillSubmitClickListener;
import app.listeners.EBillCheckClickListener;
import app.listeners.EBillCheckBoxListener;
import app.listeners.EBillTncClickListener;
import app.listeners.EBillTncClick;
import app.listeners.EBillOtpClick;
import app.listeners.EBillClickListener;
import app.listeners.EBillOtpSubmitClickListener;
import app.listeners.EBillDismissClickListener;

import storage.PrefsUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Screen state lives in public fields, so the inner AsyncTask classes and the listener objects,
 * each built with this activity or a task, can read and change it between network steps.
 */
public class EBillActivity extends Activity {
    /**
     * Shared by every task: a flow shows it once, later tasks change its text, and the task that
     * ends the flow dismisses it. It is replaced on each onCreate.
     */
    public static ProgressDialogHelper progressDialog;
    /**
     * One dialog serves both the email and the mobile OTP prompts, and each prompt sets its own
     * button text and listeners before use.
     */
    public static AlertDialogHelper otpDialog;
    /**
     * "NA" marks a missing account. onCreate checks for it and shows the no-account error instead
     * of loading the status.
     */
    public String telNo = "NA";
    public String accountNo = "NA";
    public String username = "";
    public String loginType = "";
    public String enteredEmail = "";
    public String enteredMobile = "";
    /**
     * Filled from the first record of the status response. serverEmail is also sent as the email
     * in SMS registrations, so enrolling a mobile number resends the email already on file.
     */
    public String serverEmail = "";
    public String serverMobile = "";
    /**
     * Kept as the strings "NO"/"YES" rather than a boolean; onCreate resets it to "NO" together
     * with disabling the activate button.
     */
    public String termsAccepted = "NO";
    /**
     * True only when the status record holds a non-empty email, and sent as isAlreadyRegistered in
     * every registration URL built here.
     */
    public boolean alreadyRegistered = false;
    public ImageView backImage;
    public LinearLayout loadingLayout;
    public LinearLayout networkErrorLayout;
    public LinearLayout internalErrorLayout;
    public LinearLayout mainBodyLayout;
    public LinearLayout checkTcLayout;
    public LinearLayout checkTcLayout1;
    public TextView titleText;
    public TextView mainBodyHeader;
    public TextView internalErrorText;
    public TextView emailErrorText;
    public TextView yesText;
    public TextView noText;
    public TextView mobileErrorText;
    public TextView mobileErrorUpdatedText;
    public TextView termsText;
    public TextView termsText1;
    public EditText emailEdit;
    public EditText mobileEdit;
    public EditText mobileUpdatedEdit;
    public CardView emailCard;
    public CardView smsCard;
    public CardView smsUpdatedCard;
    public Button activateEmailButton;
    public Button updateEmailButton;
    public Button activateMobileButton;
    public Button updateMobileButton;
    public CheckBox termsCheckBox;
    public View checkTcView;

    public void validateAndCheckEmail() {
        // 1 means the input passed; either failing branch sets it to 0, which skips the request
        // below.
        int isOk = 1;
        if (AppUtils.isNetworkAvailable(EBillActivity.this)) {
            enteredEmail = emailEdit.getText().toString().trim();
            // An empty field gets its own message, separate from the malformed-address message.
            if (enteredEmail.equals("")) {
                isOk = 0;
                emailErrorText.setText(getString(R.string.ebill_email_empty_error));
                emailErrorText.setVisibility(View.VISIBLE);
            } else if (AppUtils.isValidEmail(enteredEmail)) {
                emailErrorText.setText("");
                emailErrorText.setVisibility(View.INVISIBLE);
            } else {
                isOk = 0;
                emailErrorText.setText(getString(R.string.invalid_email_msg_english));
                emailErrorText.setVisibility(View.VISIBLE);
            }
            if (isOk != 0) {
                // The progress dialog is left open; EmailOtpCheckTask or the registration it
                // chains into dismisses it.
                progressDialog.show(getString(R.string.progress_validating));
                // Only the email is URL-encoded, because it can contain '@' or '+'; the account
                // and telephone numbers are added as they are.
                String emailStatusRequestUrl = "https://selfcare-api.example/gateway/api/ebill/eBillCheckUserExistV2?econtact=" + encodeParam(enteredEmail) + "&econtactType=EMAIL&accountNo=" + accountNo + "&tpNo=" + telNo;
                new EmailOtpCheckTask().execute(new String[]{emailStatusRequestUrl});
            }
        } else {
            AppUtils.showMessageDialog(EBillActivity.this, "No Internet", getString(R.string.network_error_msg_english));
        }
    }

    /**
     * Form-encodes a value as UTF-8, so a space becomes "+" and '@' becomes "%40". If the encoding
     * is rejected, the value is returned unchanged rather than failing the request.
     */
    private static String encodeParam(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    /**
     * Views are looked up and the dialogs built before any listener or task can run, because
     * loadEbillStatus is the last step.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ebill);
        DisplayUtils.applyNavigationBarColor(EBillActivity.this);
        AppUtils.setStatusBarColor(getApplicationContext(), EBillActivity.this);

        backImage = findViewById(R.id.iv_backEBill);
        ((RelativeLayout) findViewById(R.id.iv_back_to_home)).setOnClickListener(new EBillBackToMainListener(this));
        loadingLayout = findViewById(R.id.lo_loadingEBill);
        networkErrorLayout = findViewById(R.id.lo_networkErrorEBill);
        internalErrorLayout = findViewById(R.id.lo_internalErrorEBill);
        mainBodyLayout = findViewById(R.id.lo_mainBodyEBill);
        checkTcLayout = findViewById(R.id.item_check_TC);
        checkTcLayout1 = findViewById(R.id.item_check_TC1);
        internalErrorText = findViewById(R.id.tv_internalErrorMsgEBill);
        titleText = findViewById(R.id.tv_titleEBill);
        emailErrorText = findViewById(R.id.tv_emailErrorEBill);
        yesText = findViewById(R.id.tv_yesEBill);
        noText = findViewById(R.id.tv_noEBill);
        mobileErrorText = findViewById(R.id.tv_mobileErrorEBill);
        mobileErrorUpdatedText = findViewById(R.id.tv_mobileErrorUpdatedEBill);
        termsText = findViewById(R.id.tv_termsAndCondition);
        termsText1 = findViewById(R.id.tv_termsAndCondition1);
        mainBodyHeader = findViewById(R.id.tv_mainBodyHeader);
        emailEdit = findViewById(R.id.et_emailEBill);
        mobileEdit = findViewById(R.id.et_mobileEBill);
        mobileUpdatedEdit = findViewById(R.id.et_mobileUpdatedEBill);
        emailCard = findViewById(R.id.cv_email);
        smsCard = findViewById(R.id.cv_sms);
        smsUpdatedCard = findViewById(R.id.cv_smsUpdated);
        activateEmailButton = findViewById(R.id.btn_activateEmail);
        updateEmailButton = findViewById(R.id.btn_updateEmail);
        activateMobileButton = findViewById(R.id.btn_activateMobile);
        updateMobileButton = findViewById(R.id.btn_updateMobile);
        checkTcView = findViewById(R.id.item_check_TC_view);
        // Both shared dialogs are recreated here, bound to this activity instance.
        progressDialog = new ProgressDialogHelper(EBillActivity.this);
        otpDialog = new AlertDialogHelper(EBillActivity.this);

        // Builds a title-less, non-cancellable dialog from the custom alert layout, with a fully
        // transparent window background so only the layout's own drawing shows.
        final android.app.Dialog appTip = new android.app.Dialog(EBillActivity.this);
        appTip.requestWindowFeature(Window.FEATURE_NO_TITLE);
        appTip.setCancelable(false);
        appTip.setContentView(R.layout.custom_alert_dialog_layout);
        appTip.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        Button okButton = appTip.findViewById(R.id.btn_alertOk);
        Button cancelButton = appTip.findViewById(R.id.btn_alertCancel);
        Button closeButton = appTip.findViewById(R.id.btn_alertAddon);
        TextView appTipHeader = appTip.findViewById(R.id.tv_alertHeader);
        TextView appTipBody = appTip.findViewById(R.id.tv_alertBody);
        LinearLayout editLayout = appTip.findViewById(R.id.lo_editTextSpaceCustomAlertDialog);
        EditText valueInput = appTip.findViewById(R.id.et_valueCustomAlertDialog);

        // A second dialog built the same way from the same layout, with its own set of button and
        // text lookups.
        final android.app.Dialog appTerms = new android.app.Dialog(EBillActivity.this);
        appTerms.requestWindowFeature(Window.FEATURE_NO_TITLE);
        appTerms.setCancelable(false);
        appTerms.setContentView(R.layout.custom_alert_dialog_layout);
        appTerms.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        Button okButtonTerms = appTerms.findViewById(R.id.btn_alertOk);
        Button cancelButtonTerms = appTerms.findViewById(R.id.btn_alertCancel);
        Button closeButtonTerms = appTerms.findViewById(R.id.btn_alertAddon);
        TextView appTermsHeader = appTerms.findViewById(R.id.tv_alertHeader);
        TextView appTermsBody = appTerms.findViewById(R.id.tv_alertBody);
        LinearLayout editLayoutTerms = appTerms.findViewById(R.id.lo_editTextSpaceCustomAlertDialog);
        EditText valueInputTerms = appTerms.findViewById(R.id.et_valueCustomAlertDialog);

        termsCheckBox = findViewById(R.id.item_check);
        // The activate button starts disabled and styled as disabled, matching termsAccepted =
        // "NO".
        activateEmailButton.setEnabled(false);
        activateEmailButton.setBackground(getResources().getDrawable(R.drawable.button_disabled));
        termsAccepted = "NO";
        // This local shares its name with the termsText field, so the field is reached through
        // this.termsText below.
        String termsText = "I agree to Terms & Conditions";
        SpannableString spannableString = new SpannableString(termsText);
        // Underline only the "Terms & Conditions" part
        spannableString.setSpan(new UnderlineSpan(), 11, spannableString.length(), 0);
        this.termsText.setText(spannableString);

        String termsText1 = "I agree to Terms & Conditions";
        SpannableString spannableString1 = new SpannableString(termsText1);
        // The same span as above: the text is 29 characters long, so indices 11 to 29 cover the 18
        // characters "Terms & Conditions".
        spannableString1.setSpan(new UnderlineSpan(), 11, spannableString1.length(), 0);
        this.termsText1.setText(spannableString1);

        backImage.setOnClickListener(new EBillCloseListener(this));
        // Extras are optional. Without them the "NA" values stay, and the no-account branch below
        // runs.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            telNo = bundle.getString("tel_no");
            accountNo = bundle.getString("acc_no");
            username = bundle.getString("username");
            bundle.getString("data_bundle");
        } else {
            telNo = "NA";
            accountNo = "NA";
            username = "";
        }
        // Login type decides which contact field is pre-filled below; an empty default matches
        // none of the checked values.
        loginType = PrefsUtils.getPref(EBillActivity.this, "LOGIN_TYPE", "");
        yesText.setOnClickListener(new EBillYesClickListener(this));
        noText.setOnClickListener(new EBillNoTabListener(this));
        // Each input is paired with its own error label, so typing in one field never clears
        // another field's message.
        addClearErrorWatcher(emailEdit, emailErrorText);
        addClearErrorWatcher(mobileEdit, mobileErrorText);
        addClearErrorWatcher(mobileUpdatedEdit, mobileErrorUpdatedText);
        networkErrorLayout.setOnClickListener(new EBillViewSwitchListener(this));
        activateEmailButton.setOnClickListener(new EBillLoadListener(this));
        updateEmailButton.setOnClickListener(new EBillRefreshClickListener(this));
        activateMobileButton.setOnClickListener(new EBillSubmitClickListener(this));
        updateMobileButton.setOnClickListener(new EBillCheckClickListener(this));
        termsCheckBox.setOnClickListener(new EBillCheckBoxListener(this));
        this.termsText.setOnClickListener(new EBillTncClickListener(this));
        this.termsText1.setOnClickListener(new EBillTncClick(this));
        // No synced account: show the no-account message in the internal-error layout and return
        // before any request is made.
        if (telNo.equals("NA")) {
            internalErrorText.setText(getString(R.string.no_account_synced));
            titleText.setText(getString(R.string.title_ebill));
            loadingLayout.setVisibility(View.GONE);
            networkErrorLayout.setVisibility(View.GONE);
            mainBodyLayout.setVisibility(View.GONE);
            internalErrorLayout.setVisibility(View.VISIBLE);
            return;
        }
        titleText.setText(getString(R.string.title_ebill) + " (" + telNo + ")");
        // EMAIL and GOOGLE logins put the username into the email field, and MOBILE puts it into
        // the mobile field. The email may later be replaced by the server's email when the status
        // arrives.
        if (loginType.equals("EMAIL") || loginType.equals("GOOGLE")) {
            emailEdit.setText(username);
            mobileEdit.setText("");
        } else if (loginType.equals("MOBILE")) {
            mobileEdit.setText(username);
            emailEdit.setText("");
        } else {
            emailEdit.setText("");
            mobileEdit.setText("");
        }
        // Starts the status request that decides which layout is finally shown.
        loadEbillStatus();
    }

    /**
     * Clears and hides the given error label on every text change, so a validation message
     * disappears as soon as the user edits the field.
     */
    public void addClearErrorWatcher(EditText editText, final TextView errorText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // setText calls also fire this, so filling a field from code clears its error as
                // well. INVISIBLE keeps the label's space, so the form does not shift.
                errorText.setText("");
                errorText.setVisibility(View.INVISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Called from onCreate and again by EBillStatusTask after a token refresh. With network it
     * starts the task and leaves the current layouts as they are; without network it swaps to the
     * network-error layout.
     */
    public void loadEbillStatus() {
        if (AppUtils.isNetworkAvailable(EBillActivity.this)) {
            // Account and telephone numbers go into the query without encoding.
            String ebillRequestUrl = "https://selfcare-api.example/gateway/api/ebill/eBillStatusRequest?accountNo=" + accountNo + "&tpNo=" + telNo;
            new EBillStatusTask().execute(new String[]{ebillRequestUrl});
            return;
        }
        // Shows a dialog and also switches to the network-error layout, which has a retry listener
        // attached in onCreate.
        AppUtils.showMessageDialog(EBillActivity.this, "No Internet", getString(R.string.network_error_msg_english));
        loadingLayout.setVisibility(View.GONE);
        internalErrorLayout.setVisibility(View.GONE);
        mainBodyLayout.setVisibility(View.GONE);
        networkErrorLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Dismissing before super.onDestroy keeps the progress dialog from staying attached to a
     * window that is being torn down.
     */
    @Override
    public void onDestroy() {
        progressDialog.dismiss();
        super.onDestroy();
    }

    /**
     * Final step of every enrollment path: posts the prepared registration URL. On success it
     * shows a message and finishes the activity; on failure it shows the server's errorShow text.
     */
    public class SubmitRegistrationTask extends AsyncTask<String, Integer, String> {
        public String url = "";

        @Override
        public String doInBackground(String... params) {
            // Kept so onPostExecute can resend the same request after tokens are refreshed.
            this.url = params[0];
            String response = "";
            try {
                // Any exception yields "", and new JSONObject("") throws, so a failed call ends in
                // the timeout dialog in onPostExecute.
                return AppUtils.postWithTokenRefresh(params[0], EBillActivity.this);
            } catch (Exception e) {
                e.getMessage();
                return response;
            }
        }

        @Override
        public void onPostExecute(String s) {
            super.onPostExecute(s);
            // null is handled as a timeout; the progress dialog is closed first so it does not
            // stay over the message.
            if (s == null) {
                progressDialog.dismiss();
                AppUtils.showMessageDialog(EBillActivity.this, "", getString(R.string.timeout_english));
            } else if (s == "logout") {
                AppUtils.signOutAndRedirect(getApplicationContext(), EBillActivity.this);

            } else if (s == "tokens_received") {
                // Tokens were refreshed, repeat the request
                new SubmitRegistrationTask().execute(new String[]{this.url});

            } else {
                try {
                    progressDialog.dismiss();
                    JSONObject myJson = new JSONObject(s);
                    // getBoolean throws if isSuccess is missing or not a boolean, which lands in
                    // the catch below and shows the timeout message.
                    if (myJson.getBoolean("isSuccess")) {
                        AppUtils.showMessageDialog(EBillActivity.this, "Success", getString(R.string.ebill_succeess_msg));
                        // finish() runs right after the success message is shown; the return skips
                        // the error dialog.
                        finish();
                        return;
                    }
                    AppUtils.showMessageDialog(EBillActivity.this, "Error", myJson.getString("errorShow"));
                } catch (Exception e) {
                    e.getMessage();
                    progressDialog.dismiss();
                    AppUtils.showMessageDialog(EBillActivity.this, "", getString(R.string.timeout_english));
                    // Centres the body text of the message dialog that AppUtils just showed.
                    AppUtils.dialog.bodyText.setGravity(Gravity.CENTER);
                }
            }
        }
    }

    /**
     * Posts the mobile contact's OTP code and, on success, chains straight into SMS registration.
     */
    public class OtpSubmitTask extends AsyncTask<String, Integer, String> {
        public String url = "";

        @Override
        public String doInBackground(String... params) {
            // Stored for the retry branch, which resends the same URL.
            this.url = params[0];
            String response = "";
            try {
                return AppUtils.postWithTokenRefresh(params[0], EBillActivity.this);
            } catch (Exception e) {
                e.getMessage();
                return response;
            }
        }

        @Override
        public void onPostExecute(String s) {
            super.onPostExecute(s);
            if (s == null) {
                progressDialog.dismiss();
                AppUtils.showMessageDialog(EBillActivity.this, "", getString(R.string.timeout_english));

            } else if (s == "logout") {
                AppUtils.signOutAndRedirect(getApplicationContext(), EBillActivity.this);

            } else if (s == "tokens_received") {
                // Repeats the same OTP post after a token refresh, keeping the progress dialog up.
                new OtpSubmitTask().execute(new String[]{this.url});

            } else {
                try {
                    JSONObject myJson = new JSONObject(s);
                    if (myJson.getBoolean("isSuccess")) {
                        // The progress dialog is kept and only its text changes, so one dialog
                        // covers both the OTP post and the registration. SubmitRegistrationTask
                        // dismisses it.
                        progressDialog.detailsText.setText(getString(R.string.progress_activate));
                        // SMS registration: newContactNumber is the typed mobile, newEmailAddress
                        // the server's email (empty when none was on file), and isEnableSms=true.
                        String ebillRegistrationUrl = "https://selfcare-api.example/gateway/api/ebill/eBillRegistration?isPrestigeCustomer=false&accountNumber=" + accountNo + "&eventSource=" + telNo + "&newEmailAddress=" + encodeParam(serverEmail) + "&newContactNumber=" + enteredMobile + "&isEnableSms=true&isAlreadyRegistered=" + alreadyRegistered;
                        new SubmitRegistrationTask().execute(new String[]{ebillRegistrationUrl});
                        return;
                    }
                    // Reached only when isSuccess is false: the server's errorShow text is shown.
                    progressDialog.dismiss();
                    AppUtils.showMessageDialog(EBillActivity.this, "Error", myJson.getString("errorShow"));
                } catch (Exception e) {
                    e.getMessage();
                    progressDialog.dismiss();
                    AppUtils.showMessageDialog(EBillActivity.this, "", getString(R.string.timeout_english));
                    AppUtils.dialog.bodyText.setGravity(Gravity.CENTER);
                }
            }
        }
    }

    /**
     * Posts the email contact's OTP code and, on success, chains into email-only registration.
     */
    public class OtpAuthTask extends AsyncTask<String, Integer, String> {
        public String url = "";

        @Override
        public String doInBackground(String... params) {
            // Stored for the retry branch, which resends the same URL.
            this.url = params[0];
            String response = "";
            try {
                return AppUtils.postWithTokenRefresh(params[0], EBillActivity.this);
            } catch (Exception e) {
                e.getMessage();
                return response;
            }
        }

        @Override
        public void onPostExecute(String s) {
            super.onPostExecute(s);
            if (s == null) {
                progressDialog.dismiss();
                AppUtils.showMessageDialog(EBillActivity.this, "", getString(R.string.timeout_english));

            } else if (s == "logout") {
                AppUtils.signOutAndRedirect(getApplicationContext(), EBillActivity.this);

            } else if (s == "tokens_received") {
                new OtpAuthTask().execute(new String[]{this.url});

            } else {
                try {
                    JSONObject myJson = new JSONObject(s);
                    if (myJson.getBoolean("isSuccess")) {
                        // As in OtpSubmitTask, the progress dialog stays up with new text until
                        // registration ends.
                        progressDialog.detailsText.setText(getString(R.string.progress_activate));
                        // Email-only registration: the typed email is encoded, newContactNumber is
                        // left empty and isEnableSms=false.
                        String registrationUrl = "https://selfcare-api.example/gateway/api/ebill/eBillRegistration?isPrestigeCustomer=false&accountNumber=" +accountNo + "&eventSource=" + telNo + "&newEmailAddress=" + encodeParam(enteredEmail) + "&newContactNumber=&isEnableSms=false&isAlreadyRegistered=" + alreadyRegistered;
                        new SubmitRegistrationTask().execute(new String[]{registrationUrl});
                    } else {
                        progressDialog.dismiss();
                        AppUtils.showMessageDialog(EBillActivity.this, "Error", myJson.getString("errorShow"));
                    }
                } catch (Exception e) {
                    e.getMessage();
                    progressDialog.dismiss();
                    AppUtils.showMessageDialog(EBillActivity.this, "", getString(R.string.timeout_english));
                    AppUtils.dialog.bodyText.setGravity(Gravity.CENTER);
                }
            }
        }
    }

    /**
     * Asks whether the typed mobile number is already known. "Y" registers SMS at once; "N" opens
     * the OTP prompt. If userexist is missing, null or any other value, neither branch runs and
     * the progress dialog stays as it is.
     */
    public class MobileOtpCheckTask extends AsyncTask<String, Integer, String> {
        /**
         * Holds the outer activity for code that receives this task.
         */
        public EBillActivity ebillActivity = EBillActivity.this;

        @Override
        public String doInBackground(String... params) {
            String response = "";
            try {
                return AppUtils.getWithTokenRefresh(params[0], EBillActivity.this);
            } catch (Exception e) {
                e.getMessage();
                return response;
            }
        }

        @Override
        public void onPostExecute(String s) {
            super.onPostExecute(s);
            if (s == null) {
                progressDialog.dismiss();
                AppUtils.showMessageDialog(EBillActivity.this, "", getString(R.string.timeout_english));

            } else if (s == "logout") {
                AppUtils.signOutAndRedirect(getApplicationContext(), EBillActivity.this);

            } else if (s == "tokens_received") {
                // No URL is stored on this task, so the retry rebuilds it from enteredMobile as it
                // is at that moment; the number is not encoded.
                String mobileOtpCheckUrl = "https://selfcare-api.example/gateway/api/ebill/eBillCheckUserExistV2?econtact=" + enteredMobile + "&econtactType=MOBILE&accountNo=" + accountNo + "&tpNo=" + telNo;
                new MobileOtpCheckTask().execute(new String[]{mobileOtpCheckUrl});

            } else {
                try {
                    JSONObject myJson = new JSONObject(s);
                    if (myJson.getBoolean("isSuccess")) {
                        // getJSONObject throws if dataBundle is missing or not an object, which
                        // leads to the timeout dialog in the catch.
                        JSONObject jObj = myJson.getJSONObject("dataBundle");
                        String referenceNumber = "";
                        String userExist = "";
                        // has() and isNull() are both checked, so an absent key and a JSON null
                        // both leave the empty default.
                        if (jObj.has("referenceNumber") && !jObj.isNull("referenceNumber")) {
                            referenceNumber = jObj.getString("referenceNumber");
                        }
                        if (jObj.has("userexist") && !jObj.isNull("userexist")) {
                            userExist = jObj.getString("userexist");
                            if (userExist.equals("Y")) {
                                progressDialog.detailsText.setText(getString(R.string.progress_activate));
                                // Known number: the same SMS registration URL that OtpSubmitTask
                                // builds, sent without an OTP step.
                                String ebillRegistrationUrl = "https://selfcare-api.example/gateway/api/ebill/eBillRegistration?isPrestigeCustomer=false&accountNumber=" + accountNo + "&eventSource=" + telNo + "&newEmailAddress=" + encodeParam(serverEmail) + "&newContactNumber=" + enteredMobile + "&isEnableSms=true&isAlreadyRegistered=" + alreadyRegistered;
                                new SubmitRegistrationTask().execute(new String[]{ebillRegistrationUrl});
                            } else if (userExist.equals("N")) {
                                // Contact not verified yet: ask for the OTP
                                progressDialog.dismiss();
                                // Shows the input row of the shared dialog with a numeric keypad.
                                // Setting it not cancellable means only its two buttons can close
                                // it.
                                otpDialog.editLayout.setVisibility(View.VISIBLE);
                                otpDialog.valueInput.setRawInputType(InputType.TYPE_CLASS_NUMBER);
                                otpDialog.dialog.setCancelable(false);
                                otpDialog.show("OTP Authentication", "Please enter OTP code that we sent to your mobile");
                                otpDialog.okButton.setText("SUBMIT");
                                // The listeners receive this task rather than the activity, so
                                // they can reach the outer activity through the ebillActivity
                                // field.
                                otpDialog.okButton.setOnClickListener(new EBillOtpSubmitClickListener(this));
                                otpDialog.cancelButton.setText("CANCEL");
                                otpDialog.cancelButton.setOnClickListener(new EBillDismissClickListener(this));
                            }
                        }
                    } else {
                        progressDialog.dismiss();
                        AppUtils.showMessageDialog(EBillActivity.this, "Error", myJson.getString("errorShow"));
                    }
                } catch (Exception e) {
                    progressDialog.dismiss();
                    e.getMessage();
                    AppUtils.showMessageDialog(EBillActivity.this, "", getString(R.string.timeout_english));
                    AppUtils.dialog.bodyText.setGravity(Gravity.CENTER);
                }
            }
        }
    }

    /**
     * Email counterpart of MobileOtpCheckTask, started by validateAndCheckEmail. "Y" registers
     * email at once, "N" opens the OTP prompt, and other values change nothing.
     */
    public class EmailOtpCheckTask extends AsyncTask<String, Integer, String> {
        public EBillActivity activity = EBillActivity.this;
        public String url = "";

        @Override
        public String doInBackground(String... params) {
            // Stored so the retry branch can resend the exact encoded URL.
            this.url = params[0];
            String response = "";
            try {
                return AppUtils.getWithTokenRefresh(params[0], EBillActivity.this);
            } catch (Exception e) {
                e.getMessage();
                return response;
            }
        }

        @Override
        public void onPostExecute(String s) {
            super.onPostExecute(s);
            if (s == null) {
                progressDialog.dismiss();
                AppUtils.showMessageDialog(EBillActivity.this, "", getString(R.string.timeout_english));

            } else if (s == "logout") {
                AppUtils.signOutAndRedirect(getApplicationContext(), EBillActivity.this);

            } else if (s == "tokens_received") {
                new EmailOtpCheckTask().execute(new String[]{this.url});

            } else {
                try {
                    JSONObject myJson = new JSONObject(s);
                    if (myJson.getBoolean("isSuccess")) {
                        // getJSONObject throws if dataBundle is missing or not an object; the
                        // catch then shows the timeout dialog.
                        JSONObject jObj = myJson.getJSONObject("dataBundle");
                        String referenceNumber = "";
                        String userExist = "";
                        if (jObj.has("referenceNumber") && !jObj.isNull("referenceNumber")) {
                            referenceNumber = jObj.getString("referenceNumber");
                        }
                        if (jObj.has("userexist") && !jObj.isNull("userexist")) {
                            userExist = jObj.getString("userexist");
                            if (userExist.equals("Y")) {
                                progressDialog.detailsText.setText(getString(R.string.progress_activate));
                                // Known email: the same email-only registration URL that
                                // OtpAuthTask builds, sent without an OTP step.
                                String ebillRegistrationUrl = "https://selfcare-api.example/gateway/api/ebill/eBillRegistration?isPrestigeCustomer=false&accountNumber=" + accountNo + "&eventSource=" + telNo + "&newEmailAddress=" + encodeParam(enteredEmail) + "&newContactNumber=&isEnableSms=false&isAlreadyRegistered=" + alreadyRegistered;
                                new SubmitRegistrationTask().execute(new String[]{ebillRegistrationUrl});
                            } else if (userExist.equals("N")) {
                                progressDialog.dismiss();
                                otpDialog.editLayout.setVisibility(View.VISIBLE);
                                // Hint and numeric input are set before show() so the dialog opens
                                // already configured for a code.
                                otpDialog.valueInput.setHint("Enter OTP code");
                                otpDialog.valueInput.setRawInputType(InputType.TYPE_CLASS_NUMBER);
                                otpDialog.dialog.setCancelable(false);
                                otpDialog.show("OTP Authentication", "Please enter OTP code that we sent to your email");
                                otpDialog.okButton.setText("SUBMIT");
                                // Email-specific listeners, which receive this task; the mobile
                                // prompt wires different ones.
                                otpDialog.okButton.setOnClickListener(new EBillOtpClick(this));
                                otpDialog.cancelButton.setText("CANCEL");
                                otpDialog.cancelButton.setOnClickListener(new EBillClickListener(this));
                            }
                        }
                    } else {
                        progressDialog.dismiss();
                        AppUtils.showMessageDialog(EBillActivity.this, "Error", myJson.getString("errorShow"));
                    }
                } catch (Exception e) {
                    progressDialog.dismiss();
                    e.getMessage();
                    AppUtils.showMessageDialog(EBillActivity.this, "", getString(R.string.timeout_english));
                    AppUtils.dialog.bodyText.setGravity(Gravity.CENTER);
                }
            }
        }
    }

    /**
     * Runs only after EBillStatusTask found a non-empty server mobile. It decides between the card
     * showing the enrolled number and the enrollment card, and then reveals the main body that the
     * status task left hidden.
     */
    public class SmsStatusTask extends AsyncTask<String, Integer, String> {
        public String url = "";

        @Override
        public String doInBackground(String... params) {
            this.url = params[0];
            String response = "";
            try {
                return AppUtils.getWithTokenRefresh(params[0], EBillActivity.this);
            } catch (Exception e) {
                e.getMessage();
                return response;
            }
        }

        @Override
        public void onPostExecute(String s) {
            super.onPostExecute(s);
            // A null result here leads to the network-error layout, while a null status result
            // leads to the internal-error layout.
            if (s == null) {
                AppUtils.showMessageDialog(EBillActivity.this, "", getString(R.string.timeout_english));
                loadingLayout.setVisibility(View.GONE);
                internalErrorLayout.setVisibility(View.GONE);
                mainBodyLayout.setVisibility(View.GONE);
                networkErrorLayout.setVisibility(View.VISIBLE);

            } else if (s == "logout") {
                AppUtils.signOutAndRedirect(getApplicationContext(), EBillActivity.this);

            } else if (s == "tokens_received") {
                new SmsStatusTask().execute(new String[]{this.url});

            } else {
                try {
                    JSONObject myJson = new JSONObject(s);
                    boolean isSuccess = myJson.getBoolean("isSuccess");
                    // Two flags: the outer isSuccess is the call result and the nested one marks
                    // the SMS service as active. Example:
                    // {"isSuccess":true,"dataBundle":{"isSuccess":false}} shows the enrollment
                    // card.
                    boolean isSmsServiceActive = myJson.getJSONObject("dataBundle").getBoolean("isSuccess");
                    if (isSuccess && isSmsServiceActive) {
                        // The updated card shows the number from the status record, not one the
                        // user typed.
                        mobileUpdatedEdit.setText(serverMobile);
                        smsUpdatedCard.setVisibility(View.VISIBLE);
                        smsCard.setVisibility(View.GONE);
                    } else {
                        smsCard.setVisibility(View.VISIBLE);
                        smsUpdatedCard.setVisibility(View.GONE);
                    }
                    // Shown in either branch, so the screen leaves the loading state once both
                    // requests have answered.
                    loadingLayout.setVisibility(View.GONE);
                    networkErrorLayout.setVisibility(View.GONE);
                    internalErrorLayout.setVisibility(View.GONE);
                    mainBodyLayout.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    // Parse errors show both a dialog and the internal-error layout with the
                    // generic exception message.
                    e.getMessage();
                    AppUtils.showMessageDialog(EBillActivity.this, "", getString(R.string.timeout_english));
                    AppUtils.dialog.bodyText.setGravity(Gravity.CENTER);
                    internalErrorText.setText(getString(R.string.exception_error_msg_english));
                    loadingLayout.setVisibility(View.GONE);
                    networkErrorLayout.setVisibility(View.GONE);
                    mainBodyLayout.setVisibility(View.GONE);
                    internalErrorLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * First request after onCreate. A non-empty dataBundle array means the account is enrolled and
     * gets the update layout; an empty array gets the activation layout. isSuccess false shows
     * errorShow in the internal-error layout.
     */
    public class EBillStatusTask extends AsyncTask<String, Integer, String> {

        @Override
        public String doInBackground(String... params) {
            String response = "";
            try {
                return AppUtils.getWithTokenRefresh(params[0], EBillActivity.this);
            } catch (Exception e) {
                e.getMessage();
                return response;
            }
        }

        @Override
        public void onPostExecute(String s) {
            super.onPostExecute(s);
            // null here shows a dialog and the internal-error layout with the generic exception
            // message, not the network-error layout.
            if (s == null) {
                AppUtils.showMessageDialog(EBillActivity.this, "", getString(R.string.timeout_english));
                AppUtils.dialog.bodyText.setGravity(Gravity.CENTER);
                internalErrorText.setText(getString(R.string.exception_error_msg_english));
                loadingLayout.setVisibility(View.GONE);
                networkErrorLayout.setVisibility(View.GONE);
                mainBodyLayout.setVisibility(View.GONE);
                internalErrorLayout.setVisibility(View.VISIBLE);

            } else if (s == "logout") {
                AppUtils.signOutAndRedirect(getApplicationContext(), EBillActivity.this);

            } else if (s == "tokens_received") {
                // Retries through loadEbillStatus, which checks the network again and rebuilds the
                // URL.
                loadEbillStatus();

            } else {
                try {
                    JSONObject myJson = new JSONObject(s);
                    if (myJson.getBoolean("isSuccess")) {
                        // getJSONArray throws if dataBundle is not an array, which lands in the
                        // catch.
                        JSONArray myJArray = myJson.getJSONArray("dataBundle");
                        if (myJArray.length() > 0) {
                            // Already registered for e-bill
                            JSONObject jsonObject = myJArray.getJSONObject(0);
                            // getString throws when either key is missing, which sends the whole
                            // response to the catch.
                            serverEmail = jsonObject.getString("emailaddress");
                            serverMobile = jsonObject.getString("mobileno");
                            // Registration is judged by the email alone: a record with a mobile
                            // but an empty email leaves alreadyRegistered false.
                            if (serverEmail.equals("")) {
                                alreadyRegistered = false;
                            } else {
                                alreadyRegistered = true;
                            }
                            // Replaces the email pre-filled from the login, even with an empty
                            // string.
                            emailEdit.setText(serverEmail);
                            mainBodyHeader.setText(getString(R.string.content_header_ebill));
                            // Update layout: the first terms row and its view are hidden, the
                            // second terms row is shown, and the update button takes the activate
                            // button's place.
                            checkTcLayout.setVisibility(View.GONE);
                            checkTcView.setVisibility(View.GONE);
                            checkTcLayout1.setVisibility(View.VISIBLE);
                            activateEmailButton.setVisibility(View.GONE);
                            updateEmailButton.setVisibility(View.VISIBLE);
                            emailCard.setVisibility(View.VISIBLE);
                            // With no server mobile there is nothing to look up, so the SMS
                            // enrollment card and body are shown now. Otherwise the body stays
                            // hidden until SmsStatusTask finishes.
                            if (serverMobile.equals("")) {
                                smsCard.setVisibility(View.VISIBLE);
                                smsUpdatedCard.setVisibility(View.GONE);
                                loadingLayout.setVisibility(View.GONE);
                                networkErrorLayout.setVisibility(View.GONE);
                                internalErrorLayout.setVisibility(View.GONE);
                                mainBodyLayout.setVisibility(View.VISIBLE);
                            } else {
                                // Telephone and account numbers are passed as they are, in the
                                // reverse order from the status URL.
                                String smsStatusUrl = "https://selfcare-api.example/gateway/api/ebill/SMSServiceStatusRequest?tpNo=" + telNo + "&accountNo=" + accountNo;
                                new SmsStatusTask().execute(new String[]{smsStatusUrl});
                            }
                        } else {
                            // Activation layout: the first terms row is shown, and smsCard is
                            // INVISIBLE rather than GONE, so it keeps its space while hidden.
                            mainBodyHeader.setText(getString(R.string.content_header_activate_ebill));
                            checkTcLayout.setVisibility(View.VISIBLE);
                            checkTcView.setVisibility(View.VISIBLE);
                            checkTcLayout1.setVisibility(View.GONE);
                            emailCard.setVisibility(View.VISIBLE);
                            smsCard.setVisibility(View.INVISIBLE);
                            smsUpdatedCard.setVisibility(View.GONE);
                            loadingLayout.setVisibility(View.GONE);
                            networkErrorLayout.setVisibility(View.GONE);
                            internalErrorLayout.setVisibility(View.GONE);
                            mainBodyLayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // A server-side failure shows errorShow in the internal-error layout with
                        // no dialog; getString throws here if errorShow is absent.
                        String errorMessage = myJson.getString("errorShow");
                        internalErrorText.setText(errorMessage);
                        loadingLayout.setVisibility(View.GONE);
                        networkErrorLayout.setVisibility(View.GONE);
                        mainBodyLayout.setVisibility(View.GONE);
                        internalErrorLayout.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    // Any parse or key error shows the timeout dialog plus the internal-error
                    // layout with the generic exception message.
                    e.getMessage();
                    AppUtils.showMessageDialog(EBillActivity.this, "", getString(R.string.timeout_english));
                    AppUtils.dialog.bodyText.setGravity(Gravity.CENTER);
                    internalErrorText.setText(getString(R.string.exception_error_msg_english));
                    loadingLayout.setVisibility(View.GONE);
                    networkErrorLayout.setVisibility(View.GONE);
                    mainBodyLayout.setVisibility(View.GONE);
                    internalErrorLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
