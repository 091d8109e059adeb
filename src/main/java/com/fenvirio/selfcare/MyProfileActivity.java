/*
 * Loads the signed-in user's profile from the server when the screen opens, and lets the user edit
 * it, verify a new alternative contact and delete the profile. onCreate builds the Retrofit
 * service and the dialog helpers into static fields and reads the login type and username from
 * preferences. It then wires the click listeners and calls callServiceView, whose reply goes to
 * ProfileCallServiceCallback. updateContactInfo records the confirmed values and shows a success
 * dialog, and deleteProfile handles its own reply inline, signing out on success or on a 401.
 */
package com.fenvirio.selfcare;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.api.ApiClient;
import app.api.SimpleResponse;
import app.dialog.AlertDialogHelper;
import app.dialog.ProgressDialogHelper;
import app.dialog.ToastHelper;
import app.listeners.MyProfileClick;
import app.listeners.MyProfileCloseClickListener;
import app.listeners.MyProfileDeleteClickListener;
import app.listeners.MyProfileHomeClickListener;
import app.listeners.ProfileCallServiceCallback;
import app.listeners.ProfileCloseClickListener;
import app.listeners.ProfileSaveClickListener;
import app.util.AppUtils;
import app.util.DisplayUtils;
import app.common.LogUtils;
import storage.PrefsUtils;

import com.fenvirio.selfcare.retrofit.APIInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Profile screen: the name and the alternative contact (the e-mail for mobile logins, the mobile
 * number for the others). A new contact is confirmed with an OTP; the profile can be deleted.
 */
public class MyProfileActivity extends Activity {

