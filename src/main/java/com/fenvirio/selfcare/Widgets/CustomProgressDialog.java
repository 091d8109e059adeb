/*
 * Shows a blocking, title-less progress dialog with a message. The constructor builds it once from
 * custom_progress_layout, showDialog sets the text, sizes the window and shows it, and
 * dismissDialog hides it only while it is showing.
 */
package com.fenvirio.selfcare.Widgets;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvirio.selfcare.R;

public class CustomProgressDialog {

    public Activity ctx;
    public Dialog dialog;
    public TextView tvMsg;

    public CustomProgressDialog(Activity context){
        ctx=context;
        dialog = new Dialog(ctx);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // It is not cancelable, so it stays on screen until dismissDialog is called.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.custom_progress_layout);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        tvMsg=dialog.findViewById(R.id.tv_details);
    }

    public void showDialog(String msg){

        tvMsg.setText(msg);

        Point size = new Point();
        ctx.getWindowManager().getDefaultDisplay().getSize(size);
        // The width is 80% of the display width, truncated: 1080 pixels give 864. The height wraps
        // the message.
        int width = (int) (size.x * 0.8);
        dialog.getWindow().setLayout(width, LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.show();

    }

    public void dismissDialog(){
        if (dialog!=null && dialog.isShowing()){
            dialog.dismiss();
        }
    }


}
