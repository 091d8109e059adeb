/*
 * Shows the fault reports raised for one telephone number. onCreate reads the account details from
 * the launching intent and wires the click listeners. Each onResume resets the screen to loading
 * and calls loadFaults, which either shows an error state or starts FaultListTask. The task
 * fetches the list off the main thread, and its onPostExecute flattens the JSON into four parallel
 * arrays that back FaultListAdapter. Five layouts act as the screen's states (loading, network
 * error, internal error, no faults, list), and each branch that sets visibility leaves exactly one
 * of them shown.
 */
package com.fenvirio.selfcare;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.listeners.FaultActivityClickListener;
import app.listeners.FaultClickListener;
import app.listeners.FaultCloseListener;
import app.listeners.FaultHomeClickListener;
import app.listeners.FaultRetryListener;
import app.util.AppUtils;
import app.util.DisplayUtils;
import app.util.FontApplier;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FaultActivity extends Activity {
	/**
	 * "NA" in telNo is the marker loadFaults checks to show the no-account message instead of
	 * sending a request. status, username and dataBundle are read here only so openAddFault can
	 * forward them.
	 */
	public String telNo = "NA", status = "NA", username = "", dataBundle = "";

	public LinearLayout loadingLayout, networkErrorLayout, internalErrorLayout, noFaultLayout, faultListLayout;
	public TextView internalErrorMessage;
	public ListView faultsList;
	public FaultListAdapter adapter;
	public ImageView backIcon;
	public Button addFaultButton1, addFaultButton2;
	
	/**
	 * Parallel arrays rebuilt on each successful load; index i in all four describes the same
	 * fault.
	 */
	public String[] serviceNames, faultRefs, faultStatuses, faultDates;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fault);
		DisplayUtils.applyNavigationBarColor(this);
        AppUtils.setStatusBarColor(getApplicationContext(), this);
        
        backIcon = findViewById(R.id.iv_backFaults);
		RelativeLayout backToMyLayout = findViewById(R.id.iv_back_to_home);
		addFaultButton1 = findViewById(R.id.btn_addFault1);
		addFaultButton2 = findViewById(R.id.btn_addFault2);
		loadingLayout = findViewById(R.id.lo_loadingFaults);
		networkErrorLayout = findViewById(R.id.lo_networkErrorFaults);
		internalErrorLayout = findViewById(R.id.lo_internalErrorFaults);
		noFaultLayout = findViewById(R.id.lo_noFault);
		faultListLayout = findViewById(R.id.lo_listViewFaults);
		internalErrorMessage = findViewById(R.id.tv_internalErrorMsgFaults);
		faultsList = findViewById(R.id.lv_faultsList);
		
		backIcon.setOnClickListener(new FaultCloseListener(FaultActivity.this));
		
		// Without extras telNo falls back to "NA", which loadFaults reports as no synced account.
		Bundle extras = getIntent().getExtras();
        if (extras != null) {
			telNo = extras.getString("tel_no");
			status = extras.getString("status");
			username = extras.getString("username");
			dataBundle = extras.getString("data_bundle");
        }
        else {
			telNo = "NA";
			username = "";
			dataBundle = "";
		}
        
        networkErrorLayout.setOnClickListener(new FaultActivityClickListener(FaultActivity.this));
        
        addFaultButton1.setOnClickListener(new FaultClickListener(FaultActivity.this));
        
        addFaultButton2.setOnClickListener(new FaultRetryListener(FaultActivity.this));
        backToMyLayout.setOnClickListener(new FaultHomeClickListener(FaultActivity.this));
	}
	@Override
	public void onResume() {
		super.onResume();
		// Resetting to the loading state before each load means the list is fetched again every
		// time this screen comes back from another activity.
		internalErrorLayout.setVisibility(View.GONE);
		noFaultLayout.setVisibility(View.GONE);
		faultListLayout.setVisibility(View.GONE);
		networkErrorLayout.setVisibility(View.GONE);
		loadingLayout.setVisibility(View.VISIBLE);
		loadFaults();
	}
	public void loadFaults() {
		// With no account number no request is made, and the internal-error layout carries the
		// no-account message.
		if (telNo.equals("NA")) {
			internalErrorMessage.setText(getString(R.string.no_account_synced));
			loadingLayout.setVisibility(View.GONE);
			noFaultLayout.setVisibility(View.GONE);
			faultListLayout.setVisibility(View.GONE);
			networkErrorLayout.setVisibility(View.GONE);
			internalErrorLayout.setVisibility(View.VISIBLE);
		}
		else {
			// When offline, a dialog is shown and the network-error layout is left visible; its
			// click listener was set in onCreate.
			if (AppUtils.isNetworkAvailable(FaultActivity.this)) {
				String apiURL = "https://selfcare.example/api/Fault/ViewFaultList?&faultyTelephoneNo=" + telNo;
				// The request runs on a background thread, and the result is applied in
				// FaultListTask.onPostExecute on the main thread.
				new FaultListTask().execute(new String[]{apiURL});
			}
			else {
				AppUtils.showMessageDialog(FaultActivity.this, "No Internet", getString(R.string.network_error_msg_english));
				loadingLayout.setVisibility(View.GONE);
				noFaultLayout.setVisibility(View.GONE);
				faultListLayout.setVisibility(View.GONE);
				internalErrorLayout.setVisibility(View.GONE);
				networkErrorLayout.setVisibility(View.VISIBLE);
			}
		}
	}
	public class FaultListTask extends AsyncTask {
		
		@Override
		public Object doInBackground(Object[] objects) {
			// The only element is the URL built by loadFaults.
			String[] params = (String[]) objects;
			String responseStr = "";
			try {
				// Any exception leaves responseStr empty. An empty string then fails JSON parsing
				// in onPostExecute and ends in the generic exception message.
				responseStr = AppUtils.getWithTokenRefresh(params[0], FaultActivity.this);
			}
			catch (Exception e) {
				e.getMessage();
			}
			return responseStr;
		}

		@Override
		public void onPostExecute(Object o) {
			String response = (String) o;
			super.onPostExecute(response);

			// A null response shows the network-error state.
			if (response == null) {
				loadingLayout.setVisibility(View.GONE);
				noFaultLayout.setVisibility(View.GONE);
				faultListLayout.setVisibility(View.GONE);
				internalErrorLayout.setVisibility(View.GONE);
				networkErrorLayout.setVisibility(View.VISIBLE);
			} else if (response == "logout") {
				// The helper's "logout" and "tokens_received" markers are checked before any JSON
				// parsing.
				AppUtils.signOutAndRedirect(getApplicationContext(), FaultActivity.this);
			} else if (response == "tokens_received") {
				// tokens were refreshed, so request the list again
				loadFaults();
			} else {
				try {
					JSONObject jsonObject = new JSONObject(response);
					// A missing isSuccess key throws and falls through to the catch below.
					boolean isSuccess = jsonObject.getBoolean("isSuccess");
					ArrayList<String> aServiceNames = new ArrayList<>();
					ArrayList<String> aFaultRefs = new ArrayList<>();
					ArrayList<String> aFaultStatuses = new ArrayList<>();
					ArrayList<String> aFaultDates = new ArrayList<>();
					if (isSuccess) {
						JSONObject dataBundle = jsonObject.getJSONObject("dataBundle");
						// A missing or null asset array leaves all lists empty, so the no-fault
						// state is shown.
						if (dataBundle.has("asset") && !dataBundle.isNull("asset")) {
							JSONArray assetArray = dataBundle.getJSONArray("asset");
							int assetArrayLength = assetArray.length();
							for (int i = 0; i < assetArrayLength; i++) {
								JSONObject assetItem = assetArray.getJSONObject(i);
								// Assets without a fault array are skipped, and serviceName is
								// read only for assets that have one.
								if (assetItem.has("fault") && !assetItem.isNull("fault")) {
									String serviceName = assetItem.getString("serviceName");
									JSONArray faultArray = assetItem.getJSONArray("fault");
									int fleng = faultArray.length();
									for (int j = 0; j < fleng; j++) {
										// Each fault becomes its own row carrying its asset's
										// service name. Two assets with 2 and 1 faults give 3
										// rows, and the first two share a service name.
										aServiceNames.add(serviceName);
										aFaultRefs.add(faultArray.getJSONObject(j).getString("faultRef"));
										aFaultStatuses.add(faultArray.getJSONObject(j).getString("status"));
										aFaultDates.add(faultArray.getJSONObject(j).getString("date"));
									}
								}
							}
						}
						// This counts faults, not assets.
						int length = aServiceNames.size();
						if (length > 0) {
							serviceNames = new String[length];
							faultRefs = new String[length];
							faultStatuses = new String[length];
							faultDates = new String[length];
							serviceNames = AppUtils.toStringArray(aServiceNames);
							faultRefs = AppUtils.toStringArray(aFaultRefs);
							faultStatuses = AppUtils.toStringArray(aFaultStatuses);
							faultDates = AppUtils.toStringArray(aFaultDates);
							// serviceNames is the adapter's backing list, so the row count equals
							// the fault count.
							adapter = new FaultListAdapter(FaultActivity.this, serviceNames, faultRefs, faultStatuses, faultDates);
							faultsList.setAdapter(adapter);
							loadingLayout.setVisibility(View.GONE);
							networkErrorLayout.setVisibility(View.GONE);
							internalErrorLayout.setVisibility(View.GONE);
							noFaultLayout.setVisibility(View.GONE);
							faultListLayout.setVisibility(View.VISIBLE);
						} else {
							loadingLayout.setVisibility(View.GONE);
							networkErrorLayout.setVisibility(View.GONE);
							internalErrorLayout.setVisibility(View.GONE);
							faultListLayout.setVisibility(View.GONE);
							noFaultLayout.setVisibility(View.VISIBLE);
						}
					} else {
						// When isSuccess is false, the server's errorShow text is shown as-is in
						// the internal-error layout.
						String errShow = jsonObject.getString("errorShow");
						internalErrorMessage.setText(errShow);
						loadingLayout.setVisibility(View.GONE);
						noFaultLayout.setVisibility(View.GONE);
						faultListLayout.setVisibility(View.GONE);
						networkErrorLayout.setVisibility(View.GONE);
						internalErrorLayout.setVisibility(View.VISIBLE);
					}
				} catch (Exception e) {
					e.getMessage();
					// Reached on unparsable text or on any missing key, such as faultRef, status
					// or date.
					internalErrorMessage.setText(getString(R.string.exception_error_msg_english));
					loadingLayout.setVisibility(View.GONE);
					noFaultLayout.setVisibility(View.GONE);
					faultListLayout.setVisibility(View.GONE);
					networkErrorLayout.setVisibility(View.GONE);
					internalErrorLayout.setVisibility(View.VISIBLE);
				}
			}
		}
	}
	/**
	 * Forwards the four values received in onCreate so the next screen works on the same account.
	 */
	public void openAddFault() {
		Intent intent = new Intent(FaultActivity.this, AddFaultActivity.class);
		intent.putExtra("username", username);
		intent.putExtra("tel_no", telNo);
		intent.putExtra("status", status);
		intent.putExtra("data_bundle", dataBundle);
		startActivity(intent);
	}
	/**
	 * Binds the four parallel arrays to rows of listitem_faults; position indexes all four arrays.
	 */
	public class FaultListAdapter extends ArrayAdapter<String> {
		public Activity  activity;
		public String[] serviceNames, faultRefs, faultStatuses, faultDates;
		public FaultListAdapter(Activity activity, String[] serviceNames, String[] faultRefs, String[] faultStatuses, String[] faultDates) {
			super(activity, R.layout.listitem_faults, serviceNames);
			this.activity = activity;
			this.serviceNames = serviceNames;
			this.faultRefs = faultRefs;
			this.faultStatuses = faultStatuses;
			this.faultDates = faultDates;
		}
		@Override
		public View getView(final int position, View view, ViewGroup viewGroup) {
			LayoutInflater inflater = activity.getLayoutInflater();
			View rowView = inflater.inflate(R.layout.listitem_faults, null, true);
			CardView itemLayout = rowView.findViewById(R.id.cv_listItemFault);
			rowView.findViewById(R.id.vw_faultType);

			TextView tvTitle = rowView.findViewById(R.id.tv_faultTitle);
			TextView tvFaultRef = rowView.findViewById(R.id.tv_faultRef);
			TextView tvStatus = rowView.findViewById(R.id.tv_faultStatus);
			TextView tvDate = rowView.findViewById(R.id.tv_faultDate);

			// The service name and fault reference are bold over their full length.
			SpannableString titleStr = new SpannableString(serviceNames[position]);
			titleStr.setSpan(new StyleSpan(Typeface.BOLD), 0, titleStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			tvTitle.setText(titleStr);
			SpannableString refStr = new SpannableString(faultRefs[position]);
			refStr.setSpan(new StyleSpan(Typeface.BOLD), 0, refStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			tvFaultRef.setText(refStr);
			tvStatus.setText(faultStatuses[position]);
			tvDate.setText(faultDates[position]);

			itemLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
				}
			});

			// The font is applied to every text view in the row after the text has been set.
			FontApplier fontApplier = new FontApplier(activity.getAssets(), "Arimo-Regular.ttf");
			fontApplier.applyTo((ViewGroup) rowView);

			return rowView;
		}
	}
}
