/*
 * On click, closes UpgradeAdapter's shared dialog helper and then finishes the activity stored in
 * UpgradeAdapter, ending that screen.
 */
package app.adapter;

import android.view.View;

public class FinishClickListener implements View.OnClickListener {
        public FinishClickListener(UpgradeAdapter upgradeAdapter) {
        }

        @Override
        public void onClick(View view) {
            UpgradeAdapter.helper.dismiss();
            UpgradeAdapter.activity.finish();
        }
    }
