/*
 * On click, starts Facebook sign-in only when a network connection is available, forwarding the
 * activity's facebookLoginButton to onClickFacebookButton. When offline, it shows the no-internet
 * dialog instead.
 */
package app.listeners;

import android.view.View;

import app.util.AppUtils;
import com.fenvirio.selfcare.LoginActivity;
import com.fenvirio.selfcare.R;

public class LoginFacebookClick implements View.OnClickListener {

    private final LoginActivity activity;

    public LoginFacebookClick(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.isNetworkAvailable(activity))
            activity.onClickFacebookButton(activity.facebookLoginButton);
        else
            AppUtils.showMessageDialog(activity, "No Internet", activity.getString(R.string.network_error_msg_english));
    }
}
