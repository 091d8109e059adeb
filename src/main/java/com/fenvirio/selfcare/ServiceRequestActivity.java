/*
 * Collects a customer's details and the services they want, then sends them as a sales lead over
 * HTTPS. onCreate fills the form from the launching intent's "source" extra and from saved
 * preference statuses, choosing which service boxes start checked, locked or hidden. The click
 * listeners attached at the end call back into the public fields and into submitRequest.
 * submitRequest checks every field, builds the request URL and hands it to RequestSubmitTask. That
 * task posts in the background and turns the reply into a dialog, a sign-out or a second submit.
 */
package com.fenvirio.selfcare;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import app.listeners.BroadbandCheckListener;
import app.listeners.ServiceRequestCheckListener;
import app.listeners.ServiceRequestCloseListener;
import app.listeners.ServiceRequestDismissClickListener;
import app.listeners.ServiceRequestEditorActionListener;
import app.listeners.ServiceRequestItemSelectedListener;
import app.listeners.ServiceRequestSpinnerAdapter;
import app.listeners.ServiceRequestSubmitClickListener;
import app.listeners.ServiceRequestToMainClick;
import app.listeners.ServiceRequestTypeListener;
import app.listeners.VoiceCheckListener;
import app.dialog.AlertDialogHelper;
import app.dialog.ProgressDialogHelper;
import app.util.AppUtils;
import app.util.DisplayUtils;
import storage.PrefsUtils;
import app.common.LogUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Fields are public so that the listener classes created in onCreate can read and change the form
 * state directly.
 */
public class ServiceRequestActivity extends Activity {
    public LinearLayout titleLayout, firstNameLayout, lastNameLayout, mobileLayout, nicLayout;
    public LinearLayout beforeAddAccLayout, afterAddAccLayout;
    public ProgressDialogHelper loadingDialog;
    public static AlertDialogHelper resultDialog;
    /**
     * serviceType holds the intent's "source" extra, or the service-request title string when no
     * extras arrive; it picks the onCreate branch and is copied into the lead description.
     */
    public String serviceType = "", loginType = "", clientUsername = "";
    public EditText firstNameInput, lastNameInput, mobileInput, nicInput;
    public TextView titleError, firstNameError, lastNameError, mobileError, nicError, chooseError;
    public Spinner titleSpinner;
    /**
     * Holds the chosen spinner position; 0 is the "Title" placeholder that submitRequest rejects.
     */
    public int titleSelected = 0;
    public Button requestButton;
    /**
     * Each tag is either "" or a name followed by a comma; a non-empty tag means that service goes
     * into the request, and description is built from the tags when the user submits.
     */
    public String voiceTag = "", broadbandTag = "", peoTvTag = "", description = "";
    public CheckBox voiceCheck, broadbandCheck, peoTvCheck;
    /**
     * Status values come from preferences and default to "N/A", meaning the service is not yet
     * held. nicNotRequired is "" when a NIC must be typed and "NA" when the NIC field is hidden.
     */
    public String voiceStatus = "", broadbandStatus = "", peoTvStatus = "", nicNotRequired = "";
    public TextView titleText, subtitleText;
    public ImageView backImage, connectionImage;
    public RadioGroup radioGroup;
    public RadioButton serviceRadio;

