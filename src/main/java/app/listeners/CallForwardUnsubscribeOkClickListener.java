/*
 * Closes the shared result dialog and then finishes the call-forward unsubscribe screen, so the
 * dialog goes away before its activity does.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.CallForwardUnsubscribe;

public class CallForwardUnsubscribeOkClickListener implements View.OnClickListener {
  public final CallForwardUnsubscribe activity;

  public CallForwardUnsubscribeOkClickListener(CallForwardUnsubscribe activity) {
    this.activity = activity;
  }

  public void onClick(View v) {
    CallForwardUnsubscribe.navigationHelper.dismissDialog();
    activity.finish();
  }
}
