/*
 * Shows a package comparison table in a RecyclerView. Each row is one feature from rowItems, and
 * each of three package columns shows a price, an image, or nothing for that feature. The
 * constructor stores the lists and puts the context and a Retrofit APIInterface in static fields.
 * onCreateViewHolder makes a CompareViewHolder that looks up its views once, and onBindViewHolder
 * matches the row's name against each column list to decide what each cell shows.
 */
package app.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import app.model.Item;
import app.common.LogUtils;

import com.fenvirio.selfcare.R;
import com.fenvirio.selfcare.retrofit.APIInterface;

import java.util.List;

public class ComparePackagesAdapter extends RecyclerView.Adapter {

    /**
     * Per-column entries; an entry belongs to a row when its name equals the row item's name, and
     * a non-null code is shown as its price.
     */
    public List<Item> column1Items;
    public List<Item> column2Items;
    public List<Item> column3Items;
    /**
     * Drives the row count; every row item's name must be non-null, because it is the receiver of
     * equals in onBindViewHolder.
     */
    public List<Item> rowItems;
    /**
     * Static, so each new adapter replaces the context that every instance uses for colour
     * lookups.
     */
    public static Context appContext;
    /**
     * Shared Retrofit service, recreated by every constructor call.
     */
    public static APIInterface apiService;
    public String label;

    public ComparePackagesAdapter(List<Item> column1Items, List<Item> column2Items, List<Item> column3Items, List<Item> rowItems, Context context, Activity activity) {
        this.column1Items = column1Items;
        this.column2Items = column2Items;
        this.column3Items = column3Items;
        this.rowItems = rowItems;
        this.appContext = context;
        this.label = label;
        // The ApiClient instance is not kept; the service is then taken from the static
        // createRetrofit.
        new ApiClient(context, activity);
        apiService = ApiClient.createRetrofit().create(APIInterface.class);

        final
        Dialog dialogHelper = new Dialog(activity);
        dialogHelper.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHelper.setCancelable(false);
        dialogHelper.setContentView(R.layout.custom_alert_dialog_layout);
        Button cancelButton = (Button) LogUtils.findView(0, dialogHelper.getWindow(), dialogHelper, R.id.btn_alertOk);
        Button changeButton = dialogHelper.findViewById(R.id.btn_alertCancel);
        Button addonButton = dialogHelper.findViewById(R.id.btn_alertAddon);
        TextView dialogHeader = dialogHelper.findViewById(R.id.tv_alertHeader);
        TextView dialogContent = dialogHelper.findViewById(R.id.tv_alertBody);
        LinearLayout editTextSpace = dialogHelper.findViewById(R.id.lo_editTextSpaceCustomAlertDialog);
        EditText editTextValue = dialogHelper.findViewById(R.id.et_valueCustomAlertDialog);
    }

