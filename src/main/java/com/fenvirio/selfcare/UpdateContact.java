/*
 * Lets the user edit their full name, mobile number and email, prefilled from static client fields
 * in AppUtils, and submit them through UpdateContactSubmitListener, which receives this activity.
 * onCreate builds the Retrofit API interface, one alert helper and three progress helpers into
 * static fields, replacing whatever an earlier instance stored there. It also keeps its own
 * references to the three progress helpers in private fields. onDestroy dismisses through those
 * private references, so it closes this instance's loaders even when the statics already point at
 * a newer instance's. Each input is passed to AppUtils.clearErrorOnTextChange together with its
 * error text.
 */
package com.fenvirio.selfcare;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.listeners.UpdateContactBackClickListener;
import app.listeners.UpdateContactSubmitListener;
import app.listeners.UpdateContactToMainClickListener;
import app.api.ApiClient;
import app.dialog.AlertDialogHelper;
import app.dialog.ProgressDialogHelper;
import app.util.AppUtils;
import app.util.DisplayUtils;
import app.common.LogUtils;
import storage.PrefsUtils;

import com.fenvirio.selfcare.retrofit.APIInterface;

public class UpdateContact extends Activity {

    public ImageView backButton;
    public static APIInterface apiInterface;
    public EditText fullNameInput;
    public EditText mobileInput;
    public EditText emailInput;
    public String loginType;
    /**
     * Static, so the helper of the most recently created instance replaces any earlier one.
     */
    public static AlertDialogHelper dialogHelper;
    public static ProgressDialogHelper loaderOne;
    public static ProgressDialogHelper loaderTwo;
    public static ProgressDialogHelper loaderThree;
    public TextView fullNameError;
    public TextView mobileError;
    public TextView emailError;
    public LinearLayout fullNameLayout;
    public Button validateButton;
    /**
     * Private references to the three loaders made in this instance's onCreate, kept apart from
     * the statics that a later instance may overwrite.
     */
    private ProgressDialogHelper ownLoaderOne, ownLoaderTwo, ownLoaderThree;

    public UpdateContact() {
        // 30 second timer to wait for update contact button
        new CountDownTimer(30000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the remainder, so 29500 ms left gives 29 seconds.
                long secondsLeft = millisUntilFinished / 1000;
                // The callbacks read validateButton when they fire, not when the timer is built,
                // so they depend on onCreate having assigned the button first.
                validateButton.setBackground(getResources().getDrawable(R.drawable.button_disabled));
                validateButton.setEnabled(false);
            }

            @Override
            public void onFinish() {
                validateButton.setBackground(getResources().getDrawable(R.drawable.bg_ripple_button_blue));
                validateButton.setEnabled(true);
            }
        };
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_update_contact);
        DisplayUtils.applyNavigationBarColor(this);

        // initialization
        backButton = findViewById(R.id.iv_backMyProfile);
        RelativeLayout backToHomeLayout = findViewById(R.id.iv_back_to_home);

        // Initialize ApiClient
        apiInterface = ApiClient.createRetrofit().create(APIInterface.class);

        // handle back to main screen
        backToHomeLayout.setOnClickListener(new UpdateContactToMainClickListener(UpdateContact.this));

        fullNameError = findViewById(R.id.tv_fullNameError);
        mobileError = findViewById(R.id.tv_mobileError);
        emailError = findViewById(R.id.tv_emailError);

        fullNameLayout = findViewById(R.id.lo_fullNameBorder);

        validateButton = findViewById(R.id.btn_validate);

        fullNameInput = findViewById(R.id.et_fullName);
        mobileInput = findViewById(R.id.et_mobile);
        emailInput = findViewById(R.id.et_email);

        // initialize the dialogs
        dialogHelper = new AlertDialogHelper(UpdateContact.this);

        Dialog customDialog = new Dialog(UpdateContact.this);
        // Feature requests such as FEATURE_NO_TITLE must be made before the dialog gets its
        // content, which is why this precedes setContentView.
        customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable: the back key and outside touches leave the dialog open until code
        // dismisses it.
        customDialog.setCancelable(false);
        customDialog.setContentView(R.layout.custom_alert_dialog_layout);
        Button customAlertDialogOkBtn = (Button) LogUtils.findView(0, customDialog.getWindow(), customDialog, R.id.btn_alertOk);
        Button customAlertDialogCancelBtn = customDialog.findViewById(R.id.btn_alertCancel);
        Button customAlertDialogAddonBtn = customDialog.findViewById(R.id.btn_alertAddon);
        TextView customAlertHeader = customDialog.findViewById(R.id.tv_alertHeader);
        TextView customAlertBody = customDialog.findViewById(R.id.tv_alertBody);
        LinearLayout simpleTextInputSpace = customDialog.findViewById(R.id.lo_editTextSpaceCustomAlertDialog);
        EditText simpleTextInputEditText = customDialog.findViewById(R.id.et_valueCustomAlertDialog);

        // Each line stores the same new helper in both the static field and the private field, so
        // until another instance runs onCreate both refer to one object.
        loaderOne = ownLoaderOne = new ProgressDialogHelper(UpdateContact.this);
        loaderTwo = ownLoaderTwo = new ProgressDialogHelper(UpdateContact.this);
        loaderThree = ownLoaderThree = new ProgressDialogHelper(UpdateContact.this);

        // listen close button click from screen
        // handle the back button down icon visa listener
        backButton.setOnClickListener(new UpdateContactBackClickListener(UpdateContact.this));

        // If a key is absent, the user name falls back to "MyAccount" and the login type to an
        // empty string.
        String userName = PrefsUtils.getString(UpdateContact.this, "CLIENT_USERNAME", "MyAccount");
        // loginType is kept in a public field, where code holding this activity can read it.
        loginType = PrefsUtils.getString(UpdateContact.this, "LOGIN_TYPE", "");

        // add listener for full name edit text
        AppUtils.clearErrorOnTextChange(fullNameInput, fullNameLayout, fullNameError);

        // add listener for mobile number edit text
        AppUtils.clearErrorOnTextChange(mobileInput, fullNameLayout, mobileError);

        // add listener for email edit text
        AppUtils.clearErrorOnTextChange(emailInput, fullNameLayout, emailError);

        // set on click listener for validate button for update full name, mobile or email
        validateButton.setOnClickListener(new UpdateContactSubmitListener(UpdateContact.this));

        // the status bar color
        AppUtils.setStatusBarColor(getApplicationContext(), UpdateContact.this);
        
        // bind the details
        fullNameInput.setText(AppUtils.clientFullName);
        // The inputs take the values the static client fields hold at this moment; assigning new
        // values to those fields later does not update the inputs.
        mobileInput.setText(AppUtils.clientTelephone);
        emailInput.setText(AppUtils.clientEmail);
    }

    /**
     * Dismisses the loaders created by this instance's onCreate, before super.onDestroy.
     */
    @Override
    public void onDestroy() {
        // Dismiss all dialogs to prevent leaks
        ownLoaderOne.dismiss();
        ownLoaderTwo.dismiss();
        ownLoaderThree.dismiss();
        super.onDestroy();
    }
}
