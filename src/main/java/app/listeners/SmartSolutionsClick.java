/*
 * Opens a companion app from the smart solutions screen. If the app is installed, it is launched
 * directly. Otherwise, when online, its store page is opened through a market link. If no activity
 * can handle that link, an in-app WebViewActivity opens the configured store URL instead. When
 * offline, the no-internet dialog is shown.
 */
package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.model.AppConfig;
import app.util.AppUtils;
import com.fenvirio.selfcare.R;
import com.fenvirio.selfcare.SmartSolutionsActivity;
import com.fenvirio.selfcare.WebViewActivity;

public class SmartSolutionsClick implements View.OnClickListener {

    private final SmartSolutionsActivity activity;

    public SmartSolutionsClick(SmartSolutionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final String appPackageName = "com.arimac.slt";
        if (AppUtils.isPackageInstalled(activity, appPackageName)) {
            Intent launchIntent = activity.getPackageManager().getLaunchIntentForPackage(appPackageName);
            activity.startActivity(launchIntent);
        } else {

            if (AppUtils.isNetworkAvailable(activity)) {
                try {
                    // The market scheme needs an installed store app to resolve. Without one,
                    // startActivity throws ActivityNotFoundException, which the catch below
                    // handles.
                    Intent appStoreIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName + "&hl=en&gl=US"));
                    activity.startActivity(appStoreIntent);

                } catch (ActivityNotFoundException anfe) {
                    // The fallback passes the URL and a title to WebViewActivity under the "URL"
                    // and "title" extras.
                    Intent i = new Intent(activity, WebViewActivity.class);
                    String url = AppConfig.playStoreUrl;
                    String title = "Telco KIMAKI";
                    i.putExtra("URL", url);
                    i.putExtra("title", title);
                    activity.startActivity(i);
                }
            } else
                AppUtils.showMessageDialog(activity, "No Internet", activity.getString(R.string.network_error_msg_english));
        }
    }
}
