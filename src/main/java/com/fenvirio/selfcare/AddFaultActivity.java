/*
 * Collects a fault report for one telephone line: a service type from a spinner whose choices
 * depend on which services the preferences mark as present, a 10-character contact number, a
 * description and an optional map location. onCreate reads the line, user and status from the
 * launching intent, fills the form and attaches app.listeners objects that receive the activity.
 * The map picker's answer comes back through onActivityResult, which stores the address and
 * coordinates for updateSelectedLocation to show. submitFault validates, maps the service name to
 * a numeric option and starts FaultCreateTask, which posts the request, reruns submitFault after a
 * token refresh and on success shows a dialog that can't be cancelled.
 */
package com.fenvirio.selfcare;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import app.common.LogUtils;
import app.listeners.AddFaultCloseClickListener;
import app.listeners.AddFaultCloseListener;
import app.listeners.AddFaultDropDownAdapter;
import app.listeners.AddFaultHomeClickListener;
import app.listeners.AddFaultResetClickListener;
import app.listeners.AddFaultSpinnerListener;
import app.listeners.AddFaultSubmitListener;
import app.listeners.SelectOnMapClickListener;
import app.dialog.AlertDialogHelper;
import app.dialog.ProgressDialogHelper;
import app.model.AppConfig;
import app.util.AppUtils;
import app.util.DisplayUtils;
import storage.PrefsUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Activity that allows users to report a fault by selecting service type, entering contact details,
 * describing the issue, and selecting a location.
 */
public class AddFaultActivity extends Activity {

    public ImageView backImage;

    public LinearLayout serviceTypeLayout;
    public LinearLayout contactLayout;
    public LinearLayout descriptionLayout;
    public LinearLayout locationLayout;

    public Spinner serviceSpinner; // Dropdown to select service type
    public EditText contactInput;
    public EditText descriptionInput;

    public TextView serviceTypeError;
    public TextView contactError;
    public TextView descriptionError;

    public TextView titleText;
    public TextView selectedLocationText;
    public Button submitButton;

    /**
     * Both start as "NA" and are sent in the request URL; values from the intent extras replace
     * them.
     */
    public String telephoneNo = "NA"; // Default telephone number if not provided
    public String status = "NA"; // Default fault status

    /**
     * Static, so one instance is shared through the class; each onCreate replaces both with ones
     * bound to the new activity.
     */
    public static ProgressDialogHelper faultProgress; // Progress dialog for API calls
    public static AlertDialogHelper faultDialog; // Reusable alert dialog
    public String username = "";
    public String loginType = "";
    public String address = "";

    /**
     * Preference values where "N/A", which is also the default when unset, removes that service
     * from the spinner.
     */
    public String voiceStatus = "";
    public String broadbandStatus = "";
    public String peoStatus = "";

    /**
     * Zero means no location: updateSelectedLocation shows an address only when both are nonzero,
     * and the zeros are sent when none was picked.
     */
    public double latitude = 0.0, longitude = 0.0;
    public ImageView cancelAddressImage;

