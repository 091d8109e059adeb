package app.listeners;

import android.view.MenuItem;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.fenvirio.selfcare.BonusGBActivity;
import com.fenvirio.selfcare.R;

public class BonusGBNavListener implements BottomNavigationView.OnNavigationItemSelectedListener {

    public BonusGBNavListener(BonusGBActivity activity) {
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case R.id.page_1:
                BonusGBActivity.bottomNavigation.getMenu().getItem(0).setCheckable(true);
                BonusGBActivity.bonusGbAdapter.showMessage("Smart Solutions", "ERROR");
                break;
            case R.id.page_2:
                BonusGBActivity.bonusGbAdapter.showMessage("Hot Devices page", "ERROR");
                break;
            case R.id.page_3:
                BonusGBActivity.bonusGbAdapter.showMessage("New Services page", "ERROR");
                break;
            case R.id.page_4:
                BonusGBActivity.bonusGbAdapter.showMessage("e-Bill page", "ERROR");
                break;
            case R.id.page_5:
                BonusGBActivity.bonusGbAdapter.showMessage("Complaints page", "ERROR");
        }

        return true;
    }
}
