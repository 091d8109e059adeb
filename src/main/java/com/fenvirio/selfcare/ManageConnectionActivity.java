/*
 * Lists the telephone connections linked to the signed-in username and lets the user nickname,
 * expand or remove each one. onResume shows the loading layout and calls loadAccountDetails, which
 * starts LoadAccountsTask. That task's result decides which one of five layouts is visible and, on
 * success, builds a ConnectionListAdapter over parallel telephone and account arrays. A row's
 * remove button goes through RemoveAccountClickListener and ConfirmRemoveClickListener to
 * RemoveAccountTask, which reloads the list the same way after a successful removal. The static
 * dialogHelper and loadingDialog are shared with those listeners, and nicknames are kept in a
 * local SQLite "user" table matched by mobile number.
 */
package com.fenvirio.selfcare;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import storage.PrefsUtils;

import app.util.AppDatabaseHelper;
import app.util.AppUtils;
import app.util.DatabaseManager;
import app.util.DisplayUtils;
import app.util.FontApplier;
import app.dialog.AlertDialogHelper;
import app.dialog.ProgressDialogHelper;
import app.listeners.ManageConnectionAddAccountListener;
import app.listeners.ManageConnectionAddAccountSecondListener;
import app.listeners.ManageConnectionClickListener;
import app.listeners.ManageConnectionCloseListener;
import app.listeners.ManageConnectionToMainListener;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The five layouts below act as mutually exclusive screen states: every branch that finishes a
 * load or a failure hides four of them and shows one.
 */
public class ManageConnectionActivity extends Activity {

    //Layouts
    public LinearLayout
            loadingLayout,
            networkErrorLayout,
            internalErrorLayout,
            noAccountLayout,
            listLayout;

    //Button Variables
    public Button
            addAccountButton1,
            addAccountButton2;

    //Text Variables
    public TextView internalErrorText;

    public ImageView backButton;

    //Other Variables
    public ConnectionListAdapter connectionAdapter;
    public ListView connectionListView;
    /**
     * selectedIndex holds a row position as a string, with "-1" meaning no row has been chosen
     * yet, and getView compares it with String.valueOf(position). username and dataBundle start
     * empty and are filled from preferences in onCreate.
     */
    public String username = "", dataBundle = "", selectedIndex = "-1";
    /**
     * One flag is shared by all rows and applies only to the row named by selectedIndex, so at
     * most one row can show its extract layout at a time.
     */
    public boolean expanded = false;
    /**
     * Parallel arrays filled by LoadAccountsTask: index i of each describes the same connection,
     * and the adapter and both remove listeners index them with a single row position.
     */
    public String[] telephoneNumbers, accountNumbers;
    public AppDatabaseHelper databaseHelper;
    /**
     * Static so RemoveAccountClickListener and ConfirmRemoveClickListener can reach them without
     * holding the activity; each onCreate replaces them with helpers bound to the newest instance.
     */
    public static AlertDialogHelper dialogHelper;
    public static ProgressDialogHelper loadingDialog;

