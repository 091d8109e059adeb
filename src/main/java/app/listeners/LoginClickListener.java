/*
 * Starts a login attempt by calling attemptLogin on the LoginActivity it was built with; the
 * listener adds no checks of its own.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.LoginActivity;

public class LoginClickListener implements View.OnClickListener{
    public final LoginActivity activity;

    public LoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.attemptLogin();
    }
}