    /**
     * Binds the views and reads the stored statuses, then sets the checkbox and tag state for
     * serviceType. Listeners are attached last, so no user action can run before the tags are set.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_request);
        DisplayUtils.applyNavigationBarColor(this);
        AppUtils.setStatusBarColor(getApplicationContext(), ServiceRequestActivity.this);

        backImage = findViewById(R.id.iv_backServiceRequest);
        connectionImage = findViewById(R.id.iv_connectionImage);
        RelativeLayout backToHome = findViewById(R.id.iv_back_to_home);
        backToHome.setOnClickListener(new ServiceRequestToMainClick(this));
        titleText = findViewById(R.id.tv_titleServiceRequest);
        subtitleText = findViewById(R.id.tv_megalineReq);
        titleSpinner = findViewById(R.id.sp_title);
        requestButton = findViewById(R.id.btn_requestConnection);
        titleLayout = findViewById(R.id.lo_title);
        firstNameLayout = findViewById(R.id.lo_firstName);
        lastNameLayout = findViewById(R.id.lo_lastName);
        mobileLayout = findViewById(R.id.lo_mobile);
        nicLayout = findViewById(R.id.lo_nic);
        beforeAddAccLayout = findViewById(R.id.lo_before_add_acc);
        afterAddAccLayout = findViewById(R.id.lo_after_add_acc);
        radioGroup = findViewById(R.id.radioGroup);
        radioGroup.setOnCheckedChangeListener(new ServiceRequestTypeListener(this));
        firstNameInput = findViewById(R.id.et_firstName);
        lastNameInput = findViewById(R.id.et_lastName);
        mobileInput = findViewById(R.id.et_mobile);
        nicInput = findViewById(R.id.et_nic);
        titleError = findViewById(R.id.tv_titleError);
        firstNameError = findViewById(R.id.tv_firstNameError);
        lastNameError = findViewById(R.id.tv_lastNameError);
        mobileError = findViewById(R.id.tv_mobileError);
        nicError = findViewById(R.id.tv_nicError);
        chooseError = findViewById(R.id.tv_chooseError);
        voiceCheck = findViewById(R.id.item_checkVoice);
        broadbandCheck = findViewById(R.id.item_checkBB);
        peoTvCheck = findViewById(R.id.item_checkPeo);

        loadingDialog = new ProgressDialogHelper(ServiceRequestActivity.this);
        resultDialog = new AlertDialogHelper(ServiceRequestActivity.this);

        // A status other than "N/A" below means the customer already has that service.
        voiceStatus = PrefsUtils.getPref(ServiceRequestActivity.this, "VOICE_STATUS", "N/A");
        broadbandStatus = PrefsUtils.getPref(ServiceRequestActivity.this, "BB_STATUS", "N/A");
        peoTvStatus = PrefsUtils.getPref(ServiceRequestActivity.this, "PEO_STATUS", "N/A");

        // All three boxes start unlocked; the serviceType branch below may lock some of them.
        voiceCheck.setEnabled(true);
        voiceCheck.setClickable(true);
        broadbandCheck.setEnabled(true);
        broadbandCheck.setClickable(true);
        peoTvCheck.setEnabled(true);
        peoTvCheck.setClickable(true);
        backImage.setOnClickListener(new ServiceRequestCloseListener(this));

        // The "data_bundle" value is read here but never stored.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            serviceType = extras.getString("source");
            extras.getString("data_bundle");
        } else {
            serviceType = getString(R.string.title_service_request);
        }

        // A LOGIN_TYPE of "MOBILE" makes CLIENT_USERNAME a phone number, which is prefilled into
        // the mobile field further down.
        loginType = PrefsUtils.getPref(ServiceRequestActivity.this, "LOGIN_TYPE", "");
        clientUsername = PrefsUtils.getPref(ServiceRequestActivity.this, "CLIENT_USERNAME", "");

        // "New Service" only swaps which layout block is visible; it sets no tags, so the user's
        // own checkbox clicks decide what is sent.
        if (serviceType.equals("New Service")) {
            afterAddAccLayout.setVisibility(View.VISIBLE);
            beforeAddAccLayout.setVisibility(View.GONE);
        } else {
            afterAddAccLayout.setVisibility(View.GONE);
            beforeAddAccLayout.setVisibility(View.VISIBLE);
            // In the three upgrade branches the requested service is checked and tagged. Any
            // service already held is shown checked and locked, but its tag is cleared so it is
            // not requested again. For example, with voice requested and broadband already held,
            // only "Voice," stays tagged.
            if (serviceType.equals("Voice")) {
                voiceCheck.setChecked(true);
                voiceTag = "Voice,";
                titleText.setText("Service Upgrade Request");
                connectionImage.setImageResource(R.mipmap.ic_broadband_banner);
                subtitleText.setText("Acme Voice");
                if (!voiceStatus.equals("N/A")) {
                    voiceCheck.setEnabled(false);
                    voiceCheck.setClickable(false);
                }
                // In this branch the broadbandTag = "" assignment only restates its initial value;
                // checking the box still adds nothing to the request.
                if (!broadbandStatus.equals("N/A")) {
                    broadbandCheck.setChecked(true);
                    broadbandTag = "";
                    broadbandCheck.setEnabled(false);
                    broadbandCheck.setClickable(false);
                }
                if (!peoTvStatus.equals("N/A")) {
                    peoTvCheck.setChecked(true);
                    peoTvTag = "";
                    peoTvCheck.setEnabled(false);
                    peoTvCheck.setClickable(false);
                }
                // Upgrades hide the NIC input. Setting nicNotRequired to "NA" makes submitRequest
                // skip NIC checks and send "NA" in its place.
                nicLayout.setVisibility(View.GONE);
                nicError.setVisibility(View.GONE);
                nicNotRequired = "NA";
            } else if (serviceType.equals("Broadband")) {
                broadbandCheck.setChecked(true);
                broadbandTag = "Broadband,";
                titleText.setText("Service Upgrade Request");
                connectionImage.setImageResource(R.mipmap.ic_broadband_banner);
                subtitleText.setText("Acme Broadband");
                if (!voiceStatus.equals("N/A")) {
                    voiceCheck.setChecked(true);
                    voiceTag = "";
                    voiceCheck.setEnabled(false);
                    voiceCheck.setClickable(false);
                }
                if (!broadbandStatus.equals("N/A")) {
                    broadbandCheck.setEnabled(false);
                    broadbandCheck.setClickable(false);
                }
                if (!peoTvStatus.equals("N/A")) {
                    peoTvCheck.setChecked(true);
                    peoTvTag = "";
                    peoTvCheck.setEnabled(false);
                    peoTvCheck.setClickable(false);
                }
                nicLayout.setVisibility(View.GONE);
                nicError.setVisibility(View.GONE);
                nicNotRequired = "NA";
            } else if (serviceType.equals("PeoTV")) {
                peoTvCheck.setChecked(true);
                peoTvTag = "PeoTv,";
                titleText.setText("Service Upgrade Request");
                connectionImage.setImageResource(R.mipmap.ic_peo_tv);
                subtitleText.setText("Acme PEO TV");
                if (!voiceStatus.equals("N/A")) {
                    voiceCheck.setChecked(true);
                    voiceTag = "";
                    voiceCheck.setEnabled(false);
                    voiceCheck.setClickable(false);
                }
                if (!broadbandStatus.equals("N/A")) {
                    broadbandCheck.setChecked(true);
                    broadbandTag = "";
                    broadbandCheck.setEnabled(false);
                    broadbandCheck.setClickable(false);
                }
                if (!peoTvStatus.equals("N/A")) {
                    peoTvCheck.setEnabled(false);
                    peoTvCheck.setClickable(false);
                }
                nicLayout.setVisibility(View.GONE);
                nicError.setVisibility(View.GONE);
                nicNotRequired = "NA";
            } else if (serviceType.equals("MegaLine")) {
                broadbandCheck.setChecked(true);
                broadbandTag = "Broadband,";
                voiceCheck.setChecked(true);
                voiceTag = "Voice,";
                peoTvCheck.setChecked(false);
                peoTvTag = "";
                titleText.setText("New Service Request");
                connectionImage.setImageResource(R.mipmap.banner_megaline);
                subtitleText.setText("Acme Megaline");
                voiceCheck.setEnabled(false);
                voiceCheck.setClickable(false);
            } else if (serviceType.equals("Fiber")) {
                broadbandCheck.setChecked(true);
                broadbandTag = "Broadband,";
                voiceCheck.setChecked(true);
                voiceTag = "Voice,";
                peoTvCheck.setChecked(false);
                peoTvTag = "";
                titleText.setText("New Service Request");
                connectionImage.setImageResource(R.mipmap.banner_fiber);
                subtitleText.setText("Acme Fibre");
                voiceCheck.setEnabled(false);
                voiceCheck.setClickable(false);
            } else if (serviceType.equals("4G/LTE")) {
                broadbandCheck.setChecked(true);
                broadbandTag = "Broadband,";
                voiceCheck.setChecked(false);
                voiceTag = "";
                peoTvCheck.setChecked(false);
                peoTvTag = "";
                titleText.setText("New Service Request");
                connectionImage.setImageResource(R.mipmap.banner_4g);
                subtitleText.setText("Acme 4G LTE");
            } else {
                titleText.setText("Connection Request");
                connectionImage.setImageResource(R.mipmap.ic_slt_default_banner1);
                subtitleText.setText("Connection Request");
            }
        }

        if (loginType.equals("MOBILE")) {
            mobileInput.setText(clientUsername);
        }

        // Index 0 is a placeholder, so real titles run from 1 to 4.
        List<String> titleOptions = new ArrayList<String>();
        titleOptions.add("Title");
        titleOptions.add("Mr");
        titleOptions.add("Mrs");
        titleOptions.add("Miss");
        titleOptions.add("Rev");

        ServiceRequestSpinnerAdapter spinnerAdapter = new ServiceRequestSpinnerAdapter(ServiceRequestActivity.this,
                ServiceRequestActivity.this, R.layout.spinner_dropdown_style, titleOptions);
        // The selection listener is set before the adapter, so it can record titleSelected for the
        // first item the spinner selects.
        titleSpinner.setOnItemSelectedListener(new ServiceRequestItemSelectedListener(this));
        titleSpinner.setAdapter(spinnerAdapter);
        AppUtils.clearErrorOnTextChange(firstNameInput, firstNameLayout, firstNameError);
        AppUtils.clearErrorOnTextChange(lastNameInput, lastNameLayout, lastNameError);
        AppUtils.clearErrorOnTextChange(mobileInput, mobileLayout, mobileError);
        AppUtils.clearErrorOnTextChange(nicInput, nicLayout, nicError);

        // The submit button and the NIC keyboard action both end in submitRequest, through
        // listeners that take this activity.
        requestButton.setOnClickListener(new ServiceRequestSubmitClickListener(this));
        nicInput.setOnEditorActionListener(new ServiceRequestEditorActionListener(this));
        voiceCheck.setOnClickListener(new VoiceCheckListener(this));
        broadbandCheck.setOnClickListener(new BroadbandCheckListener(this));
        peoTvCheck.setOnClickListener(new ServiceRequestCheckListener(this));
    }

    /**
     * Dismisses the progress dialog before the activity goes, so it does not outlive its window.
     */
    @Override
    public void onDestroy() {
        loadingDialog.dismiss();
        super.onDestroy();
    }

