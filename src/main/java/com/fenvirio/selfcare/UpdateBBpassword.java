package com.fenvirio.selfcare;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.listeners.BbPasswordTextWatcher;
import app.listeners.PasswordVisibilityListener;
import app.listeners.UpdateBBPasswordClickListener;
import app.listeners.UpdateBBPasswordCloseListener;
import app.listeners.UpdateBBToMainListener;
import app.api.ApiClient;
import app.dialog.AlertDialogHelper;
import app.dialog.ProgressDialogHelper;
import app.util.AppUtils;
import app.util.DisplayUtils;
import app.common.LogUtils;

import com.fenvirio.selfcare.retrofit.APIInterface;

/**
 * Password change screen with current and new password inputs, a show/hide icon and a validate
 * button; every listener receives this activity.
 */
public class UpdateBBpassword extends Activity {

    public ImageView backButton;
    /**
     * These statics are reassigned by each onCreate and onResume, so they refer to the objects of
     * the most recently created or resumed instance, or are null once that instance is destroyed.
     */
    public static APIInterface apiInterface;
    public EditText currentPasswordInput;
    public EditText newPasswordInput;
    public static AlertDialogHelper dialogHelper;
    public static ProgressDialogHelper loaderOne;
    public static ProgressDialogHelper loaderTwo;
    public static ProgressDialogHelper loaderThree;
    private final ProgressDialogHelper[] ownLoaders = new ProgressDialogHelper[3];
    private AlertDialogHelper ownDialogHelper;
    public TextView currentPasswordError;
    public TextView newPasswordError;
    public LinearLayout currentPasswordLayout;
    public LinearLayout newPasswordLayout;
    public Button validateButton;
    public boolean passwordVisible;
    public ImageView showHidePasswordIcon;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_update_bb_pass);
        DisplayUtils.applyNavigationBarColor(this);

        // initialization
        passwordVisible = false;
        // isPasswordVisible starts false on every create, so the screen always opens with the
        // visibility toggle in its initial state.
        backButton = findViewById(R.id.iv_backMyProfile);
        showHidePasswordIcon = findViewById(R.id.iv_passwordShowHideNew);

        currentPasswordInput = findViewById(R.id.et_currentPassword);
        newPasswordInput = findViewById(R.id.et_NewPassword);

        newPasswordError = findViewById(R.id.tv_NewPasswordError);
        currentPasswordError = findViewById(R.id.tv_currentPasswordError);

        RelativeLayout backToHomeLayout = findViewById(R.id.iv_back_to_home);

        // Initialize ApiClient
        apiInterface = ApiClient.createRetrofit().create(APIInterface.class);

        // handle back to main screen
        backToHomeLayout.setOnClickListener(new UpdateBBToMainListener(UpdateBBpassword.this));

        currentPasswordLayout = findViewById(R.id.lo_currentPassword);
        newPasswordLayout = findViewById(R.id.lo_NewPasswordBorder);

        validateButton = findViewById(R.id.btn_validate);

        // initialize the dialogs
        dialogHelper = ownDialogHelper = new AlertDialogHelper(UpdateBBpassword.this);

        // The custom dialog's window feature has to be requested before setContentView, or the
        // window rejects the request.
        Dialog customDialog = new Dialog(UpdateBBpassword.this);
        customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // With cancelable false, this dialog ignores the back key and outside taps.
        customDialog.setCancelable(false);
        customDialog.setContentView(R.layout.custom_alert_dialog_layout);
        Button customAlertDialogOkBtn = (Button) LogUtils.findView(0, customDialog.getWindow(), customDialog, R.id.btn_alertOk);
        Button customAlertDialogCancelBtn = customDialog.findViewById(R.id.btn_alertCancel);
        Button customAlertDialogAddonBtn = customDialog.findViewById(R.id.btn_alertAddon);
        TextView customAlertHeader = customDialog.findViewById(R.id.tv_alertHeader);
        TextView customAlertBody = customDialog.findViewById(R.id.tv_alertBody);
        LinearLayout simpleTextInputSpace = customDialog.findViewById(R.id.lo_editTextSpaceCustomAlertDialog);
        EditText simpleTextInputEditText = customDialog.findViewById(R.id.et_valueCustomAlertDialog);

        // Three separate loaders are created on every onCreate; onDestroy depends on all three
        // being non-null.
        loaderOne = ownLoaders[0] = new ProgressDialogHelper(UpdateBBpassword.this);
        loaderTwo = ownLoaders[1] = new ProgressDialogHelper(UpdateBBpassword.this);
        loaderThree = ownLoaders[2] = new ProgressDialogHelper(UpdateBBpassword.this);

        // listen close button click from screen
        // handle the back button down icon visa listener
        backButton.setOnClickListener(new UpdateBBPasswordCloseListener(UpdateBBpassword.this));

        // add listener for new password edit text
        newPasswordInput.addTextChangedListener(new BbPasswordTextWatcher(UpdateBBpassword.this));

        // add click listener for icon
        // handle the password visibility active and inactive
        showHidePasswordIcon.setOnClickListener(new PasswordVisibilityListener(UpdateBBpassword.this));

        // set on click listener for validate button for update the password
        validateButton.setOnClickListener(new UpdateBBPasswordClickListener(UpdateBBpassword.this));

        // the status bar color
        AppUtils.setStatusBarColor(getApplicationContext(), UpdateBBpassword.this);
    }

    @Override
    public void onResume() {
        super.onResume();
        loaderOne = ownLoaders[0];
        loaderTwo = ownLoaders[1];
        loaderThree = ownLoaders[2];
        dialogHelper = ownDialogHelper;
    }

    /**
     * Dismisses this instance's loaders before super.onDestroy, and clears the statics if they
     * still refer to this instance's objects.
     */
    @Override
    public void onDestroy() {
        // Dismiss all dialogs to prevent leaks
        ownLoaders[0].dismiss();
        ownLoaders[1].dismiss();
        ownLoaders[2].dismiss();
        if (loaderOne == ownLoaders[0]) {
            loaderOne = null;
            loaderTwo = null;
            loaderThree = null;
            dialogHelper = null;
        }
        super.onDestroy();
    }
}
