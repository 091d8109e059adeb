/*
 * Shows add-on offers as cards in a RecyclerView. Each card gets the item's name, description and
 * date, a price prefixed with "Rs.", and an icon loaded with Glide, and it is tinted when the item
 * is flagged as selected. The constructor stores the context and activity in static fields and
 * builds a static API service and two dialog helpers. The most recently constructed adapter's
 * objects are therefore the ones every instance and the view holder use. A tap on a card goes to
 * AddOnDialogClickListener, which receives the adapter, the bound item, its holder and the
 * description.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import app.dialog.AlertDialogHelper;
import app.dialog.ProgressDialogHelper;
import app.model.AddonData;
import app.common.LogUtils;
import app.util.AppUtils;
import com.bumptech.glide.Glide;

import com.fenvirio.selfcare.R;
import com.fenvirio.selfcare.retrofit.APIInterface;

import java.util.List;

public class AddonListAdapter extends RecyclerView.Adapter {

    public List<AddonData> addonItems;
    /**
     * Static, so constructing a second adapter replaces this context for all instances, and the
     * view holder reads it too.
     */
    public static Context context;
    public static Activity activity;
    public static String selectedAddon = "";
    public static APIInterface apiService;
    public String title;
    public static AlertDialogHelper addonHelper;
    public static ProgressDialogHelper addonDialogHelper;

    public AddonListAdapter(List<AddonData> addonItems, Context context, Activity activity) {
        this.addonItems = addonItems;

        this.context = context;
        this.activity = activity;
        this.title = title;

        ApiClient apiClient = new ApiClient(context, activity);
        // Stored statically, so every adapter instance shares the service built by the latest
        // constructor call.
        apiService = ApiClient.createRetrofit().create(APIInterface.class);
        addonHelper = new AlertDialogHelper(activity);
        addonDialogHelper = new ProgressDialogHelper(activity);
    }

    @Override
    public int getItemCount() {
        // The list given to the constructor must be non-null; each element becomes one card.
        return addonItems.size();
    }

    @NonNull
    @Override
    public AddonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LogUtils.inflate(parent, R.layout.item_addonlist_adapter, parent, false);
        return new AddonViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AddonViewHolder vh = (AddonViewHolder) holder;
        AddonData packageItem = addonItems.get(position);
        String amount = packageItem.postPrice;
        String name = packageItem.name;
        String description = packageItem.description;
        String date = packageItem.date;
        vh.nameText.setText(name);
        vh.descriptionText.setText(description);
        vh.dateText.setText(date);
        // The amount stays a string until AppUtils.formatAmount formats it, and the currency
        // prefix is joined with no space between.
        vh.priceText.setText(new StringBuilder().append("Rs.").append( AppUtils.formatAmount(amount)).toString());
        Glide.with(vh.addonImage.getContext())
                .load(packageItem.iconUrl)
                .into(vh.addonImage);

        // Both branches set a color because holders are recycled; without the else, a card last
        // bound to a selected item would keep the blue tint.
        if(packageItem.selected){
            vh.cardView.setCardBackgroundColor(context.getColor(android.R.color.holo_blue_light));
        }else{
            vh.cardView.setCardBackgroundColor(context.getColor(R.color.tab1_background));
        }


        vh.cardView.setOnClickListener(new AddOnDialogClickListener(this,packageItem, vh,description));
    }

    public static class AddonViewHolder extends RecyclerView.ViewHolder {
        public CardView cardView;
        public TextView nameText, descriptionText,dateText,priceText;
        public ImageView addonImage;
        public static AlertDialogHelper imageHelper;

        public AddonViewHolder(View v) {
            super(v);
            new Handler();

            cardView = v.findViewById(R.id.CV_main);
            nameText = v.findViewById(R.id.pkg_name);
            descriptionText = v.findViewById(R.id.pkg_descrip);
            dateText = v.findViewById(R.id.pkg_date);
            priceText = v.findViewById(R.id.pkg_price);
            addonImage = v.findViewById(R.id.iv_addon_img);

            // The cast needs the context passed to the adapter to be an Activity, or it throws
            // ClassCastException. The field is static, so each new holder replaces the helper for
            // all holders.
            imageHelper = new AlertDialogHelper((Activity) context);
        }

    }
}