    @Override
    public void onDestroy() {
        // Closes any loading dialog still shown by a pending RemoveAccountTask before the activity
        // goes away.
        loadingDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // Runs after onCreate and again on every return to the foreground, so the list is fetched
        // from the server each time rather than kept from the last visit.
        super.onResume();
        //Hide other layouts
        listLayout.setVisibility(View.GONE);
        networkErrorLayout.setVisibility(View.GONE);
        internalErrorLayout.setVisibility(View.GONE);
        noAccountLayout.setVisibility(View.GONE);
        //Show initial loading view
        loadingLayout.setVisibility(View.VISIBLE);
        //Get data
        loadAccountDetails();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setContentView has to run before the findViewById calls below, which return null without
        // an inflated layout; onResume then relies on these fields being set.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mannage_connection);
        DisplayUtils.applyNavigationBarColor(this);

        AppUtils.setStatusBarColor(getApplicationContext(), ManageConnectionActivity.this);

        //Layouts
        loadingLayout = findViewById(R.id.lo_loadingManageConnections);
        networkErrorLayout = findViewById(R.id.lo_networkErrorManageConnections);
        internalErrorLayout = findViewById(R.id.lo_internalErrorManageConnections);
        noAccountLayout = findViewById(R.id.lo_noAccountManageConnections);
        listLayout = findViewById(R.id.lo_listViewManageConnections);

        //Buttons
        addAccountButton1 = findViewById(R.id.btn_addAccount1);
        addAccountButton2 = findViewById(R.id.btn_addAccount2);

        backButton = findViewById(R.id.iv_backManageConnections);

        RelativeLayout backToHomeLayout = findViewById(R.id.iv_back_to_home);
        backToHomeLayout.setOnClickListener(new ManageConnectionToMainListener(ManageConnectionActivity.this));

        //TextViews
        TextView headerText = findViewById(R.id.tv_headerManageConnections);
        internalErrorText = findViewById(R.id.tv_internalErrorMsgManageConnections);

        //Others
        connectionListView = findViewById(R.id.lv_connectionsList);
        // Recreated for each instance, overwriting the static helpers; the listeners read them at
        // click time, so they use the helpers of the most recently created screen.
        dialogHelper = new AlertDialogHelper(ManageConnectionActivity.this);
        loadingDialog = new ProgressDialogHelper(ManageConnectionActivity.this);
        databaseHelper = new AppDatabaseHelper(ManageConnectionActivity.this);

        // A missing username gives an empty string, which loadAccountDetails still sends to the
        // server.
        username = PrefsUtils.getString(ManageConnectionActivity.this, "CLIENT_USERNAME", "");
        dataBundle = PrefsUtils.getString(ManageConnectionActivity.this, "DATA_BUNDLE", "");
        backButton.setOnClickListener(new ManageConnectionCloseListener(ManageConnectionActivity.this));
        networkErrorLayout.setOnClickListener(new ManageConnectionClickListener(ManageConnectionActivity.this));
        addAccountButton1.setOnClickListener(new ManageConnectionAddAccountListener(ManageConnectionActivity.this));
        addAccountButton2.setOnClickListener(new ManageConnectionAddAccountSecondListener(ManageConnectionActivity.this));
    }

