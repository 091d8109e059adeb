/*
 * Shows the freedom data request form. onCreate fills the header and the form from the stored
 * SELECTED_TELEPHONE_NUMBER, highlights part of the offer text, and hands the back, checkbox and
 * validate controls to listener classes that receive this activity. refreshFormState sets the
 * validate button from detailsChecked and tncChecked, and the Arimo font is applied to the content
 * view at the end.
 */
package com.fenvirio.selfcare;

import storage.PrefsUtils;
import android.app.Activity;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.listeners.FreedomPackageCloseListener;
import app.listeners.FreedomPackageDetailsCheckListener;
import app.listeners.FreedomPackageHomeClickListener;
import app.listeners.FreedomPackageCheckListener;
import app.listeners.FreedomPackageRegisterListener;
import app.api.ApiClient;
import app.dialog.AlertDialogHelper;
import app.dialog.CalendarDialog;
import app.util.AppUtils;
import app.util.DisplayUtils;
import app.util.FontApplier;
import com.fenvirio.selfcare.retrofit.APIInterface;

public class FreedomPackage extends Activity {

    public ImageView backImage;
    public TextView headerTitle, validDateText;
    public EditText userNameField, sltNumberField, mobileNumberField;
    public Button validateButton;
    public CheckBox detailsCheckBox, tncCheckBox;
    /**
     * Both flags start false, so the validate button starts disabled. Call refreshFormState after
     * changing either flag so the button follows it.
     */
    public boolean detailsChecked, tncChecked;

    public static AlertDialogHelper requestHelper;

    public static APIInterface apiInterface;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_freedom_data);
        DisplayUtils.applyNavigationBarColor(FreedomPackage.this);
        AppUtils.setStatusBarColor(getApplicationContext(), FreedomPackage.this);

        ApiClient apiClient = new ApiClient(FreedomPackage.this, FreedomPackage.this);
        apiInterface = apiClient.createRetrofit().create(APIInterface.class);
        LinearLayout loadingLayout = findViewById(R.id.lo_loadingFaults);
        LinearLayout networkErrorLayout = findViewById(R.id.lo_networkErrorFaults);
        LinearLayout internalErrorLayout = findViewById(R.id.lo_internalErrorFaults);
        LinearLayout noFaultLayout = findViewById(R.id.lo_noFault);
        headerTitle = findViewById(R.id.tv_title_header);
        LinearLayoutManager linearLayoutManagerVertical = new LinearLayoutManager(FreedomPackage.this, LinearLayoutManager.VERTICAL, false);
        backImage = findViewById(R.id.iv_backExtraGB);
        RelativeLayout backButton = findViewById(R.id.iv_back_to_home);
        backButton.setOnClickListener(new FreedomPackageHomeClickListener(this));
        validDateText = findViewById(R.id.tv_valid_date_time);


        SpannableString spanString = new SpannableString("Enjoy your FREE 1GB freedom data bundle");
        // Offsets 11 to 19, end exclusive, colour the eight characters "FREE 1GB", because "Enjoy
        // your " is 11 characters long. Changing the sentence means changing these offsets.
        spanString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimaryDark2)), 11, 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        validDateText.setText(spanString);

        userNameField = findViewById(R.id.et_userName);
        sltNumberField = findViewById(R.id.et_sltNumber);
        mobileNumberField = findViewById(R.id.et_mobileNumber);

        detailsCheckBox = findViewById(R.id.item_check_details);
        tncCheckBox = findViewById(R.id.item_check_tnc);
        validateButton = findViewById(R.id.btn_validate);
        requestHelper = new AlertDialogHelper(FreedomPackage.this);
        CalendarDialog calendarDialog = new CalendarDialog(FreedomPackage.this);

        refreshFormState();

        backImage.setOnClickListener(new FreedomPackageCloseListener(this));
        String sltOldNumber = PrefsUtils.getString(FreedomPackage.this, "SELECTED_TELEPHONE_NUMBER", "NA");
        // With no stored number, the header reads "Freedom Request (NA)".
        headerTitle.setText("Freedom Request (" + sltOldNumber + ")");



        detailsCheckBox.setOnClickListener(new FreedomPackageDetailsCheckListener(this));
        tncCheckBox.setOnClickListener(new FreedomPackageCheckListener(this));
        validateButton.setOnClickListener(new FreedomPackageRegisterListener(this));

        // The content root is passed in after setContentView, so the form views already exist when
        // the font is applied.
        new FontApplier(getAssets(), "Arimo-Regular.ttf").applyTo((ViewGroup) findViewById(android.R.id.content));
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Each call resets the user name to "User" and the number field to the stored number ("NA" if
     * missing), so anything typed into either is replaced. When both flags are true the button is
     * enabled with the pink ripple background. In the other three combinations it is disabled with
     * button_disabled.
     */
    public void refreshFormState() {
        String sltOldNumber = PrefsUtils.getString(FreedomPackage.this, "SELECTED_TELEPHONE_NUMBER", "NA");

        userNameField.setText("User");
        sltNumberField.setText(sltOldNumber);


        // The validate button is only usable once both boxes are ticked
        if (detailsChecked && tncChecked) {
            validateButton.setEnabled(true);
            validateButton.setBackground(getResources().getDrawable(R.drawable.bg_ripple_button_pink));
        } else {
            validateButton.setEnabled(false);
            validateButton.setBackground(getResources().getDrawable(R.drawable.button_disabled));
        }

    }
}
