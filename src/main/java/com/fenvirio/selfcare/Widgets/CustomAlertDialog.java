/*
 * Wraps a title-less Dialog built from custom_alert_dialog_layout and exposes its views as public
 * fields, so callers can relabel buttons, hide views, attach listeners or read the text field. The
 * constructor finds every view once. showAlertDialog fills the text, sizes the window and shows
 * it, and dismissAlertDialog closes it only while it is showing.
 */
package com.fenvirio.selfcare.Widgets;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvirio.selfcare.R;

public class CustomAlertDialog {

    public Activity ctx;
    public Dialog dialogAlert;
    public Button btnOk, btnCancel;
    public LinearLayout loEditTextSpaceCustomAlertDialog;
    public TextView tvHeader, tvBody;
    public EditText etValueCustomAlertDialog;


    public CustomAlertDialog(Activity context){
        ctx=context;
        dialogAlert = new Dialog(ctx);
        dialogAlert.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back press and outside taps can close it unless a caller changes this on dialogAlert, as
        // CommonWidgets.logout does.
        dialogAlert.setCancelable(true);
        dialogAlert.setContentView(R.layout.custom_alert_dialog_layout);
        dialogAlert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        btnOk=dialogAlert.findViewById(R.id.btn_alertOk);
        btnCancel=dialogAlert.findViewById(R.id.btn_alertCancel);
        tvHeader=dialogAlert.findViewById(R.id.tv_alertHeader);
        tvBody=dialogAlert.findViewById(R.id.tv_alertBody);
        loEditTextSpaceCustomAlertDialog=dialogAlert.findViewById(R.id.lo_editTextSpaceCustomAlertDialog);
        etValueCustomAlertDialog=dialogAlert.findViewById(R.id.et_valueCustomAlertDialog);
    }

    public void showAlertDialog(String title, String msg){
        // A null or empty title leaves the header with the text it already has, from the layout or
        // from an earlier call.
        if (title != null && !title.equals(""))
            tvHeader.setText(title);

        tvBody.setText(msg);

        Point size = new Point();
        ctx.getWindowManager().getDefaultDisplay().getSize(size);
        // The width is 90% of the display width, truncated: a 1080-pixel display gives 972. The
        // height wraps the content.
        int width = (int) (size.x * 0.9);
        dialogAlert.getWindow().setLayout(width, LinearLayout.LayoutParams.WRAP_CONTENT);
        dialogAlert.show();

    }


    public void dismissAlertDialog(){
        if (dialogAlert!=null && dialogAlert.isShowing()){
            dialogAlert.dismiss();
        }
    }


}
