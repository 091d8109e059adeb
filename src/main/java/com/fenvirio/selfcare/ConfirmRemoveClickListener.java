package com.fenvirio.selfcare;

import android.view.View;

import app.util.AppUtils;

/**
 * Handles the final confirmation to remove the telephone from the account.
 * Clicking yes on the dialog starts this.
 * It communicates with the server through the RemoveAccountTask to get a response.
 */
public class ConfirmRemoveClickListener implements View.OnClickListener {
    public final RemoveAccountClickListener removeAccountClickListener;

    public ConfirmRemoveClickListener(RemoveAccountClickListener removeAccountClickListener) {
        this.removeAccountClickListener = removeAccountClickListener;
    }

    @Override
    public void onClick(View v) {
        //Dismiss Dialog
        ManageConnectionActivity.dialogHelper.dismiss();
        ManageConnectionActivity.loadingDialog.show("Removing account...");
        //Check for internet communication
        if (AppUtils.isNetworkAvailable(removeAccountClickListener.adapter.activity)) {
            // One position indexes both parallel arrays. For example, position 0 sends
            // accountNos[0] with telephoneNos[0].
            String url = "https://api.example/int/api/AccountOMNI/RemoveAccountRequest?&accountNo=" + removeAccountClickListener.adapter.accountNos[removeAccountClickListener.position] + "&telephoneNo=" + removeAccountClickListener.adapter.telephoneNos[removeAccountClickListener.position];
            // The cast holds because the adapter is only built by ManageConnectionActivity with
            // itself as the activity. RemoveAccountTask is an inner class, so it needs that outer
            // instance.
            ManageConnectionActivity activity = (ManageConnectionActivity) removeAccountClickListener.adapter.activity;
            activity.new RemoveAccountTask().execute(url);
        } else {
            //Close the loading dialog, show message dialog and end execution
            ManageConnectionActivity.loadingDialog.dismiss();
            AppUtils.showMessageDialog(removeAccountClickListener.adapter.activity, "No Internet", removeAccountClickListener.adapter.activity.getString(R.string.network_error_msg_english));
        }

    }

}
