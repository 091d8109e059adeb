// Stand-in for the Facebook SDK's Graph API request (a sign-in service that is not rebuilt here):
// the "me" request alone. It answers with the fields that the "fields" parameter asks for (id and
// name when it asks for none) of the account the access token was issued for, on the main thread
// as the SDK does.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public class GraphRequest {
    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    public void executeAsync() {
        String email = accessToken.account;
        Map<String, String> me = new LinkedHashMap<>();
        me.put("id", "fb-" + email);
        me.put("name", email.substring(0, email.indexOf('@') < 0 ? email.length() : email.indexOf('@')));
        me.put("email", email);
        Map<String, String> fields = new LinkedHashMap<>();
        for (String field : parameters.getString("fields", "id,name").split(",")) {
            if (me.containsKey(field.trim())) {
                fields.put(field.trim(), me.get(field.trim()));
            }
        }
        final JSONObject object = new JSONObject(fields);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onCompleted(object, new GraphResponse());
            }
        });
    }
}
