/*
 * Fills the upgrade row's summary views from the current broadband package reply, and copies its
 * rental and package name into one-element arrays that are read after the reply arrives.
 */
package app.adapter;

//callback of request for currently bought broadband package info
public class BroadbandSummaryCallback implements retrofit2.Callback<app.api.BbPackageResponse> {

	//instance of holder class to respective UI elements
	public final app.adapter.UpgradeAdapter.UpgradeViewHolder views;
	//containers receiving the loaded rental and package name
	public final String[] rentals, packageNames;

	//receive holder class and data values as container
	public BroadbandSummaryCallback(app.adapter.UpgradeAdapter adapter,
                                    app.adapter.UpgradeAdapter.UpgradeViewHolder holder,
                                    String[] rentals, String[] packageNames) {
		this.views = holder;
		this.rentals = rentals;
		this.packageNames = packageNames;
	}

	@Override
	public void onFailure(retrofit2.Call<app.api.BbPackageResponse> call, Throwable t) {
		// A failed call is only logged; the views and arrays are left as they were.
		app.common.LogUtils.logFailure("Example App CallServiceTemp onFailure :", t, call);
	}

	@Override
	public void onResponse(retrofit2.Call<app.api.BbPackageResponse> call,
                           retrofit2.Response<app.api.BbPackageResponse> response) {
		try {
			// Every result rewrites the same views and index 0 of both arrays, so with several
			// results the last one wins; an empty list changes nothing.
			for (app.api.BbPackageResponse.BbPackageData.BbPackage package_var : response.body().dataBundle.Results) {
				String package_Name = package_var.BB_PACKAGE_NAME;
				// The pkgName view holds the currency prefix and pkgName1 holds the tax suffix
				// around the rental shown in pkgPrice.
				views.pkgName.setText("Rs. ");
				views.pkgPrice.setText(package_var.MONTHLY_RENTAL);
				rentals[0] = package_var.MONTHLY_RENTAL;
				views.pkgName1.setText(" + TAX (Per Month)");
				views.pkgDescrip.setText(package_var.BB_PACKAGE_NAME);
				packageNames[0] = package_var.BB_PACKAGE_NAME;

				// Both GB values must be integer strings, e.g. FREE_GB "10" and STANDARD_GB "40"
				// give "50GB"; a non-number throws into the catch after the rental and name are
				// already shown.
				int free = Integer.parseInt(package_var.FREE_GB);
				int standard = Integer.parseInt(package_var.STANDARD_GB);
				int total = free + standard;

				views.pkgTotal.setText(total + "GB");
				views.pkgFree.setText("Free" + "\n" + package_var.FREE_GB + "GB");
				views.pkgStandard.setText("Standard" + "\n" + package_var.STANDARD_GB + "GB");
			}
		} catch (Exception ex) {
			app.common.LogUtils.logException("Example App BroadbandSummaryActivity Exception :", ex);

		}
	}
}
