/*
 * Decides where the app goes at launch: it runs device checks, stores the push token, and after a
 * one-second delay opens LoginActivity, runs an update check for logged-in users, or finishes.
 * canProceed is cleared by the verification and debugger checks and, together with the root check,
 * selects between routing and a delayed finish. The update check's response picks MainActivity, a
 * sign-out, another routing round, or a push-update dialog whose buttons depend on a server flag.
 * The same routing choice is repeated after a permission result.
 */
package com.fenvirio.selfcare;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Debug;
import android.os.Handler;
import android.view.View;

import app.util.AppUtils;
import app.util.DisplayUtils;
import app.util.SaltedHasher;
import app.dialog.AlertDialogHelper;
import app.dialog.PushUpdateDialog;
import app.dialog.ToastHelper;
import app.listeners.RootCheckRunnable;
import app.listeners.SplashCloseListener;
import app.listeners.SplashContinueListener;
import app.core.ui.SplashUpdateListener;
import app.security.check.AccountVerifier;
import storage.PrefsUtils;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;

import org.json.JSONObject;

public class SplashActivity extends Activity  {

    /**
     * Cleared by the account and debug checks; every routing decision requires it true together
     * with a non-rooted device.
     */
    public boolean canProceed = true;
    /**
     * Static dialog helpers are replaced on each create and used by the delayed runnables and the
     * update task.
     */
    public static ToastHelper messageDialog;
    public static PushUpdateDialog updateDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        DisplayUtils.applyNavigationBarColor(this );
        AppUtils.setStatusBarColor(getApplicationContext(),this);

        SaltedHasher sh = new SaltedHasher(this);
        ArrayList<String> verifyHash = new ArrayList<String>();

        // collect short hashes of the app's signing certificates
        try {
            String packageName = sh.getPackageName();
            Signature[] signatures =sh.getPackageManager().getPackageInfo(packageName,
                    PackageManager.GET_SIGNATURES).signatures;
            // One entry per certificate whose short hash is non-null; an unknown package name
            // leaves the list empty without stopping startup.
            for(Signature signature : signatures)
            {
                String shortHash = SaltedHasher.computeShortHash(packageName, signature.toCharsString());
                if(shortHash != null){
                    verifyHash.add(String.format("%s", shortHash));
                }
            }
        }
        catch(PackageManager.NameNotFoundException nnfe)
        {
        }

        messageDialog = new ToastHelper(this);
        updateDialog = new PushUpdateDialog(this);

        canProceed = true;

        AccountVerifier accountVerifier = new AccountVerifier(getApplicationContext());
        // finish() here does not end onCreate, so the rest still runs; canProceed being false
        // sends it to the delayed-finish branch instead of routing.
        if (!accountVerifier.isUnverified()) {

        } else {
            canProceed = false;
            messageDialog.showToast(getString(R.string.unverified_msg));
            finish();
        }

        // A debuggable build or an attached debugger blocks startup the same way, even if the
        // account check passed.
        if (DisplayUtils.isDebuggable(getApplicationContext()) || Debug.isDebuggerConnected()) {
            canProceed = false;
            messageDialog.showToast(getString(R.string.unverified_msg3));
            finish();
        }

        boolean accessToken = false ;
        // Any failure reading the flag leaves it false, which routes to LoginActivity.
        try {
            accessToken = PrefsUtils.getBoolean(SplashActivity.this, "IS_CLIENT_LOGGED", false);
        }
        catch (Exception ex){

        }

        String firebaseInstanceId;
        // If getting the token or subscribing to either topic throws, "NA" is stored, so a token
        // fetched before a failed subscription is also discarded; SignupActivity reads the same
        // key with "NA" as its default.
        try {
            FirebaseInstanceId instanceId = FirebaseInstanceId.getInstance();
            firebaseInstanceId = instanceId.getToken();

            FirebaseMessaging.getInstance().subscribeToTopic("SLTGLOBAL");
            FirebaseMessaging.getInstance().subscribeToTopic("SLTANDROID");
        }
        catch (Exception ex){
            firebaseInstanceId = "NA";
        }

        PrefsUtils.putString(SplashActivity.this, "FIREBASEINSTANCEID", firebaseInstanceId);

