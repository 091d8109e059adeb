// Stand-in for the Facebook SDK's login button (a sign-in service that is not rebuilt here):
// a click starts the sign-in through LoginManager.
package com.facebook.login.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.facebook.login.LoginManager;

import java.util.List;

public class LoginButton extends Button {

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                LoginManager.getInstance().logIn((Activity) getContext());
            }
        });
    }

    public void setReadPermissions(List<String> permissions) {
    }
}