    /**
     * Checks each field on its own and shows or clears that field's error, so all errors appear in
     * one pass. It sends only when all five flags are true. With no network it shows a message and
     * does nothing else. It also runs again after the token refresh in RequestSubmitTask.
     */
    public void submitRequest() {

        if (AppUtils.isNetworkAvailable(ServiceRequestActivity.this)) {

            // The spinner text is read even when it is the placeholder; the title check below then
            // blanks it.
            String title = titleSpinner.getSelectedItem().toString();
            String telephoneNo = AppUtils.defaultMobileNo;
            String fname = LogUtils.getTrimmedText(firstNameInput);
            String lname = LogUtils.getTrimmedText(lastNameInput);
            String mobileNo = LogUtils.getTrimmedText(mobileInput);
            String nic = LogUtils.getTrimmedText(nicInput);
            // Every flag starts false, and only the branch that passes a check sets it to true.
            boolean firstNameValid = false, lastNameValid = false, mobileValid = false, nicValid = false, chooseValid = false;

            // An unselected title still lets the other fields be checked, but it sends no title
            // text.
            if (titleSelected == 0) {
                AppUtils.showError(titleLayout, titleError, getString(R.string.title_error));
                title = "";
            } else {
                AppUtils.clearError(titleLayout, titleError);
            }

            // telephoneNo starts from AppUtils.defaultMobileNo. A valid typed NIC below replaces
            // it with "NA".
            if (telephoneNo == "NA") {
                telephoneNo = "";
            }

            if (fname.equals("")) {
                AppUtils.showError(firstNameLayout, firstNameError, getString(R.string.first_name_error));
            } else {
                AppUtils.clearError(firstNameLayout, firstNameError);
                firstNameValid = true;
            }

            if (lname.equals("")) {
                AppUtils.showError(lastNameLayout, lastNameError, getString(R.string.last_name_error));
            } else {
                AppUtils.clearError(lastNameLayout, lastNameError);
                lastNameValid = true;
            }

            // validateMobileNumber returns "OK" on success; any other text is shown as the error
            // message itself.
            String numberError = AppUtils.validateMobileNumber(mobileNo);

            if (numberError.equals("OK")) {
                AppUtils.clearError(mobileLayout, mobileError);
                mobileValid = true;
            } else {
                AppUtils.showError(mobileLayout, mobileError, numberError);
            }

            // An empty NIC is an error only when one is required. Upgrade requests take the "NA"
            // branch whatever the field holds.
            if (nic.equals("") && nicNotRequired.equals("")) {
                AppUtils.showError(nicLayout, nicError, getString(R.string.nic_error));
            } else if (nicNotRequired.equals("NA")) {
                nic = "NA";
                nicValid = true;
            } else {
                // old format: 9 digits and a letter; new format: 12 digits
                if (nic.length() == 10 && nic.matches("^[0-9]{9}[a-zA-Z]{1}$")) {
                    AppUtils.clearError(nicLayout, nicError);
                    telephoneNo = "NA";
                    nicValid = true;
                } else if (nic.length() == 12 && nic.matches("[0-9]+")) {
                    AppUtils.clearError(nicLayout, nicError);
                    telephoneNo = "NA";
                    nicValid = true;
                } else {
                    AppUtils.showError(nicLayout, nicError, getString(R.string.add_account_nic_error_msg_english));
                }

            }

            // Tags for services already held were cleared in onCreate, so at least one new service
            // must be chosen. This error shares the NIC row's layout.
            if (peoTvTag.equals("") && broadbandTag.equals("") && voiceTag.equals("")) {
                AppUtils.showError(nicLayout, chooseError, getString(R.string.choose_error));
            } else {
                AppUtils.clearError(nicLayout, chooseError);
                chooseValid = true;
            }

            // Tags are added in PeoTV, Broadband, Voice order. For example, a "MegaLine" source
            // with both default tags gives "Acme MegaLine,Broadband,Voice,".
            description = LogUtils.newBuilder("Acme ").append(serviceType).append(",").append(peoTvTag).append(broadbandTag).append(voiceTag).toString();

            // The progress dialog is shown only when sending, and each branch of onPostExecute
            // dismisses it again.
            if (firstNameValid && lastNameValid && mobileValid && nicValid && chooseValid) {
                loadingDialog.show(getString(R.string.requesting_progress));

                try {
                    // Only the names and the description are URL-encoded here; title, nic,
                    // mobileNo and telephoneNo go into the query as they are.
                    String encodedFName = URLEncoder.encode(fname, "UTF-8");
                    String encodedLName = URLEncoder.encode(lname, "UTF-8");
                    String encodedDescription = URLEncoder.encode(description, "UTF-8");

                    String requestUrl = "https://api.selfcare.example/int/api/Sales/SalesLeadCreationRequest?telephoneNo=" + telephoneNo + "&title=" + title + "&firstName=" + encodedFName + "&lastName=" +
                            encodedLName + "&nic=" + nic + "&ConatctTelNo=" + mobileNo + "&description=" + encodedDescription;

                    // A new task instance is needed on every submit, because an AsyncTask can run
                    // only once.
                    new RequestSubmitTask().execute(requestUrl);

                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        } else {
            AppUtils.showMessageDialog(ServiceRequestActivity.this, "No Internet", getString(R.string.network_error_msg_english));
        }
    }

    /**
     * Inner class, so it can use the activity's dialogs and call submitRequest again on the same
     * form.
     */
    public class RequestSubmitTask extends AsyncTask<String, String, String> {
        public final ServiceRequestActivity activity = ServiceRequestActivity.this;

        /**
         * Any exception from the post becomes "", which fails JSON parsing in onPostExecute and so
         * shows the timeout message.
         */
        @Override
        public String doInBackground(String... params) {
            String s;

            try {
                s = AppUtils.postWithTokenRefresh(params[0], ServiceRequestActivity.this);
            } catch (Exception e) {

                e.getMessage();
                s = "";
            }
            return s;
        }

        /**
         * Runs on the UI thread. A null reply is treated as a timeout; "logout" signs the user
         * out; "tokens_received" resubmits the whole form, checks included. Any other reply is
         * read as JSON.
         */
        @Override
        public void onPostExecute(String response) {

            super.onPostExecute(response);

            if (response == null) {
                loadingDialog.dismiss();
                AppUtils.showMessageDialog(ServiceRequestActivity.this, "", getString(R.string.timeout_english));
                AppUtils.dialog.bodyText.setGravity(Gravity.CENTER);
            } else if (response == "logout") {
                loadingDialog.dismiss();
                AppUtils.signOutAndRedirect(getApplicationContext(), ServiceRequestActivity.this);
            } else if (response == "tokens_received") {
                //retry method here:
                loadingDialog.dismiss();
                submitRequest();
            } else {
                try {
                    loadingDialog.dismiss();
                    // The JSON must hold a boolean isSuccess and a string errorShow. If either is
                    // missing, or the text is not JSON, the catch below shows the timeout message.
                    JSONObject jsonResp = new JSONObject(response);
                    boolean isSuccess = jsonResp.getBoolean("isSuccess");

                    if (isSuccess) {

                        // errorShow holds the server's message for success too, and is shown as
                        // the success text.
                        String errorMessage = jsonResp.getString("errorShow");

                        // The success dialog has only an OK button and cannot be cancelled, so the
                        // user must press OK.
                        resultDialog.okButton.setText("OK");
                        resultDialog.cancelButton.setVisibility(View.INVISIBLE);
                        resultDialog.dialog.setCancelable(false);
                        resultDialog.show("Success", errorMessage);

                        // The OK listener receives this task rather than the activity.
                        resultDialog.okButton.setOnClickListener(new ServiceRequestDismissClickListener(this));
                    } else {
                        String errorMessage = jsonResp.getString("errorShow");
                        AppUtils.showMessageDialog(ServiceRequestActivity.this, "Error", errorMessage);
                    }
                } catch (Exception e) {
                    e.getMessage();
                    loadingDialog.dismiss();
                    AppUtils.showMessageDialog(ServiceRequestActivity.this, "", getString(R.string.timeout_english));
                    AppUtils.dialog.bodyText.setGravity(Gravity.CENTER);
                }
            }
        }
    }
}