    @Override
    public int getItemCount() {
        // Only rowItems sets the count; the column lists may be shorter or longer.
        return rowItems.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only ever creates CompareViewHolder.
        CompareViewHolder carouselHolder = (CompareViewHolder) holder;
        Item rowItem = rowItems.get(position);

        carouselHolder.channelNameText.setText(rowItem.name);

        // Row 0 is the header row and gets the top-border drawables; every other row gets a flat
        // background colour.
        if (position == 0) {
            carouselHolder.channelNameText.setBackgroundResource(R.drawable.bg_right_top_border);
        } else {
            carouselHolder.channelNameText.setBackgroundColor(appContext.getColor(R.color.tab1_background));
        }

        // With an empty column1Items, neither the column 1 background nor its image and price
        // views are set for this row.
        for (int i = 0; i < column1Items.size(); i++) {
            Item column1Item = column1Items.get(i);

            if (position == 0) {
                carouselHolder.column1Layout.setBackgroundResource(R.drawable.bg_left_top_border);
            } else {
                carouselHolder.column1Layout.setBackgroundColor(appContext.getColor(R.color.btn_background3));
            }

            // Both views are hidden before each comparison, so when no entry matches the row the
            // cell ends up empty.
            carouselHolder.image1.setVisibility(View.GONE);
            carouselHolder.pkg1PriceText.setVisibility(View.GONE);

            // Display the resource for each column in the RecyclerView
            if (rowItem.name.equals(column1Item.name)) {
                // Example: a matching entry with code "1500" shows price text built from "Rs." and
                // "1500"; the same entry with a null code shows image1 instead.
                if (column1Item.code != null) {
                    carouselHolder.image1.setVisibility(View.GONE);
                    carouselHolder.pkg1PriceText.setVisibility(View.VISIBLE);
                    LogUtils.setPriceText(LogUtils.newBuilder("Rs."), column1Item.code, carouselHolder.pkg1PriceText);
                } else {
                    carouselHolder.image1.setVisibility(View.VISIBLE);
                    carouselHolder.pkg1PriceText.setVisibility(View.GONE);
                }
                // Only the first entry with a matching name is used; later duplicates are ignored.
                break;
            }
        }

        // Column 2 follows the same matching as column 1 but leaves its layout background
        // unchanged for every row.
        for (int i = 0; i < column2Items.size(); i++) {
            Item column2Item = column2Items.get(i);

            carouselHolder.image2.setVisibility(View.GONE);
            carouselHolder.pkg2PriceText.setVisibility(View.GONE);

            // Display the resource for each column in the RecyclerView
            if (rowItem.name.equals(column2Item.name)) {
                if (column2Item.code != null) {
                    carouselHolder.image2.setVisibility(View.GONE);
                    carouselHolder.pkg2PriceText.setVisibility(View.VISIBLE);
                    LogUtils.setPriceText(LogUtils.newBuilder("Rs."), column2Item.code, carouselHolder.pkg2PriceText);
                } else {
                    carouselHolder.image2.setVisibility(View.VISIBLE);
                    carouselHolder.pkg2PriceText.setVisibility(View.GONE);
                }
                break;
            }
        }

        // Example: a row found in column 1 with a code, in column 2 without one, and absent from
        // column 3 shows a price, an image and an empty cell.
        for (int i = 0; i < column3Items.size(); i++) {
            Item column3Item = column3Items.get(i);

            carouselHolder.image3.setVisibility(View.GONE);
            carouselHolder.pkg3PriceText.setVisibility(View.GONE);

            // Display the resource for each column in the RecyclerView
            if (rowItem.name.equals(column3Item.name)) {
                if (column3Item.code != null) {
                    carouselHolder.image3.setVisibility(View.GONE);
                    carouselHolder.pkg3PriceText.setVisibility(View.VISIBLE);
                    LogUtils.setPriceText(LogUtils.newBuilder("Rs."), column3Item.code, carouselHolder.pkg3PriceText);
                } else {
                    carouselHolder.image3.setVisibility(View.VISIBLE);
                    carouselHolder.pkg3PriceText.setVisibility(View.GONE);
                }
                break;
            }
        }

    }


    /**
     * Wraps each item_compare_adapter row view in a CompareViewHolder.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LogUtils.inflate(parent, R.layout.item_compare_adapter, parent, false);
        return new CompareViewHolder(view);
    }

    /**
     * Keeps the row's name text, three price texts, three images and the first column's layout, so
     * binding does not search the view tree again.
     */
    public static class CompareViewHolder extends RecyclerView.ViewHolder {

        public TextView channelNameText;
        public TextView pkg1PriceText;
        public TextView pkg2PriceText;
        public TextView pkg3PriceText;
        public RelativeLayout column1Layout;
        public ImageView image1;
        public ImageView image2;
        public ImageView image3;

        /**
         * Each lookup runs once per holder; an id missing from item_compare_adapter leaves its
         * field null, and binding then throws.
         */
        public CompareViewHolder(View itemView) {
            super(itemView);
            new Handler();
            LinearLayout detailLinearLayout = itemView.findViewById(R.id.CV_main);
            column1Layout = itemView.findViewById(R.id.rl_column1);
            channelNameText = itemView.findViewById(R.id.tv_channel);
            pkg1PriceText = itemView.findViewById(R.id.tv_pkg1);
            pkg2PriceText = itemView.findViewById(R.id.tv_pkg2);
            pkg3PriceText = itemView.findViewById(R.id.tv_pkg3);

            image1 = itemView.findViewById(R.id.iv_imag1);
            image2 = itemView.findViewById(R.id.iv_imag2);
            image3 = itemView.findViewById(R.id.iv_imag3);

        }
    }
}