    /**
     * Called from onResume, after a token refresh and after a successful removal. Each call starts
     * a new LoadAccountsTask whose onPostExecute chooses the visible layout.
     */
    public void loadAccountDetails() {
        if (AppUtils.isNetworkAvailable(ManageConnectionActivity.this)) {
            // Uri.encode escapes the username so characters such as spaces or an ampersand cannot
            // break the query string.
            String url = "https://api.example/int/api/AccountOMNI/GetAccountDetailRequest?username=" + Uri.encode(username);
            new LoadAccountsTask().execute(url);
        } else {
            // Offline, no task starts: a message dialog appears and the network error layout
            // replaces the loading view that onResume showed.
            AppUtils.showMessageDialog(ManageConnectionActivity.this, "No Internet", getString(R.string.network_error_msg_english));
            loadingLayout.setVisibility(View.GONE);
            noAccountLayout.setVisibility(View.GONE);
            listLayout.setVisibility(View.GONE);
            internalErrorLayout.setVisibility(View.GONE);
            networkErrorLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Backed by telephoneNos, so the row count equals its length. accountNos must be at least as
     * long, because the remove listeners index it with the same position.
     */
    public class ConnectionListAdapter extends ArrayAdapter<String> {
        public Activity activity;
        public String telephoneNos[], accountNos[];

        public ConnectionListAdapter(Activity activity, String telephoneNos[], String accountNos[], String username, String dataBundle) {
            super(activity, R.layout.listitem_connections, telephoneNos);
            this.activity = activity;
            this.telephoneNos = telephoneNos;
            this.accountNos = accountNos;
        }

        @SuppressLint({"ViewHolder", "InflateParams"})
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // A fresh row is inflated on every call instead of reusing convertView, so the
            // listeners and text set below always belong to a new view; the matching lint warnings
            // are suppressed above.
            LayoutInflater inflater = activity.getLayoutInflater();
                                                    //START OF VIEW INITIALIZATION BLOCK
            @SuppressLint({"ViewHolder", "InflateParams"})
            View listViewItem = inflater.inflate(R.layout.listitem_connections, null, true);

            //Layout Declarations
            LinearLayout connectionLayout = listViewItem.findViewById(R.id.lo_itemConnection);
            LinearLayout extractLayout = listViewItem.findViewById(R.id.lo_extract);

            //Image View Declariations
            ImageView connectionTypeIcon = listViewItem.findViewById(R.id.iv_connectionType);
            ImageView extractIcon = listViewItem.findViewById(R.id.iv_extract);

            //Button Declariations
            Button removeButton = listViewItem.findViewById(R.id.iv_removeAccount);

            //Text View Declariations
            TextView telephoneText = listViewItem.findViewById(R.id.tv_telephoneNo);
            TextView accountText = listViewItem.findViewById(R.id.tv_accountNo);

            //EditText Declarations
            final EditText nickNameEdit = listViewItem.findViewById(R.id.et_NickName);
                                                    //END OF VIEW INITIALIZATION BLOCK

                                                    //START OF DATA FETCH
            String nickName = databaseHelper.getUserByMobile(telephoneNos[position]).name;
            // mobile is captured by the click and text listeners below, which ties each stored
            // nickname to this row's telephone number.
            String mobile = telephoneNos[position];
                                                    //END OF DATA FETCH

                                                    //START OF TEXT VIEW MODIFICATION
            if (nickName == null || nickName.isEmpty()) {
                // A null nickname falls back to numbering from 1, so position 0 shows "Connection
                // #1". The empty name stored by expanding falls back the same way.
                accountText.setText("Connection #" + (position + 1));
            } else {
                // For example, a stored nickname "Home" is shown as "#Home".
                accountText.setText("#" + nickName);
            }
            telephoneText.setText(telephoneNos[position]);
                                                    //END OF TEXT VIEW MODIFICATION

                                                    //START OF CONNECTION EXTRACT LAYOUT MODIFICATION
            if (selectedIndex.equals(String.valueOf(position)) && expanded) {
                // Trace: with selectedIndex "2" and expanded true, row 2 shows its extract layout
                // while rows 0 and 1 hide theirs. The other two branches give the same result, so
                // every row except an expanded selected one keeps its extract layout hidden.
                connectionLayout.setVisibility(View.VISIBLE);
                extractLayout.setVisibility(View.VISIBLE);
            } else if (selectedIndex.equals(String.valueOf(position)) && !expanded) {
                connectionLayout.setVisibility(View.VISIBLE);
                extractLayout.setVisibility(View.GONE);
            } else {
                connectionLayout.setVisibility(View.VISIBLE);
                extractLayout.setVisibility(View.GONE);
            }
                                                    //END OF CONNECTION EXTRACT LAYOUT MODIFICATION

                                                    //START OF CLICK LISTENERS
            extractIcon.setOnClickListener(new View.OnClickListener() {
                // A tap selects this row and flips the shared flag. With row 2 open, tapping row 1
                // sets selectedIndex to "1" but flips expanded to false, so no row is open until
                // row 1 is tapped a second time.
                @Override
                public void onClick(View view) {
                    selectedIndex = String.valueOf(position);
                    if (expanded) {
                        expanded = false;
                    } else {
                        // The row is inserted only when expanding, not when collapsing. This gives
                        // the UPDATE in afterTextChanged a row with this mobile to change, because
                        // an UPDATE that matches no row stores nothing.
                        expanded = true;
                        //Store the connection with an empty nickname unless it is already stored
                        SQLiteDatabase database = DatabaseManager.getInstance(databaseHelper).openDatabase();
                        ContentValues values = new ContentValues();
                        values.put("name", "");
                        values.put("mobile", mobile);
                        database.insertWithOnConflict("user", null, values, SQLiteDatabase.CONFLICT_IGNORE);
                        // Each openDatabase is paired with a closeDatabase on the same
                        // DatabaseManager instance, both here and in afterTextChanged.
                        DatabaseManager.getInstance(databaseHelper).closeDatabase();
                    }
                    // Redraws the visible rows so the previously open row collapses and the newly
                    // selected one goes through the visibility branches above.
                    notifyDataSetChanged();
                }
            });

            // The listener keeps the adapter and this position and later reads telephoneNos and
            // accountNos at that position to build the removal request.
            removeButton.setOnClickListener(new RemoveAccountClickListener(ConnectionListAdapter.this, position));

            nickNameEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

                // Runs after every edit, so each keystroke writes the current text to the
                // database.
                @Override
                public void afterTextChanged(Editable editable) {
                    String name = editable.toString();

                    // Example: typing " Home" calls setText("Home"), which runs this watcher
                    // again; that second call passes the check and stores "Home". The return keeps
                    // the untrimmed text out of the database. Trailing spaces are also removed at
                    // that point.
                    if (name.startsWith(" ")) {
                        nickNameEdit.setText(name.trim());
                        return;
                    }

                    //Store the nickname for this connection
                    DatabaseManager.getInstance(databaseHelper).openDatabase()
                            .execSQL("UPDATE user SET name=? WHERE mobile=?", new Object[]{name, mobile});
                    // Clearing the field stores an empty name, which getView shows as "Connection
                    // #n" on the next redraw.
                    DatabaseManager.getInstance(databaseHelper).closeDatabase();
                }
            });
                                                    //END OF CLICK LISTENERS

                                                    //START OF VIEW MODIFICATIONS
            //Modify Font
            FontApplier fontUtils = new FontApplier(activity.getAssets(), "Arimo-Regular.ttf");
            // The cast needs the root of listitem_connections to be a ViewGroup; any other root
            // type would throw ClassCastException here.
            ViewGroup viewRoot = (ViewGroup) listViewItem;
            fontUtils.applyFont(viewRoot);
                                                    //END OF VIEW MODIFICATIONS

            return listViewItem;
        }
    }

    /**
     * Started by ConfirmRemoveClickListener with the removal URL while the loading dialog is
     * showing. Every branch of onPostExecute dismisses that dialog except the token retry, where
     * it stays up for the repeated request.
     */
    public class RemoveAccountTask extends AsyncTask<String, Integer, String> {
        /**
         * Stored so a retry after a token refresh can repeat the same request; each task instance
         * keeps its own copy.
         */
        private String requestUrl;

        @Override
        public String doInBackground(String... params) {
            requestUrl = params[0];
            String urlResponse = "";
            //Communicate with remote server to retrieve responses.
            try {
                //Create and connect to URL
                urlResponse = AppUtils.postWithTokenRefresh(params[0], ManageConnectionActivity.this);
            } catch (Exception e) {
                // An exception leaves urlResponse as the empty string rather than null. That value
                // reaches the JSON branch, where parsing fails and the "Error occurred" dialog is
                // shown.
                e.getMessage();
            }
            return urlResponse;
        }

        @Override
        public void onPostExecute(String urlResponse) {
            super.onPostExecute(urlResponse);
            //Switch between various responses depending on the result
            if (urlResponse == null) {
                //No response received
                loadingDialog.dismiss();
                // A null response switches the whole screen to the network error layout, hiding
                // the list even though the removal may or may not have reached the server.
                loadingLayout.setVisibility(View.GONE);
                noAccountLayout.setVisibility(View.GONE);
                listLayout.setVisibility(View.GONE);
                internalErrorLayout.setVisibility(View.GONE);
                networkErrorLayout.setVisibility(View.VISIBLE);
            } else if (urlResponse == "logout") {
                loadingDialog.dismiss();
                AppUtils.signOutAndRedirect(getApplicationContext(), ManageConnectionActivity.this);
            }
            else if (urlResponse == "tokens_received") {
                // After a token refresh the removal request is sent again.
                new RemoveAccountTask().execute(requestUrl);
            }
            else {
                try {
                    loadingDialog.dismiss();
                    JSONObject jsonResponse = new JSONObject(urlResponse);
                    boolean isSuccess = jsonResponse.getBoolean("isSuccess");
                    if (isSuccess) {        //Account removed, reload the list
                        listLayout.setVisibility(View.GONE);
                        noAccountLayout.setVisibility(View.GONE);
                        internalErrorLayout.setVisibility(View.GONE);
                        networkErrorLayout.setVisibility(View.GONE);
                        loadingLayout.setVisibility(View.VISIBLE);
                        AppUtils.unusedFlagC = true;
                        // Both selections are reset after any successful removal, whichever number
                        // was removed. MoreServiceActivity then shows "NA" as its title.
                        PrefsUtils.putString(ManageConnectionActivity.this, "SELECTED_TELEPHONE_NUMBER", "NA");
                        PrefsUtils.putString(ManageConnectionActivity.this, "SELECTED_SLT_ACCOUNT_NUMBER", "NA");
                        // The loading layout shown just above stays until the new LoadAccountsTask
                        // picks a layout. selectedIndex and expanded are not reset, so whichever
                        // row lands at the same position keeps the open state.
                        loadAccountDetails();
                    } else {       //Error
                        // getString throws if "errorShow" is missing, which lands in the catch
                        // below and shows the generic message instead.
                        String errorMessage = jsonResponse.getString("errorShow");
                        AppUtils.showMessageDialog(ManageConnectionActivity.this, "Error", errorMessage);
                    }
                } catch (Exception e) {
                    loadingDialog.dismiss();
                    AppUtils.showMessageDialog(ManageConnectionActivity.this, "Error", "Error occurred");
                }
            }
        }
    }

    /**
     * Fetches the connection list for username. The response is checked for the "logout" and
     * "tokens_received" markers before it is parsed as JSON.
     */
    public class LoadAccountsTask extends AsyncTask<String, Integer, String> {
        @Override
        public String doInBackground(String... params) {
            String urlResponse = "";
            //Communicate with remote server to retrieve responses.
            try {
                //Create and connect to URL
                urlResponse = AppUtils.getWithTokenRefresh(params[0], ManageConnectionActivity.this);
            } catch (Exception e) {
                // A failed request returns null, which shows the network error layout below.
                urlResponse = null;
                e.getMessage();
            }
            return urlResponse;
        }

        @Override
        public void onPostExecute(String urlResponse) {
            super.onPostExecute(urlResponse);
            //Switch between various responses depending on the result
            if (urlResponse == null) {
                //No response received
                loadingLayout.setVisibility(View.GONE);
                noAccountLayout.setVisibility(View.GONE);
                listLayout.setVisibility(View.GONE);
                internalErrorLayout.setVisibility(View.GONE);
                networkErrorLayout.setVisibility(View.VISIBLE);
            }
            //Handle logout
            else if (urlResponse == "logout") {
                AppUtils.signOutAndRedirect(getApplicationContext(), ManageConnectionActivity.this);
            }
            else if (urlResponse == "tokens_received") {
                // After a token refresh the same fetch repeats through loadAccountDetails, which
                // checks the network again before starting a new task; the loading layout stays
                // visible meanwhile.
                loadAccountDetails();
            }
            else {
                //Convert response from Json Format to a String Array with all the telephone numbers
                try {
                    JSONObject jsonResponse = new JSONObject(urlResponse);
                    boolean isSuccess = jsonResponse.getBoolean("isSuccess");

                    if (isSuccess) {        //Accounts Found
                        JSONArray jsonArray = jsonResponse.getJSONArray("dataBundle");
                        int arraySize = jsonArray.length();
                        // An empty "dataBundle" array still counts as success and shows the
                        // no-account layout. A missing array throws and shows the internal error
                        // layout.
                        if (arraySize > 0) {
                            telephoneNumbers = new String[arraySize];
                            accountNumbers = new String[arraySize];
                            for (int i = 0; i < arraySize; i++) {
                                // Each element must carry both "telephoneno" and "accountno". If
                                // either is missing, getString throws and the load falls to the
                                // catch, so no adapter is built from a partial response.
                                JSONObject dataBundleObj = jsonArray.getJSONObject(i);
                                telephoneNumbers[i] = dataBundleObj.getString("telephoneno");
                                accountNumbers[i] = dataBundleObj.getString("accountno");
                            }
                            //Load connections into list view
                            connectionAdapter = new ConnectionListAdapter(ManageConnectionActivity.this, telephoneNumbers, accountNumbers, username, dataBundle);
                            // Each successful load builds a new adapter over the fresh arrays
                            // instead of updating the previous one.
                            connectionListView.setAdapter(connectionAdapter);
                            loadingLayout.setVisibility(View.GONE);
                            networkErrorLayout.setVisibility(View.GONE);
                            internalErrorLayout.setVisibility(View.GONE);
                            noAccountLayout.setVisibility(View.GONE);
                            listLayout.setVisibility(View.VISIBLE);
                        } else {
                            //Hide all layouts except 'no account' and display the layout
                            loadingLayout.setVisibility(View.GONE);
                            networkErrorLayout.setVisibility(View.GONE);
                            internalErrorLayout.setVisibility(View.GONE);
                            listLayout.setVisibility(View.GONE);
                            noAccountLayout.setVisibility(View.VISIBLE);
                        }
                    } else {       //Error
                        // The server's errorShow text is put into the internal error layout here,
                        // where RemoveAccountTask shows it in a dialog instead.
                        String errorMessage = jsonResponse.getString("errorShow");
                        //Handle error
                        internalErrorText.setText(errorMessage);
                        loadingLayout.setVisibility(View.GONE);
                        noAccountLayout.setVisibility(View.GONE);
                        listLayout.setVisibility(View.GONE);
                        networkErrorLayout.setVisibility(View.GONE);
                        internalErrorLayout.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    //Exception occurred, handle the error.
                    e.getMessage();
                    //Display error message and hide all layouts except internal error layout
                    internalErrorText.setText(getString(R.string.exception_error_msg_english));
                    // Reached for malformed JSON or a missing field; the message comes from
                    // resources because no usable server text exists.
                    loadingLayout.setVisibility(View.GONE);
                    noAccountLayout.setVisibility(View.GONE);
                    listLayout.setVisibility(View.GONE);
                    networkErrorLayout.setVisibility(View.GONE);
                    internalErrorLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

}
