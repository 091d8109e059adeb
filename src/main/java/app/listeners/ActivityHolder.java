package app.listeners;

import android.content.Intent;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.fenvirio.selfcare.ExternalLogins;
import com.fenvirio.selfcare.LoginActivity;
import com.fenvirio.selfcare.R;

import org.json.JSONObject;

import storage.PrefsUtils;

/**
 * The Graph "me" request's callback of the Facebook login: takes the signed-in account's e-mail
 * and id and goes on as the Google sign-in does, straight to the external login once the terms
 * were accepted, else to them.
 */
public class ActivityHolder implements GraphRequest.GraphJSONObjectCallback {
    public final LoginCallback holder;

    public ActivityHolder(LoginCallback holder1) {
        this.holder = holder1;
    }

    @Override
    public void onCompleted(JSONObject object, GraphResponse response) {
        LoginActivity activity = holder.activity;
        activity.username = object.optString("email");
        activity.externalId = object.optString("id");
        activity.profileImageUrl = "";
        activity.loginType = "FACEBOOK";
        LoginActivity.progressDialog.show(activity.getString(R.string.validating_msg_english));

        if (PrefsUtils.getBoolean(activity, "IS_EXTERNAL_LOGGED", false)) {
            activity.new ExternalLoginTask("Facebook").execute(new String[] {"https://selfcare.example/api/Account/LoginExternal"});
        } else {
            LoginActivity.progressDialog.dismiss();
            Intent intent = new Intent(activity, ExternalLogins.class);
            intent.putExtra("provider", "Facebook");
            intent.putExtra("logintype", activity.loginType);
            intent.putExtra("username", activity.username);
            intent.putExtra("profileimage", activity.profileImageUrl);
            activity.startActivity(intent);
        }
    }
}