    /**
     * Static, so every instance shares them, and each onCreate replaces them with objects bound to
     * the newest activity.
     */
    public static APIInterface apiService;
    public static ProgressDialogHelper progressDialog, refreshProgressDialog;
    public static AlertDialogHelper alertDialog, infoDialog;
    public static ToastHelper messageDialog;
    public EditText userNameInput, validateTypeInput;
    public TextView usernameErrorText, nameErrorText, resendText;
    /**
     * Filled from preferences in onCreate, and both default to "" when the key is missing.
     */
    public String loginType = "", clientUsername = "";
    /** The name and alternative contact last read from the server or confirmed by OTP. */
    public String pendingInput = "", pendingType = "";
    /**
     * Built in onCreate but not started there.
     */
    public CountDownTimer resendTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_profile);
        DisplayUtils.applyNavigationBarColor(this);
        AppUtils.setStatusBarColor(getApplicationContext(), this);

        // The ApiClient instance is not kept; it is constructed with this context just before the
        // static createRetrofit call builds the service.
        new ApiClient(getApplicationContext(), this);
        apiService = ApiClient.createRetrofit().create(APIInterface.class);
        progressDialog = new ProgressDialogHelper(this);
        refreshProgressDialog = new ProgressDialogHelper(this);
        alertDialog = new AlertDialogHelper(this);
        infoDialog = new AlertDialogHelper(this);
        messageDialog = new ToastHelper(this);

        ImageView backImage = findViewById(R.id.iv_backMyProfile);
        RelativeLayout backToHome = findViewById(R.id.iv_back_to_home);
        userNameInput = findViewById(R.id.et_profileName);
        usernameErrorText = findViewById(R.id.tv_profileNameError);
        validateTypeInput = findViewById(R.id.et_alternativeContact);
        nameErrorText = findViewById(R.id.tv_alternativeContactError);
        resendText = findViewById(R.id.tv_resendOtp);
        Button saveButton = findViewById(R.id.btn_saveProfile);
        Button deleteButton = findViewById(R.id.btn_deleteProfile);

        loginType = PrefsUtils.getString(this, "LOGIN_TYPE", "");
        clientUsername = PrefsUtils.getString(this, "CLIENT_USERNAME", "");
        // Only the exact value "MOBILE" picks the e-mail hint; any other login type, including a
        // missing one, asks for a mobile number.
        validateTypeInput.setHint(loginType.equals("MOBILE") ? "Alternative e-mail" : "Alternative mobile number");

        // The resend link waits 60 seconds after each OTP request.
        resendTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                resendText.setEnabled(false);
                // Integer division truncates, so 59,400 ms left shows as 59s, and the link is
                // disabled again on every tick.
                resendText.setText("Resend OTP in " + millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                resendText.setEnabled(true);
                resendText.setText("Resend OTP");
            }
        };

        backImage.setOnClickListener(new ProfileCloseClickListener(this));
        backToHome.setOnClickListener(new MyProfileHomeClickListener(this));
        saveButton.setOnClickListener(new ProfileSaveClickListener(this));
        // The resend link gets its own instance of the same listener class as the save button.
        resendText.setOnClickListener(new ProfileSaveClickListener(this));
        deleteButton.setOnClickListener(new MyProfileDeleteClickListener(this));
        callServiceView();
    }

    /** Reads the name and alternative contact from the server. */
    public void callServiceView() {
        // Without a network the request is not sent and the progress dialog is never shown, so
        // there is nothing to dismiss.
        if (AppUtils.isNetworkAvailable(this)) {
            progressDialog.show(getString(R.string.wait_msg_english));
            String accessToken = PrefsUtils.getString(this, "ACCESS_TOKEN", "");
            // The access token is read from preferences on each call, and the reply is handled by
            // ProfileCallServiceCallback with this activity.
            apiService.getProfileDetailsUrl(LogUtils.concat("bearer ", accessToken), "application/x-www-form-urlencoded",
                    "YOUR_CLIENT_ID", clientUsername).enqueue(new ProfileCallServiceCallback(this));
        } else {
            AppUtils.showMessageDialog(this, "No Internet", getString(R.string.network_error_msg_english));
        }
    }

    /** Shows the contact and name once the OTP has confirmed them. */
    public void updateContactInfo(String contact, String name) {
        pendingType = contact;
        pendingInput = name;
        validateTypeInput.setText(contact);
        userNameInput.setText(name);
        // Both buttons of the shared dialog are relabelled and given new listeners before each
        // show, so this message never runs handlers set up for an earlier one.
        alertDialog.positiveButton.setText("OK");
        alertDialog.positiveButton.setOnClickListener(new MyProfileCloseClickListener(this));
        alertDialog.cancelButton.setText("CLOSE");
        alertDialog.cancelButton.setOnClickListener(new MyProfileClick(this));
        alertDialog.showMessage("Success", "Your alternative contact " + contact + " has been verified.");
    }

    /** Deletes the profile; the password is "" for logins that have none. A deleted profile signs out. */
    public void deleteProfile(String password) {
        // Unlike callServiceView, no network check is made, so an offline request ends in
        // onFailure.
        progressDialog.show(getString(R.string.wait_msg_english));
        String accessToken = PrefsUtils.getString(this, "ACCESS_TOKEN", "");
        apiService.deleteProfileUrl(LogUtils.concat("bearer ", accessToken), "application/x-www-form-urlencoded",
                "YOUR_CLIENT_ID", clientUsername, password).enqueue(new Callback<SimpleResponse>() {
            @Override
            public void onResponse(Call<SimpleResponse> call, Response<SimpleResponse> response) {
                progressDialog.dismiss();
                // A 401 signs out just as a successful delete does; Retrofit gives a null body for
                // non-2xx codes, so the null check guards the isSuccess read.
                if (response.code() == 401 || (response.body() != null && response.body().isSuccess)) {
                    AppUtils.signOutAndRedirect(getApplicationContext(), MyProfileActivity.this);
                } else if (response.body() != null) {
                    AppUtils.showMessageDialog(MyProfileActivity.this, "Error", response.body().errorShow);
                } else {
                    AppUtils.showMessageDialog(MyProfileActivity.this, "ERROR", getString(R.string.timeout_english_1));
                }
            }

            @Override
            public void onFailure(Call<SimpleResponse> call, Throwable t) {
                progressDialog.dismiss();
                call.cancel();
                AppUtils.showMessageDialog(MyProfileActivity.this, "ERROR", getString(R.string.timeout_english_1));
            }
        });
    }

    @Override
    public void onDestroy() {
        // Cancelling first stops any pending tick from writing to resendText, and dismissing the
        // progress dialog keeps its window from outliving the activity.
        resendTimer.cancel();
        progressDialog.dismiss();
        super.onDestroy();
    }
}
