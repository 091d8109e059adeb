/*
 * Shows a progress dialog with one line of detail text at 80% of the screen width; back and
 * outside touches cannot close it. It shares the AppConfig.isDebug gate with AlertDialogHelper:
 * show proceeds only when the flag is true and clears it, and dismiss sets it true again.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.model.AppConfig;

import com.fenvirio.selfcare.R;

public class ProgressDialogHelper {

    public Activity activity;
    public Dialog dialog;
    public TextView detailsText;

    public ProgressDialogHelper(Activity activity) {
        this.activity = activity;
        dialog = new Dialog(this.activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.custom_progress_layout);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        detailsText = dialog.findViewById(R.id.tv_details);
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            // The flag is restored only when this dialog was showing, so a skipped show followed
            // by dismiss leaves the gate closed for whichever dialog holds it.
            AppConfig.isDebug = true;
            dialog.dismiss();
        }
    }

    public void show(String details) {
        if (AppConfig.isDebug && !activity.isFinishing()) {
            AppConfig.isDebug = false;
            detailsText.setText(details);
            Point screenSize = new Point();
            activity.getWindowManager().getDefaultDisplay().getSize(screenSize);
            // On a 1080-pixel-wide screen this is (int)(1080 * 0.80) = 864 pixels.
            int width = (int) (screenSize.x * 0.80);
            dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.show();
        }
    }

    /**
     * showProgress, showLoading, showLoader and showMessage forward to show; hide, dismissDialog
     * and dismissProgress forward to dismiss.
     */
    public void showProgress(String details) {
        show(details);
    }

    public void showLoading(String details) {
        show(details);
    }

    public void showLoader(String details) {
        show(details);
    }

    public void showMessage(String details) {
        show(details);
    }

    public void hide() {
        dismiss();
    }

    public void dismissDialog() {
        dismiss();
    }

    public void dismissProgress() {
        dismiss();
    }
}