        // Routing needs both conditions; otherwise, after one second, the rooted case shows a
        // message first and every case finishes.
        if(!PrefsUtils.isRooted() && canProceed){

            routeAfterDelay(accessToken);
        }
        else
        {
            //run this after 1 sec delay.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (PrefsUtils.isRooted()) {
                        messageDialog.showMessage("This App is not functioning on rooted device..!", "ERROR");
                    }
                    finish();
                }
            },1000);
        }
    }

    /**
     * Waits one second, then a logged-in user with network gets the update check, one without
     * network gets a non-cancelable dialog whose OK finishes this screen, and a user not logged in
     * goes to LoginActivity while this screen finishes.
     */
    public void routeAfterDelay(final Boolean isClientLogged){
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(isClientLogged) {
                    if(AppUtils.isNetworkAvailable(SplashActivity.this)) {
                        String url = "https://portal.example/gateway/api/AccountApp/CheckAppUpdateRequest?vCode=" + 16 + "&osType=" + "2";
                        new UpdateCheckTask().execute(url);
                    }
                    else{
                        AppUtils.dialog = new AlertDialogHelper(SplashActivity.this);
                        AppUtils.dialog.okButton.setText("OK");
                        AppUtils.dialog.cancelButton.setVisibility(View.INVISIBLE);
                        AppUtils.dialog.dialog.setCancelable(false);
                        AppUtils.dialog.show("No Internet", getString(R.string.network_error_msg_english));
                        AppUtils.dialog.okButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AppUtils.dialog.dismiss();
                                finish();
                            }
                        });
                    }


                }else{
                    Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                }

            }
        }, 1000);
    }

    /**
     * Request code 1100 with the first result granted repeats the onCreate routing with a freshly
     * read login flag; a denial or any other request code ends the process with System.exit(1).
     * For code 1100, grantResults must hold at least one entry.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 1100: {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    boolean accessToken = PrefsUtils.getBoolean(SplashActivity.this, "IS_CLIENT_LOGGED", false);

                    if(!PrefsUtils.isRooted() && canProceed) {

                        routeAfterDelay(accessToken);
                    }
                    else
                    {
                        //run this after 1 sec delay.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (PrefsUtils.isRooted()) {
                                    messageDialog.showMessage("This App is not functioning on rooted device..!", "ERROR");
                                }
                                finish();
                            }
                        }, 1000);
                    }
                } else {
                    System.exit(1);
                }
                break;
            }
            default: {
                System.exit(1);
            }
        }
    }


    /**
     * Runs the update check off the main thread and routes from its result; both fields point to
     * the enclosing activity, and the update dialog's listeners are constructed with this task.
     */
    public class UpdateCheckTask extends AsyncTask<String, Integer, String> {
        public final SplashActivity splashActivity = SplashActivity.this, activity = SplashActivity.this;

        /**
         * Any exception becomes null, which onPostExecute treats like a failed check and opens
         * MainActivity.
         */
        public String doInBackground(String... url) {

            String result = "";
            try {
                result = AppUtils.postWithTokenRefresh(url[0], SplashActivity.this);
            }
            catch(Exception ex){
                ex.printStackTrace();
                result = null;
            }

            return result;
        }

        // onPostExecute displays the results of the AsyncTask.
        public void onPostExecute(String result) {
            super.onPostExecute(result);

            // A missing response still lets a logged-in user in; only a successful, parsed answer
            // can hold them on the update dialog.
            if(result == null ) {
                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
            else if(result == "logout"){
                AppUtils.signOutAndRedirect(getApplicationContext(),SplashActivity.this);
            }
            else if(result == "tokens_received"){
                final boolean isClientLogged = PrefsUtils.getBoolean(SplashActivity.this, "IS_CLIENT_LOGGED", false);

                if(!PrefsUtils.isRooted() && canProceed) {

                    routeAfterDelay(isClientLogged);
                }
                else
                {
                    //run this after 1 sec delay.
                    new Handler().postDelayed(new RootCheckRunnable(this),1000);
                }
            }
            else {
                try {
                    JSONObject jsonResponse = new JSONObject(result);
                    boolean isSuccess = jsonResponse.getBoolean("isSuccess");

                    if(isSuccess) {
                        JSONObject jsonResponseBundle = jsonResponse.getJSONObject("dataBundle");
                        // getString throws if either key is missing, sending the flow to the catch
                        // and on to MainActivity.
                        String isNeedToUpdate = jsonResponseBundle.getString("isNeedToUpdate");
                        String flag = jsonResponseBundle.getString("flag");
                        // Only the exact value "N" skips the dialog; any other value shows it.
                        if (isNeedToUpdate.equals("N")) {
                            Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                            startActivity(intent);
                            finish();
                        } else {
                            updateDialog.show(getString(R.string.push_update_header), getString(R.string.push_update_body));
                            updateDialog.okButton.setText("Update");
                            updateDialog.okButton.setOnClickListener(new SplashUpdateListener(this));
                            // With flag "F" the second button reads Cancel and closes through
                            // SplashCloseListener; any other flag offers Not now and continues
                            // through SplashContinueListener.
                            if(flag.equals("F")){
                                updateDialog.cancelButton.setText("Cancel");
                                updateDialog.cancelButton.setOnClickListener(new SplashCloseListener(this));
                            }
                            else {
                                updateDialog.cancelButton.setText("Not now");
                                updateDialog.cancelButton.setOnClickListener(new SplashContinueListener(this));
                            }
                        }
                    }
                    else{
                        // An unsuccessful answer still opens MainActivity; errorShow must exist,
                        // or the catch does the same.
                        String errorShow = jsonResponse.getString("errorShow");
                        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                } catch (Exception e) {
                    Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        }
    }
}
