/*
 * Routes bottom-navigation taps on the main screen to other screens: smart solutions, a web view
 * of the shop, service requests, bill history and fault reporting. It reads shared state on
 * MainActivity (accountsFetched, billDataPending, the account spinner, clientUsername and
 * dataBundle) and account defaults held statically on AppUtils. The bill and fault tabs do nothing
 * until the activity has fetched accounts. Every branch returns true.
 */
package app.listeners;

import android.content.Intent;
import android.view.MenuItem;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.fenvirio.selfcare.BillHistoryActivity;
import com.fenvirio.selfcare.FaultActivity;
import com.fenvirio.selfcare.MainActivity;
import com.fenvirio.selfcare.R;
import com.fenvirio.selfcare.ServiceRequestActivity;
import com.fenvirio.selfcare.SmartSolutionsActivity;
import com.fenvirio.selfcare.WebViewActivity;

import app.model.AppConfig;
import app.util.AppUtils;

public class MainPageSelectListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    private final MainActivity activity;

    public MainPageSelectListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.page_1:
                MainActivity.bottomNavigation.getMenu().getItem(0).setCheckable(true);

                Intent intentTab1 = new Intent(this.activity, SmartSolutionsActivity.class);
                intentTab1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intentTab1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                this.activity.startActivity(intentTab1);
                // Passing 0 for both animations switches screens without a transition.
                this.activity.overridePendingTransition(0, 0);
                break;
            case R.id.page_2:
                // The web view opens only when a network is available; otherwise a no-internet
                // dialog is shown and no screen is started.
                if (AppUtils.isNetworkAvailable(this.activity)) {
                    Intent webIntent = new Intent(this.activity, WebViewActivity.class);
                    webIntent.putExtra("URL", AppConfig.shopUrl);
                    webIntent.putExtra("title", "Hot Devices");
                    this.activity.startActivity(webIntent);
                } else {
                    AppUtils.showMessageDialog(this.activity, "No Internet", this.activity.getString(R.string.network_error_msg_english));
                }

                break;
            case R.id.page_3:
                Intent serviceIntent = new Intent(this.activity, ServiceRequestActivity.class);
                serviceIntent.putExtra("source", "New Service");
                serviceIntent.putExtra("data_bundle", this.activity.dataBundle);
                this.activity.startActivity(serviceIntent);
                break;
            case R.id.page_4:
                // Bill history opens only when accounts are fetched, no bill data is pending and
                // the account spinner is enabled; in any other case the tap is ignored.
                if (this.activity.accountsFetched && !this.activity.billDataPending) {
                    if (this.activity.accountSpinner.isEnabled()) {
                        Intent billIntent = new Intent(this.activity, BillHistoryActivity.class);
                        billIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        billIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        // Each extra key is paired with an AppUtils default by position, not by
                        // name: lastPayment carries defaultBillingDate, outstandingBalance carries
                        // defaultPackageType, billAmount carries defaultServiceType,
                        // lastPaymentDate carries defaultSubscriberId and lastBillDate carries
                        // defaultPackageRental.
                        billIntent.putExtra("lastPayment", AppUtils.defaultBillingDate);
                        billIntent.putExtra("outstandingBalance", AppUtils.defaultPackageType);
                        billIntent.putExtra("billAmount", AppUtils.defaultServiceType);
                        billIntent.putExtra("lastPaymentDate", AppUtils.defaultSubscriberId);
                        billIntent.putExtra("lastBillDate", AppUtils.defaultPackageRental);
                        billIntent.putExtra("username", this.activity.clientUsername);
                        billIntent.putExtra("data_bundle", this.activity.dataBundle);
                        // Request code 3000 identifies this launch when the bill screen returns a
                        // result to MainActivity.
                        this.activity.startActivityForResult(billIntent, 3000);
                        this.activity.overridePendingTransition(0, 0);
                        break;
                    }
                }

                break;
            case R.id.page_5:
                // Fault reporting needs only fetched accounts. tel_no carries defaultMobileNo and
                // status carries defaultFullName.
                if (this.activity.accountsFetched) {
                    Intent faultIntent = new Intent(this.activity, FaultActivity.class);
                    faultIntent.putExtra("tel_no", AppUtils.defaultMobileNo);
                    faultIntent.putExtra("status", AppUtils.defaultFullName);
                    faultIntent.putExtra("username", this.activity.clientUsername);
                    faultIntent.putExtra("data_bundle", this.activity.dataBundle);

                    this.activity.startActivity(faultIntent);
                    break;
                }

                break;
        }
        return true;
    }
}
