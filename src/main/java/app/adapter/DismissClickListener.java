/*
 * Closes the shared add-on dialog and finishes the adapter's activity; SubscriptionCallback
 * attaches it to the OK button after a successful subscription.
 */
package app.adapter;

import android.view.View;

public class DismissClickListener implements View.OnClickListener
{
    public DismissClickListener(AddonListAdapter adapter) {}

    @Override
    public void onClick(View v)
    {
        AddonListAdapter.addonHelper.dismiss();
        AddonListAdapter.activity.finish();
    }
}
