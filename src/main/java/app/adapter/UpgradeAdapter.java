/*
 * Lists Link entries as upgrade rows and fetches each row's package details from the API when the
 * row is bound. The constructor sets up the static API service, alert helper, context and
 * activity, and reads the access token once from preferences. Every bind sends a request keyed by
 * the link's label and hands its result to BroadbandSummaryCallback. The row's button gets an
 * UpgradeClickListener that shares two one-element holder arrays with that callback.
 */
package app.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import app.dialog.AlertDialogHelper;
import app.model.Link;
import storage.PrefsUtils;

import com.fenvirio.selfcare.R;
import com.fenvirio.selfcare.retrofit.APIInterface;

import java.util.List;

public class UpgradeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<Link> packages;
    public static Context appContext;
    public static Activity activity;
    public String userId;
    public String accessToken;
    public static APIInterface apiService;
    public static AlertDialogHelper helper;

    public UpgradeAdapter(List<Link> packages, Context context, Activity activity) {
        this.packages = packages;
        // These statics are overwritten by each new adapter, so holders and listeners see the
        // context and activity of the last adapter built.
        this.appContext = context;
        this.activity = activity;
        this.userId = userId;

        new ApiClient(context, activity);
        apiService = ApiClient.getClient().create(APIInterface.class);
        helper = new AlertDialogHelper(activity);
        // The token is read once here, so a token saved later is not seen by this adapter's
        // requests.
        accessToken = PrefsUtils.getString(appContext, "ACCESS_TOKEN", "");

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View parentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_upgrade_adapter, parent, false);
        return new UpgradeAdapter.UpgradeViewHolder(parentView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final UpgradeAdapter.UpgradeViewHolder rowView = (UpgradeAdapter.UpgradeViewHolder) holder;
        final Link item = packages.get(position);

        String pkgName = item.url;
        String pkgID = item.label;
        // One-element arrays act as mutable holders: the callback and the click listener share the
        // same arrays, so anything one stores in slot 0 is visible to the other.
        String pkgValidity[] = {""};
        String pkgType[] = {""};
        // Every bind, including the rebind of a recycled holder, sends a new request; the response
        // goes to this holder, which may show a different row by the time it arrives.
        apiService.getBBPackageDetailsUrl(
                "bearer " + accessToken,
                "application/x-www-form-urlencoded",
                "YOUR_APP_KEY",
                pkgID
        ).enqueue(new BroadbandSummaryCallback(this, rowView, pkgType, pkgValidity));

        // A click before the response arrives sees the arrays still at their initial values.
        rowView.validateButton.setOnClickListener(new UpgradeClickListener(this, pkgValidity, pkgType));

    }

    @Override
    public int getItemCount() {
        return packages.size();
    }

    public static class UpgradeViewHolder extends RecyclerView.ViewHolder {
        public TextView pkgFree,pkgTotal, pkgStandard, pkgPrice, pkgDescrip, pkgName, pkgName1;
        public Button validateButton;


        public UpgradeViewHolder(View view) {
            super(view);
            Handler handler = new Handler();

            pkgPrice = view.findViewById(R.id.pkg_price);
            pkgDescrip = view.findViewById(R.id.pkg_descrip);
            pkgFree = view.findViewById(R.id.pkg_free);
            pkgTotal = view.findViewById(R.id.pkg_total);
            pkgStandard = view.findViewById(R.id.pkg_standard);
            pkgName = view.findViewById(R.id.pkg_name);
            pkgName1 = view.findViewById(R.id.pkg_name1);
            validateButton = view.findViewById(R.id.btn_validate);

            CardView cardView = view.findViewById(R.id.CV_main);


            // This uses the static appContext, so it throws ClassCastException unless the adapter
            // was built with an Activity as its context.
            Activity activity = (Activity) appContext;

            final Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.custom_alert_dialog_layout);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


            Button okButton = dialog.findViewById(R.id.btn_alertOk);
            Button cancelButton = dialog.findViewById(R.id.btn_alertCancel);
            Button nodeButton = dialog.findViewById(R.id.btn_alertAddon);
            TextView tvHeader = dialog.findViewById(R.id.tv_alertHeader);
            TextView tvBody = dialog.findViewById(R.id.tv_alertBody);
            LinearLayout editTextSpace = dialog.findViewById(R.id.lo_editTextSpaceCustomAlertDialog);
            EditText editText= dialog.findViewById(R.id.et_valueCustomAlertDialog);


        }
    }
}
