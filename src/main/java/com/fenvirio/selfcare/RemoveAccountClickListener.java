/*
 * Handles a row's remove button. When online, it fills in ManageConnectionActivity's shared
 * confirmation dialog: its yes button hands this listener to ConfirmRemoveClickListener, and its
 * no button only dismisses the dialog. When offline, it shows the no-internet message.
 */
package com.fenvirio.selfcare;

import android.view.View;

import app.util.AppUtils;

public class RemoveAccountClickListener implements View.OnClickListener {
    public final ManageConnectionActivity.ConnectionListAdapter adapter;
    public final int position;

    public RemoveAccountClickListener(ManageConnectionActivity.ConnectionListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        //Check for internet communication
        if (AppUtils.isNetworkAvailable(adapter.activity)) {
            //Set and show dialog
            ManageConnectionActivity.dialogHelper.show("Confirm Remove Account", "Are you sure you want to remove account " + adapter.telephoneNos[position] + "?");
            ManageConnectionActivity.dialogHelper.okButton.setText(adapter.activity.getString(R.string.alert_dialog_yes_english));
            // ConfirmRemoveClickListener reads adapter and position from this listener to build
            // the removal URL.
            ManageConnectionActivity.dialogHelper.okButton.setOnClickListener(new ConfirmRemoveClickListener(RemoveAccountClickListener.this));
            ManageConnectionActivity.dialogHelper.cancelButton.setText(adapter.activity.getString(R.string.alert_dialog_no_english));
            ManageConnectionActivity.dialogHelper.cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ManageConnectionActivity.dialogHelper.dismiss();
                }
            });
        } else {
            //Show message dialog and end execution
            AppUtils.showMessageDialog(adapter.activity, "No Internet", adapter.activity.getString(R.string.network_error_msg_english));
            return;
        }
    }
}
