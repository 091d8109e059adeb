/*
 * Sets up a filter dialog that back and outside touches cannot close, and binds its Filter button
 * and seventeen check boxes, six for languages and eleven for genres, to public fields. No show,
 * dismiss or listener logic is defined: callers show dialog, read the boxes' checked states from
 * the Filter button handler and close dialog themselves.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;

import com.fenvirio.selfcare.R;

public class FilterDialog {

    public Activity activity;
    public Dialog dialog;
    public Button filterButton;
    public CheckBox sinhalaCheck;
    public CheckBox englishCheck;
    public CheckBox tamilCheck;
    public CheckBox hindiCheck;
    public CheckBox frenchCheck;
    public CheckBox otherCheck;
    public CheckBox actionCheck;
    public CheckBox animationCheck;
    public CheckBox childrenCheck;
    public CheckBox classicCheck;
    public CheckBox comedyCheck;
    public CheckBox dramaCheck;
    public CheckBox familyCheck;
    public CheckBox horrorCheck;
    public CheckBox romanceCheck;
    public CheckBox sciFiCheck;
    public CheckBox specialCheck;

    /**
     * Every lookup below searches the dialog's content, so setContentView must come before them;
     * an id missing from the layout leaves its field null.
     */
    public FilterDialog(Activity activity) {
        this.activity = activity;
        dialog = new Dialog(this.activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.custom_filter_dialog_layout);
        // A transparent window background means only the layout's own drawing appears, without the
        // default dialog background.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        filterButton = dialog.findViewById(R.id.btn_Filter);

        sinhalaCheck = dialog.findViewById(R.id.item_checkSinhala);
        englishCheck = dialog.findViewById(R.id.item_checkEnglish);
        hindiCheck = dialog.findViewById(R.id.item_checkHindi);
        otherCheck = dialog.findViewById(R.id.item_checkOther);
        frenchCheck = dialog.findViewById(R.id.item_checkFrench);
        tamilCheck = dialog.findViewById(R.id.item_checkTamil);

        // Genre boxes are read one by one; nothing here makes them exclusive, so any number can be
        // checked at once.
        actionCheck = dialog.findViewById(R.id.item_checkAction);
        animationCheck = dialog.findViewById(R.id.item_checkAnimation);
        childrenCheck = dialog.findViewById(R.id.item_checkChildren);
        classicCheck = dialog.findViewById(R.id.item_checkClassic);
        comedyCheck = dialog.findViewById(R.id.item_checkComedy);
        dramaCheck = dialog.findViewById(R.id.item_checkDrama);
        familyCheck = dialog.findViewById(R.id.item_checkFamily);
        horrorCheck = dialog.findViewById(R.id.item_checkHorror);
        romanceCheck = dialog.findViewById(R.id.item_checkRomance);
        sciFiCheck = dialog.findViewById(R.id.item_checkSci_Fi);
        specialCheck = dialog.findViewById(R.id.item_checkSpecial);
    }
}
