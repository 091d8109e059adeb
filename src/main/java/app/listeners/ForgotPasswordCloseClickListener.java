/*
 * Finishes the forgot-password authentication screen, using the activity passed at construction,
 * when the attached view is clicked.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.ForgotPasswordAuthenticationActivity;

public class ForgotPasswordCloseClickListener implements View.OnClickListener {

  public final ForgotPasswordAuthenticationActivity activity;

  public ForgotPasswordCloseClickListener(ForgotPasswordAuthenticationActivity activity) {
    this.activity = activity;
  }

  public void onClick(View arg0) {
    activity.finish();
  }

}
