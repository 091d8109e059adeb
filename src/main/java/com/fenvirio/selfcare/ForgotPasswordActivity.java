/*
 * Starts password recovery. validateAndResend accepts either a mobile number or an email address
 * and records which kind it was in loginType. It then posts the username and type to the OTP
 * resend endpoint in ResendOtpTask. On success the returned data bundle is stored in preferences
 * and passed, with the username and login type, to ForgotPasswordAuthenticationActivity. Every
 * outcome of the task dismisses the shared progress dialog.
 */
package com.fenvirio.selfcare;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import storage.PrefsUtils;
import app.common.LogUtils;
import app.listeners.ForgotPasswordClickListener;
import app.listeners.ForgotPasswordCloseListener;
import app.listeners.ForgotPasswordEditorListener;
import app.dialog.ProgressDialogHelper;
import app.util.AppUtils;
import app.util.DisplayUtils;

import org.json.JSONObject;

public class ForgotPasswordActivity extends Activity {
	
	public EditText userNameInput;
	public Button submitButton;
	public ImageView backIcon;
	public LinearLayout userNameLayout;
	public TextView userNameError;
	/**
	 * Static, so one helper is shared across the class; each onCreate replaces it and onDestroy
	 * dismisses it.
	 */
	public static ProgressDialogHelper progressDialog;
	
	/**
	 * loginType stays "NA" until validation sets it to MOBILE or EMAIL, and onPostExecute forwards
	 * it.
	 */
	public String userName = "", loginType = "NA";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forgot_password);
		DisplayUtils.applyNavigationBarColor(this);
		AppUtils.setStatusBarColor(getApplicationContext(), this);
		
		userNameInput = findViewById(R.id.et_userNameForgot);
		submitButton = findViewById(R.id.btn_submitForgot);
		userNameLayout = findViewById(R.id.lo_userNameForgot);
		userNameError = findViewById(R.id.tv_unErrorForgot);
		backIcon = findViewById(R.id.iv_backForgot);
		
		progressDialog = new ProgressDialogHelper(ForgotPasswordActivity.this);
		backIcon.setOnClickListener(new ForgotPasswordCloseListener(ForgotPasswordActivity.this));
		
		AppUtils.clearErrorOnTextChange(userNameInput, userNameLayout, userNameError);
		
		submitButton.setOnClickListener(new ForgotPasswordClickListener(ForgotPasswordActivity.this));
		userNameInput.setOnEditorActionListener(new ForgotPasswordEditorListener(ForgotPasswordActivity.this));
	}
	/**
	 * Offline input is not validated at all; only the no-internet dialog appears.
	 */
	public void validateAndResend() {
		if (AppUtils.isNetworkAvailable(ForgotPasswordActivity.this)) {
			boolean isValid = true;
			userName = LogUtils.getText(userNameInput);
			if (userName.equals("")) {
				isValid = false;
				loginType = "NA";
				AppUtils.showError(userNameLayout, userNameError, getString(R.string.username_error_msg_english));
			}
			else {
				// Digits-only input goes down the mobile path. Input such as "+12345" fails this
				// pattern and is checked as an email, so it gets the invalid-email message.
				if (userName.matches("[0-9]+")) {
					String mobileValidationStatus = AppUtils.validateMobileNumber(userName);
					// validateMobileNumber returns "OK" or an error text that is shown directly
					// under the field.
					if (mobileValidationStatus.equals("OK")) {
						loginType = "MOBILE";
						AppUtils.clearError(userNameLayout, userNameError);
					}
					else {
						isValid = false;
						AppUtils.showError(userNameLayout, userNameError, mobileValidationStatus);
					}
				}
				else {
					if (AppUtils.isValidEmail(userName)) {
						loginType = "EMAIL";
						AppUtils.clearError(userNameLayout, userNameError);
					}
					else {
						isValid = false;
						AppUtils.showError(userNameLayout, userNameError, getString(R.string.invalid_email_msg_english));
					}
				}
			}
			// The progress dialog opens only when a request is actually sent, and onPostExecute
			// closes it.
			if (isValid) {
				progressDialog.show(getString(R.string.validating_msg_english));
				String apiURL = "https://selfcare.example/api/Account/ResendOTPV2";
				new ResendOtpTask(userName, loginType).execute(new String[]{apiURL});
			}
		}
		else {
			AppUtils.showMessageDialog(ForgotPasswordActivity.this, "No Internet", getString(R.string.network_error_msg_english));
		}
	}
	public class ResendOtpTask extends AsyncTask {
		public String userName, userType;
		public ResendOtpTask(String userName, String userType) {
			this.userName = userName;
			this.userType = userType;
		}
		
		@Override
		public Object doInBackground(Object[] urls) {
			JSONObject postData = new JSONObject();
			String responseStr;
			try {
				// The request body carries the username and the type chosen during validation.
				postData.put("UserName", userName);
				postData.put("userType", userType);
				postData.toString();
			}
			catch (Exception e) {
				e.getMessage();
			}
			// The result is returned as-is; onPostExecute treats an empty string as a failed
			// request.
			responseStr = LogUtils.postJson("https://selfcare.example/api/Account/ResendOTPV2", postData);

			return responseStr;
		}
		
		@Override
		public void onPostExecute(Object o) {
			String response = (String) o;
			super.onPostExecute(response);
			if (response != "") {
				try {
					// Dismissing before parsing keeps the dialog from staying open if parsing
					// throws.
					progressDialog.dismiss();
					JSONObject jsonObject = new JSONObject(response);
					boolean isSuccess = jsonObject.getBoolean("isSuccess");
					if (isSuccess) {
						String dataBundle = jsonObject.getString("dataBundle");
						// The bundle is both saved under DATA_BUNDLE and passed as an extra.
						PrefsUtils.saveString(ForgotPasswordActivity.this, "DATA_BUNDLE", dataBundle);
						Intent intent = new Intent(ForgotPasswordActivity.this, ForgotPasswordAuthenticationActivity.class);
						intent.putExtra("username", userName);
						intent.putExtra("dataBundle", dataBundle);
						// This reads the activity's loginType field, which holds the value set by
						// the validation that started this task.
						intent.putExtra("logginType", loginType);
						startActivity(intent);
					}
					else {
						String error = jsonObject.getString("errorShow");
						AppUtils.showMessageDialog(ForgotPasswordActivity.this, "Error", error);
					}
				} catch (Exception e) {
					// Unparsable text or a missing isSuccess, dataBundle or errorShow key shows
					// the timeout message.
					e.getMessage();
					progressDialog.dismiss();
					AppUtils.showMessageDialog(ForgotPasswordActivity.this, "", getString(R.string.timeout_english));
					AppUtils.dialog.messageView.setGravity(Gravity.CENTER);
				}
			}
			else {
				progressDialog.dismiss();
				AppUtils.showMessageDialog(ForgotPasswordActivity.this, "", getString(R.string.timeout_english));
				AppUtils.dialog.messageView.setGravity(Gravity.CENTER);
			}
		}
	}
	@Override
	public void onDestroy() {
		// Dismissing here keeps the dialog from outliving this activity's window.
		progressDialog.dismiss();
		super.onDestroy();
	}
}
