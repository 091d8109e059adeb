/*
 * Click handler that closes the web view screen by finishing the held WebViewActivity.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.WebViewActivity;

public class WebViewCloseListener implements View.OnClickListener {

    private final WebViewActivity activity;

    public WebViewCloseListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
