/*
 * Opens MainActivity from the bonus data screen when clicked; the bonus screen itself is not
 * finished here.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.fenvirio.selfcare.BonusGBActivity;
import com.fenvirio.selfcare.MainActivity;

public class BonusGBToMainClickListener implements View.OnClickListener {

    public final BonusGBActivity bonusScreen;

    public BonusGBToMainClickListener(BonusGBActivity actRanking){
        bonusScreen = actRanking;
    }

    @Override
    public void onClick(View v) {
        // A plain explicit intent with no extras or flags.
        Intent intent = new Intent(bonusScreen, MainActivity.class);
        bonusScreen.startActivity(intent);
    }
}
