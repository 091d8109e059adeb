/*
 * Shows the contact screen from activity_contact_us and colours the navigation and status bars. It
 * then wires two clickable views, the back image and the home layout, each to its own listener
 * from app.listeners built with this activity.
 */
package com.fenvirio.selfcare;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.listeners.ContactUsCloseClick;
import app.listeners.ContactUsToMainClick;
import app.util.AppUtils;
import app.util.DisplayUtils;

/**
 * Contact details of the customer service: hotline, e-mail and web site.
 */
public class ContactUs extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        DisplayUtils.applyNavigationBarColor(this);
        AppUtils.setStatusBarColor(getApplicationContext(), this);

        ImageView backImage = findViewById(R.id.iv_backContactUs);
        RelativeLayout backToHome = findViewById(R.id.iv_back_to_home);
        // Both listeners get this activity; what each click does is decided inside those listener
        // classes.
        backImage.setOnClickListener(new ContactUsCloseClick(this));
        backToHome.setOnClickListener(new ContactUsToMainClick(this));
    }
}
