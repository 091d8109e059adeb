/*
 * On click, reruns the e-bill screen's email check by calling validateAndCheckEmail on the
 * activity it holds.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.EBillActivity;

public class EBillRefreshClickListener implements View.OnClickListener {

  public final EBillActivity activity;

  public EBillRefreshClickListener(EBillActivity activity) {
    this.activity = activity;
  }

  public void onClick(View arg0) {
    activity.validateAndCheckEmail();
  }
}
