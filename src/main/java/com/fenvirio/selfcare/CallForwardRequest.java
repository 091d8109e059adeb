/*
 * Shows a call forwarding request form for the number stored under SELECTED_TELEPHONE_NUMBER, with
 * prefilled name and number fields, a terms checkbox and a submit button. onCreate builds the
 * Retrofit service and dialog helpers in static fields, fills the header and form, and hands
 * clicks on back, home, the checkbox and the button to listener objects. The button's enabled
 * state follows termsAccepted, but only updateValidateButton applies that flag, so it must run
 * again after the flag changes.
 */
package com.fenvirio.selfcare;

import android.app.Activity;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.CharacterStyle;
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

import app.listeners.CallForwardCheckboxListener;
import app.listeners.CallForwardBackListener;
import app.listeners.CallForwardHomeListener;
import app.listeners.CallForwardSubmitClickListener;
import app.api.ApiClient;
import app.dialog.AlertDialogHelper;
import app.dialog.CalendarDialog;
import app.dialog.ProgressDialogHelper;
import app.util.AppUtils;
import app.util.DisplayUtils;
import app.util.FontApplier;

import storage.PrefsUtils;

import com.fenvirio.selfcare.retrofit.APIInterface;

public class CallForwardRequest extends Activity {


    /**
     * Static fields are replaced on every onCreate, so they hold the objects of the most recently
     * created instance of this class.
     */
    public static APIInterface apiService;
    public TextView validDateText;
    public TextView titleText,sltNumberText;
    public ImageView backIcon;
    public EditText userNameText,mobileNumberText;
    public Button validateButton;
    public CheckBox termsCheckBox;
    /**
     * Starts false, so the first updateValidateButton call in onCreate leaves the submit button
     * disabled.
     */
    public boolean termsAccepted;

    public static ProgressDialogHelper progressHelper;
    public static AlertDialogHelper navigationHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_forward);

        DisplayUtils.applyNavigationBarColor(this);

        AppUtils.setStatusBarColor(getApplicationContext(),this);

        ApiClient apiClient = new ApiClient(this, this);

        apiService = ApiClient.createRetrofit().create(APIInterface.class);

        LinearLayout loadingFaultsLayout =findViewById(R.id.lo_loadingFaults);
        LinearLayout noNetworkLayout = findViewById(R.id.lo_networkErrorFaults);
        LinearLayout noInternetServerLayout = findViewById(R.id.lo_internalErrorFaults);
        LinearLayout noFaultsLayout = findViewById(R.id.lo_noFault);

        titleText = findViewById(R.id.tv_title_header);

        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        backIcon = findViewById(R.id.iv_backExtraGB);

        RelativeLayout homeIconRelativeLayout = findViewById(R.id.iv_back_to_home);

        homeIconRelativeLayout.setOnClickListener(new CallForwardHomeListener(this));

        validDateText= findViewById(R.id.tv_valid_date_time);
        String valid = "Request for Call Forwarding";
        SpannableString s = new SpannableString(valid);
        CharacterStyle cs = new ForegroundColorSpan(getResources().getColor(R.color.colorPrimaryDark2));
        // "Request for Call Forwarding" has 27 characters and index 11 is the space after "for",
        // so the span from 11 to 27 colours " Call Forwarding".
        s.setSpan(cs, 11, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        validDateText.setText(s);

        userNameText = findViewById(R.id.et_userName);
        sltNumberText  = findViewById(R.id.et_sltNumber);
        mobileNumberText = findViewById(R.id.et_mobileNumber);
        termsCheckBox=findViewById(R.id.item_check_tnc);
        validateButton = findViewById(R.id.btn_validate);

        progressHelper = new ProgressDialogHelper(this);
        navigationHelper= new AlertDialogHelper(this);
        CalendarDialog calendarDialog = new CalendarDialog(this);

        // Runs after the form views are found and before the listeners are attached, so the form
        // opens already filled and with the button disabled.
        updateValidateButton();

        backIcon.setOnClickListener(new CallForwardBackListener(this));

        String selectedTelNo = PrefsUtils.getString(this,"SELECTED_TELEPHONE_NUMBER","NA");
        titleText.setText("Call Forwarding ("+selectedTelNo+")");

        termsCheckBox.setOnClickListener(new CallForwardCheckboxListener(this));

        validateButton.setOnClickListener(new CallForwardSubmitClickListener(this));

        // Passes the content root and the Arimo-Regular.ttf asset to FontApplier last, once every
        // view above has its text.
        ViewGroup rootView = findViewById(android.R.id.content);
        AssetManager am = getAssets();
        new FontApplier(am, "Arimo-Regular.ttf").applyFonts(rootView);
    }


    /**
     * On every call, resets the name field to "User" and the number field to the stored telephone
     * number, overwriting anything typed there. It then enables the button with the pink ripple
     * background when termsAccepted is true, and otherwise disables it with the disabled drawable.
     */
    public void updateValidateButton()
    {
        final String selectedTelno = PrefsUtils.getString(this,"SELECTED_TELEPHONE_NUMBER","NA");
        userNameText.setText("User");
        sltNumberText.setText(selectedTelno);

        if(termsAccepted)
        {
            validateButton.setEnabled(true);
            validateButton.setBackground(getResources().getDrawable(R.drawable.bg_ripple_button_pink));
        }
        else
        {
            validateButton.setEnabled(false);
            validateButton.setBackground(getResources().getDrawable(R.drawable.button_disabled));
        }
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Dismisses whichever helper the static field holds at this point, which is the one made
        // by the latest onCreate of this class.
        progressHelper.dismiss();
        super.onDestroy();
    }
}
