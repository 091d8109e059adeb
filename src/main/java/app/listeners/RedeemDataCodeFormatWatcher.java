/*
 * Formats a redeem code as it is typed by inserting a dash before the fifth and tenth characters,
 * and enables the validate button only once the text is longer than 13 characters. The length
 * before each edit is remembered, so dashes are added only while the text is growing, not while
 * deleting.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.fenvirio.selfcare.R;
import com.fenvirio.selfcare.RedeemDataActivity;

public class RedeemDataCodeFormatWatcher implements TextWatcher {

    public final RedeemDataActivity activity;
    /**
     * Length of the field before the current edit; it is set in beforeTextChanged and compared in
     * afterTextChanged.
     */
    public int previousLength;

    public RedeemDataCodeFormatWatcher(RedeemDataActivity activity) {
        this.activity = activity;
        previousLength = 0;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Reads the field rather than s, which gives the same value only while this watcher is
        // attached to giftUserNameEdit.
        previousLength = activity.giftUserNameEdit.getText().toString().length();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        String string = editable.toString();
        // For example, "ABCD-EFGH-IJKL" is 14 characters and enables the button, while 13
        // characters keep it disabled.
        if (string.length() > 13) {
            activity.validateButton.setBackground(activity.getResources().getDrawable(R.drawable.bg_ripple_button_pink));
            activity.validateButton.setEnabled(true);
        } else {
            activity.validateButton.setBackground(activity.getResources().getDrawable(R.drawable.button_disabled));
            activity.validateButton.setEnabled(false);
        }

        // While typing forward, insert a dash before the 5th and 10th characters
        int length = editable.length();
        // When the text gets shorter, dash insertion is skipped, so backspacing over a dash does
        // not put it straight back.
        if (previousLength <= length) {

            String text = activity.giftUserNameEdit.getText().toString();
            // Typing "ABCDE" gives length 5: substring(0,4) is "ABCD" and the last character is
            // "E", so the field becomes "ABCD-E" with the cursor at 6.
            if (length == 5) {
                String result = text.substring(0, 4);
                String character = Character.toString(text.charAt(length - 1));
                // setText fires this watcher again with 6 characters, which matches neither dash
                // position, so the recursion stops there.
                activity.giftUserNameEdit.setText(result + "-" + character);
                activity.giftUserNameEdit.setSelection(length+1);
            }
        }

        if (previousLength <= length) {

            String text = activity.giftUserNameEdit.getText().toString();
            // Typing "ABCD-EFGHI" gives length 10 and becomes "ABCD-EFGH-I" with the cursor at 11;
            // the local length stays 10 even after the nested setText call.
            if (length == 10) {
                String result = text.substring(0, 9);
                String character = Character.toString(text.charAt(length - 1));
                activity.giftUserNameEdit.setText(result + "-" + character);
                activity.giftUserNameEdit.setSelection(length+1);
            }
        }
    }
}
