/*
 * Shows one card per KeyValue: the key as the package name, the value as bold status text, and a
 * channel count that is always "0". Each card has two tap targets, and each gets its own listener
 * object built with this adapter. The context, and the same object cast to Activity, are kept in
 * static fields. So the constructor needs an Activity, and every holder and listener sees the
 * latest adapter's values.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.LogUtils;
import app.model.KeyValue;
import app.util.DisplayUtils;
import com.fenvirio.selfcare.R;

import java.util.List;

public class PeoAdapter extends RecyclerView.Adapter {
    public static Context appContext;
    public static Activity activity;
    public List<KeyValue> items;
    public static int selectedPosition;

    public static class PeoViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout cardView;
        public LinearLayout moreContainer;
        public TextView packageText;
        public TextView statusText;
        public TextView channelsText;
        public Button moreButton;

        public PeoViewHolder(View view) {
            super(view);
            new Handler();
            this.cardView = view.findViewById(R.id.CV_main);
            LinearLayout loadingLayout = view.findViewById(R.id.lo_statusDetailsBodyLoading);
            this.moreContainer = view.findViewById(R.id.btn_peo_pkg_more);
            LinearLayout contentLayout = view.findViewById(R.id.lo_peoDetailsBodyContent);
            this.moreButton = view.findViewById(R.id.btn_peo_pkg_more_in);
            this.packageText = view.findViewById(R.id.tv_peoPackage);
            this.statusText = view.findViewById(R.id.tv_peotv_status);
            this.channelsText = view.findViewById(R.id.tv_peo_channels);
            // Width is 95% of the screen width and height is -2 (WRAP_CONTENT), set as
            // LinearLayout parameters.
            this.cardView.setLayoutParams(new LinearLayout.LayoutParams((int) (DisplayUtils.getScreenWidth(appContext) * 0.95d), -2));
        }
    }

    public PeoAdapter(List<KeyValue> list, Context context) {
        this.items = list;
        appContext = context;
        // Throws ClassCastException if the context given is not an Activity.
        activity = (Activity) context;
        selectedPosition = selectedPosition;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new PeoViewHolder(LogUtils.inflate(viewGroup, R.layout.item_peo_card, viewGroup, false));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        PeoViewHolder peoViewHolder = (PeoViewHolder) viewHolder;
        KeyValue keyValue = this.items.get(i);
        String packageName = keyValue.key;
        peoViewHolder.packageText.setText(packageName);
        // Always "0", whatever the item holds.
        peoViewHolder.channelsText.setText(String.valueOf(0));
        peoViewHolder.statusText.setText(keyValue.value);
        // A null typeface with Typeface.BOLD gives the default family in bold.
        peoViewHolder.statusText.setTypeface(null, Typeface.BOLD);
        // New listeners on every bind replace those from the item the recycled holder showed
        // before.
        peoViewHolder.moreContainer.setOnClickListener(new PackageListClickListener(this));
        peoViewHolder.moreButton.setOnClickListener(new PackageListClickListenerAlt(this));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        // Counts the list held by reference from the constructor.
        return this.items.size();
    }
}
