/*
 * Shows a fixed menu of service tiles, each wired to its own listener class constructed with this
 * activity, plus back and home controls. On creation it hides the loading layout, shows the
 * no-fault layout, and builds an APIInterface through ApiClient into a static field. It also
 * assembles an alert dialog and a coloured status message from AppConfig.accountStatusKey, then
 * sets a bold "Digital Life" header.
 */
package com.fenvirio.selfcare;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import storage.PrefsUtils;
import app.util.DisplayUtils;
import app.listeners.SmartSolutionsCloseListener;
import app.listeners.SmartSolutionsHomeListener;
import app.listeners.SmartSolutionsCctvClickListener;
import app.listeners.SmartSolutionsLynkedClickListener;
import app.listeners.SmartStorageClickListener;
import app.listeners.SmartKuppiyaClickListener;
import app.listeners.SmartHomeClickListener;
import app.listeners.SmartEsportsClickListener;
import app.listeners.SmartSolutionsClick;
import app.listeners.SmartSolutionsJwtClickListener;
import app.model.AppConfig;
import app.util.AppUtils;
import app.api.ApiClient;
import app.common.LogUtils;

import com.fenvirio.selfcare.retrofit.APIInterface;

public class SmartSolutionsActivity extends AppCompatActivity {

    /**
     * Static, so it is shared by every instance and replaced each time onCreate runs; readers see
     * the interface built by the most recently created screen.
     */
    public static APIInterface apiInterface;

    public LinearLayout loadingLayout;
    public LinearLayout noFaultLayout, cctvLayout,lynkedLayout, esportsLayout, kasperskyLayout,kimakiLayout
            ,kuppiyaLayout,smartHomeLayout, sltStorageLayout;
    public TextView headerText;
    public ImageView backImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smart_solutions);
        DisplayUtils.applyNavigationBarColor(this );
        String accessToken = PrefsUtils.getString(this, "ACCESS_TOKEN", "");
        AppUtils.setStatusBarColor(getApplicationContext(), this);
        loadingLayout = this.findViewById(R.id.lo_loadingFaults);
        LinearLayout errorLayout = this.findViewById(R.id.lo_networkErrorFaults);
        LinearLayout internalErrorLayout = this.findViewById(R.id.lo_internalErrorFaults);
        noFaultLayout = this.findViewById(R.id.lo_noFault);
        cctvLayout = findViewById(R.id.lo_cctv_dl);
        lynkedLayout = findViewById(R.id.lo_lynked_dl);
        esportsLayout = findViewById(R.id.lo_esports_dl);
        kasperskyLayout = findViewById(R.id.lo_kaspersky_dl);
        kimakiLayout = findViewById(R.id.lo_kimaki_dl);
        kuppiyaLayout = findViewById(R.id.lo_kuppiya_dl);
        smartHomeLayout = findViewById(R.id.lo_smart_home_dl);
        LinearLayout recommendLayout = findViewById(R.id.lo_playwith_slt_dl);
        sltStorageLayout = findViewById(R.id.lo_slt_storage_dl);
        // The loading view starts hidden and the no-fault view visible; nothing in this class
        // changes them afterwards.
        loadingLayout.setVisibility(View.GONE);
        noFaultLayout.setVisibility(View.VISIBLE);
        backImage = findViewById(R.id.iv_backAddAccount);


        RelativeLayout home = findViewById(R.id.iv_back_to_home);
        home.setOnClickListener(new SmartSolutionsHomeListener(this));

        headerText = findViewById(R.id.tv_title_header);

        // ApiClient receives this activity as both of its arguments; the interface it builds is
        // stored in the static apiInterface.
        ApiClient apiClient = new ApiClient(SmartSolutionsActivity.this,SmartSolutionsActivity.this);
        apiInterface = apiClient.createRetrofit().create(APIInterface.class);
        Dialog dialog = new Dialog(SmartSolutionsActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // With cancelable false, Back presses and outside touches do not dismiss the dialog.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.custom_alert_dialog_layout);

        Button okButton,cancelButton,addonButton;
        TextView headerText1,bodyText;
        okButton = (Button) LogUtils.findDialogView(0,dialog.getWindow(),dialog,R.id.btn_alertOk);
        cancelButton = dialog.findViewById(R.id.btn_alertCancel);
        addonButton = dialog.findViewById(R.id.btn_alertAddon);
        headerText1 = dialog.findViewById(R.id.tv_alertHeader);
        bodyText = dialog.findViewById(R.id.tv_alertBody);
        LinearLayout linearLayoutSpace = dialog.findViewById(R.id.lo_editTextSpaceCustomAlertDialog);
        EditText editTextValue = dialog.findViewById(R.id.et_valueCustomAlertDialog) ;

        // the speed value starts right after the 26-character prefix
        SpannableString wordToSpan = new SpannableString(String.format(LogUtils.joinParts(LogUtils.asText("Your Connection speed is :"), AppConfig.accountStatusKey, " right now")));
        // The colour covers the key's text: start 26, end 26 plus the length of the key's string
        // form, so a four-character key colours offsets 26 to 30; the exclusive flag keeps text
        // inserted at either edge uncoloured.
        wordToSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimaryDark))
                ,26, String.format(String.valueOf(AppConfig.accountStatusKey)).length() + 26
                , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableString title = new SpannableString(String.format("Digital Life"));
        // 33 is the value of Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, the same flag used for the speed
        // span, and the bold span covers the whole title.
        title.setSpan(new StyleSpan(Typeface.BOLD),0,title.length(),33);
        headerText.setText(title);

        // Eight tiles, each with its own listener class constructed with this activity; the back
        // image gets its close listener after them.
        cctvLayout.setOnClickListener(new SmartSolutionsCctvClickListener(this));
        lynkedLayout.setOnClickListener(new SmartSolutionsLynkedClickListener(this));
        sltStorageLayout.setOnClickListener(new SmartStorageClickListener(this));
        kuppiyaLayout.setOnClickListener(new SmartKuppiyaClickListener(this));
        smartHomeLayout.setOnClickListener(new SmartHomeClickListener(this));
        esportsLayout.setOnClickListener(new SmartEsportsClickListener(this));
        kimakiLayout.setOnClickListener(new SmartSolutionsClick(this));
        kasperskyLayout.setOnClickListener(new SmartSolutionsJwtClickListener(this));

        backImage.setOnClickListener(new SmartSolutionsCloseListener(this));

    }

    /**
     * Only defers to the superclass, so nothing is refreshed when the screen returns to the
     * foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

}
