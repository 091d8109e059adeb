package app.adapter;

//callback of request for currently bought broadband package info
public class BroadbandSummaryCallback implements j.f_2<app.api.BbPackageResponse> {

	//instance of holder class to respective UI elements
	public final app.adapter.UpgradeAdapter.UpgradeViewHolder views;
	//containers receiving the loaded rental and package name
	public final String[] rentals, packageNames;

	//receive holder class and data values as container
	public BroadbandSummaryCallback(app.adapter.UpgradeAdapter adapter,
                                    app.adapter.UpgradeAdapter.UpgradeViewHolder holder,
                                    String[] rentals, String[] packageNames) {
		// The holder's views are filled from the response. The one-element arrays are shared with
		// UpgradeClickListener so it can read the loaded rental and package name.
		this.views = holder;
		this.rentals = rentals;
		this.packageNames = packageNames;
	}

	@Override
	public void a(j.d_2<app.api.BbPackageResponse> call, Throwable t) {
		app.util.LogUtils.logFailure("Example App CallServiceTemp onFailure :", t, call);
	}

	@Override
	public void b(j.d_2<app.api.BbPackageResponse> call,
                           j.z<app.api.BbPackageResponse> response) {
		try {
			// Every result overwrites the same views and slot 0, so the last package in Results is
			// the one that stays shown and is later sent.
			for (app.api.BbPackageResponse.BbPackageData.BbPackage package_var : response.b.dataBundle.Results) {
				String package_Name = package_var.BB_PACKAGE_NAME;
				views.pkgName.setText("Rs. ");
				views.pkgPrice.setText(package_var.MONTHLY_RENTAL);
				rentals[0] = package_var.MONTHLY_RENTAL;
				views.pkgName1.setText(" + TAX (Per Month)");
				views.pkgDescrip.setText(package_var.BB_PACKAGE_NAME);
				packageNames[0] = package_var.BB_PACKAGE_NAME;

				// parseInt throws on an empty or non-numeric figure, and the catch only logs it,
				// leaving name and rental set but totals unchanged. Example: FREE_GB "10" and
				// STANDARD_GB "40" show "50GB".
				int free = Integer.parseInt(package_var.FREE_GB);
				int standard = Integer.parseInt(package_var.STANDARD_GB);
				int total = free + standard;

				views.pkgTotal.setText(total + "GB");
				views.pkgFree.setText("Free" + "\n" + package_var.FREE_GB + "GB");
				views.pkgStandard.setText("Standard" + "\n" + package_var.STANDARD_GB + "GB");
			}
		} catch (Exception ex) {
			app.util.LogUtils.logException("Example App BroadbandSummaryActivity Exception :", ex);

		}
	}
}