    /**
     * Index 0 matches the placeholder "Select the service type" entry, which submitFault rejects.
     */
    public int selectedServiceIndex = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_fault);
        DisplayUtils.applyNavigationBarColor(this);
        AppUtils.setStatusBarColor(getApplicationContext(), this);

        backImage = findViewById(R.id.iv_backAddFault);

        RelativeLayout backToHomeLayout = findViewById(R.id.iv_back_to_home);
        backToHomeLayout.setOnClickListener(new AddFaultHomeClickListener(AddFaultActivity.this));

        cancelAddressImage = findViewById(R.id.tv_cancelAddress);

        serviceTypeLayout = findViewById(R.id.lo_serviceType);
        contactLayout = findViewById(R.id.lo_contactNo);
        descriptionLayout = findViewById(R.id.lo_faultDescription);
        locationLayout = findViewById(R.id.lo_selectLocation);

        serviceSpinner = findViewById(R.id.sp_serviceTypes);

        contactInput = findViewById(R.id.et_contactNo);
        descriptionInput = findViewById(R.id.et_faultDescription);

        serviceTypeError = findViewById(R.id.tv_serviceTypeError);
        contactError = findViewById(R.id.tv_contactNoError);
        descriptionError = findViewById(R.id.tv_faultDescriptionError);

        titleText = findViewById(R.id.tv_titleAddFault);
        selectedLocationText = findViewById(R.id.tv_selectedLoc);
        submitButton = findViewById(R.id.btn_submitFault);

        faultProgress = new ProgressDialogHelper(this);
        faultDialog = new AlertDialogHelper(AddFaultActivity.this);

        loginType = PrefsUtils.getString(AddFaultActivity.this, "LOGIN_TYPE", "");

        // Retrieve fault-related data from intent extras
        Bundle extras = getIntent().getExtras();
        // Values from the extras replace the defaults; without extras telephoneNo is "NA" and
        // username empty.
        if (extras != null) {
            telephoneNo = extras.getString("tel_no");
            username = extras.getString("username");
            status = extras.getString("status");
            extras.getString("data_bundle");
        } else {
            telephoneNo = "NA";
            username = "";
        }

        backImage.setOnClickListener(new AddFaultCloseClickListener(AddFaultActivity.this));
        voiceStatus = PrefsUtils.getString(AddFaultActivity.this, "VOICE_STATUS", "N/A");
        broadbandStatus = PrefsUtils.getString(AddFaultActivity.this, "BB_STATUS", "N/A");
        peoStatus = PrefsUtils.getString(AddFaultActivity.this, "PEO_STATUS", "N/A");

        // Built in a fixed order: placeholder, then Voice, Broadband and Peo TV only if their
        // status is not "N/A", then All and Other; with only broadband present the list is
        // placeholder, Broadband, All, Other.
        List<String> stringArray = new ArrayList<String>();
        stringArray.add("Select the service type");
        if (!(voiceStatus.equals("N/A"))) {
            stringArray.add("Voice");
        }
        if (!(broadbandStatus.equals("N/A"))) {
            stringArray.add("Broadband");
        }
        if (!(peoStatus.equals("N/A"))) {
            stringArray.add("Peo TV");
        }
        stringArray.add("All");
        stringArray.add("Other");

        AddFaultDropDownAdapter spinnerArrayAdapter = new AddFaultDropDownAdapter(this, AddFaultActivity.this, R.layout.spinner_dropdown_style, stringArray);

        serviceSpinner.setOnItemSelectedListener(new AddFaultSpinnerListener(AddFaultActivity.this));
        serviceSpinner.setAdapter(spinnerArrayAdapter);

        AppUtils.clearErrorOnTextChange(contactInput, contactLayout, contactError);
        AppUtils.clearErrorOnTextChange(descriptionInput, descriptionLayout, descriptionError);

        // For MOBILE logins the contact field is pre-filled with username, which must still pass
        // the 10-character check at submit.
        if (loginType.equals("MOBILE")) {
            contactInput.setText(username);
        }

        // Called at start while both coordinates are still 0, so the location label starts empty.
        updateSelectedLocation();

        // With telephone 0112345678 the title reads the title string followed by " (0112345678)".
        titleText.setText(getString(R.string.title_add_fault) + " (" + telephoneNo + ")");

        locationLayout.setOnClickListener(new SelectOnMapClickListener(AddFaultActivity.this));
        cancelAddressImage.setOnClickListener(new AddFaultResetClickListener(AddFaultActivity.this));
        submitButton.setOnClickListener(new AddFaultSubmitListener(AddFaultActivity.this));
    }

    public void updateSelectedLocation() {
        // Both coordinates must be nonzero; the else path empties the label but leaves the cancel
        // icon's visibility as it was.
        if (latitude != 0 && longitude != 0) {
            LogUtils.appendAndSetText(LogUtils.builderOf(""), address, selectedLocationText);
            cancelAddressImage.setVisibility(View.VISIBLE);
        } else {
            selectedLocationText.setText("");
        }
    }

    /**
     * Applies validation rules to user inputs (service type, contact number, description).
     * If all validations pass and network is available, triggers the fault creation API call.
     * Handles UI error display, progress dialog, and URL encoding of description input.
     */
    public void submitFault() {
        // Offline check comes first, so no field errors are shown without a connection.
        if (!AppUtils.isNetworkAvailable(AddFaultActivity.this)) {
            AppUtils.showMessageDialog(AddFaultActivity.this, "No Internet",getString(R.string.network_error_msg_english));
            return;
        }

        // The spinner's text, read before validation, decides serviceOption below.
        String serviceType = serviceSpinner.getSelectedItem().toString();
        String contactNo = LogUtils.textOf(contactInput);
        String descriptionInputStr = LogUtils.textOf(descriptionInput);

        boolean isValidService  = true;
        boolean isValidContact = true;
        boolean isValidDescription = true;

        if (selectedServiceIndex == 0) {
            String errMsg = getString(R.string.service_type_error);
            AppUtils.showError(serviceTypeLayout, serviceTypeError, errMsg);
            isValidService = false;
        } else {
            AppUtils.clearError(serviceTypeLayout, serviceTypeError);
        }

        // ---------------------RULE 2---------------------
        // Rule name: Contact number validation
        // Rule description: Check if contact number field is empty, if not validate its length
        if (contactNo.equals("")) {
            String errMsg = getString(R.string.contact_no_error_msg_english);
            AppUtils.showError(contactLayout, contactError, errMsg);
            isValidContact = false;
        } else if (contactNo.length() == 10) {
            AppUtils.clearError(contactLayout, contactError);
        } else {
            String errMsg = getString(R.string.contact_not_complete_error_english);
            AppUtils.showError(contactLayout, contactError, errMsg);
            isValidContact = false;
        }

        // ---------------------RULE 3---------------------
        // Rule name: Description validation (mandatory)
        // Rule description: Ensure description input is not empty
        if (descriptionInputStr.equals("")) {
            String errMsg = getString(R.string.description_error_msg_english);
            AppUtils.showError(descriptionLayout, descriptionError, errMsg);
            isValidDescription = false;
        } else {
            // Replaces non-overlapping ".." from left to right, so "line..down" becomes "line
            // down" and "..." becomes " .".
            descriptionInputStr = descriptionInputStr.replace("..", " ");
            AppUtils.clearError(descriptionLayout, descriptionError);
        }

        if (!isValidService || !isValidContact || !isValidDescription) {

        } else {
            // The default 4 covers any unmatched text; All shares option 1 with Voice.
            int serviceOption = 4;

            if (serviceType.equals("Voice")) {
                serviceOption = 1;
            } else if (serviceType.equals("Broadband")) {
                serviceOption = 2;
            } else if (serviceType.equals("Peo TV")) {
                serviceOption = 3;
            } else if (serviceType.equals("All")) {
                serviceOption = 1;
            } else if (serviceType.equals("Other")) {
                serviceOption = 4;
            }

            // Shown only once validation passes; FaultCreateTask dismisses it.
            faultProgress.show(getString(R.string.progress_adding_fault_english));

            try {
                // Encode fault description for URL transmission
                String fDescription = URLEncoder.encode(descriptionInputStr, "UTF-8");

                // Construct the API URL with required fault report parameters
                String url = "https://api.selfcare.example/gateway/api/Fault/CreateFaultRequest?" +
                        "&faultyTelephoneNo=" + telephoneNo +
                        "&serviceOption=" + serviceOption +
                        "&contactNo=" + URLEncoder.encode(contactNo, "UTF-8") +
                        "&faultdescription=" + fDescription +
                        "&lattitude=" + latitude +
                        "&longitude=" + longitude +
                        "&status=" + status;

                // Trigger async task to create the fault report
                new FaultCreateTask().execute(url);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onDestroy() {
        // Dismisses the progress dialog if the screen closes mid-request.
        faultProgress.dismiss();
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only results for the request code AppConfig.maxItemCount; a null intent leaves
        // the earlier location in place.
        if (requestCode == AppConfig.maxItemCount) {
            if (data != null) {
                address = data.getStringExtra("address");
                // Missing extras default to 0.0, which updateSelectedLocation treats as no
                // location.
                latitude = data.getDoubleExtra("latitude", 0.0);
                longitude = data.getDoubleExtra("longitude", 0.0);
                updateSelectedLocation();
            }
        }
    }

    public class FaultCreateTask extends AsyncTask<String, Void, String> {
        /**
         * Gives holders of the task, such as the OK listener created below with this task, a
         * reference to the enclosing activity.
         */
        public final AddFaultActivity activity = AddFaultActivity.this;
        @Override
        public String doInBackground(String... urls) {
            // A thrown exception leaves "", which then fails JSON parsing in onPostExecute and
            // shows the timeout message.
            String response = "";
            try {
                response = AppUtils.postWithTokenRefresh(urls[0], AddFaultActivity.this);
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
                faultProgress.dismiss();
                AppUtils.showMessageDialog(AddFaultActivity.this, "", getString(R.string.timeout_english));
                AppUtils.dialog.messageText.setGravity(Gravity.CENTER);
            } else if (result == "logout") {
                AppUtils.signOutAndRedirect(getApplicationContext(), AddFaultActivity.this);
            } else if (result == "tokens_received") {
                submitFault();
            } else {
                try {
                    faultProgress.dismiss();
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getBoolean("isSuccess")) {

                        // Extract message
                        JSONArray faultInfo = jsonObject.getJSONArray("dataBundle");
                        String success_msg = faultInfo.getJSONObject(0).getString("message");

                        // Makes the shared dialog a single-button notice: OK label, cancel hidden
                        // as INVISIBLE so it still takes its space, and not cancellable by back or
                        // outside taps.
                        faultDialog.okButton.setText("OK");
                        faultDialog.cancelButton.setVisibility(View.INVISIBLE);

                        faultDialog.dialog.setCancelable(false);
                        faultDialog.show("Fault Status", success_msg);
                        // The OK listener is attached after show and is given this task.
                        faultDialog.okButton.setOnClickListener(new AddFaultCloseListener(this));
                    } else {

                        // Server returned failure with error message
                        String errMsg = jsonObject.getString("errorShow");
                        AppUtils.showMessageDialog(AddFaultActivity.this, "Error", errMsg);
                    }
                } catch (Exception e) {
                    // Bad JSON, missing keys or an empty result all end here with the centred
                    // timeout message.
                    e.getMessage();
                    faultProgress.dismiss();
                    AppUtils.showMessageDialog(AddFaultActivity.this, "", getString(R.string.timeout_english));
                    AppUtils.dialog.messageText.setGravity(Gravity.CENTER);
                }
            }
        }
    }
}
