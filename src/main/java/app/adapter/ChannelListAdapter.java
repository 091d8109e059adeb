/*
 * Shows channels from three parallel lists as RecyclerView rows of up to three cards, where row i
 * holds element i of each list that is long enough. The row count comes from the first list alone,
 * so entries past its length in the other two are never shown. Each card loads its image from the
 * item's type with Glide and shows the item's value as its title. For the "ALA" plan type it also
 * shows a price built from the item's code. The activity, context and API service are static, so
 * every construction replaces them for all listeners that read them, such as ChannelClickListener.
 */
package app.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvirio.selfcare.R;
import com.fenvirio.selfcare.retrofit.APIInterface;

import java.util.HashSet;
import java.util.List;

import app.api.ApiClient;
import app.model.Item;

public class ChannelListAdapter extends RecyclerView.Adapter {

    /**
     * Static and overwritten by each new adapter; the click listeners read it to start activities.
     */
    public static Activity activity;
    /**
     * Built from ApiClient's Retrofit instance for the APIInterface endpoints. It is also static,
     * so every caller uses the latest adapter's instance.
     */
    public static APIInterface apiService;
    public static Context context;
    public List<Item> firstColumn;
    public List<Item> secondColumn;
    public List<Item> thirdColumn;
    /**
     * Compared with "ALA" for each shown card, so a null value would throw during binding.
     */
    public String planType;

    public ChannelListAdapter(List<Item> col1, List<Item> col2, List<Item> col3, Context ctx, Activity act, String planType) {
        this.firstColumn = col1;
        this.secondColumn = col2;
        this.thirdColumn = col3;
        this.context = ctx;
        activity = act;
        this.planType = planType;
        ApiClient apiRoute = new ApiClient(ctx, act);
        apiService = ApiClient.createRetrofit().create(APIInterface.class);
        final Dialog signupDialog = new Dialog(act);
        signupDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        signupDialog.setCancelable(false);
        signupDialog.setContentView(R.layout.custom_alert_dialog_layout);
        signupDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        final Button okAlertButton = signupDialog.findViewById(R.id.btn_alertOk);
        final Button alertCancelButton = signupDialog.findViewById(R.id.btn_alertCancel);
        final Button alertAddonButton = signupDialog.findViewById(R.id.btn_alertAddon);
        final TextView alertHeaderTextView = signupDialog.findViewById(R.id.tv_alertHeader);
        final TextView alertBodyTextView = signupDialog.findViewById(R.id.tv_alertBody);
        final LinearLayout alertValueContainer = signupDialog.findViewById(R.id.lo_editTextSpaceCustomAlertDialog);
        final EditText alertValueInputEditText = signupDialog.findViewById(R.id.et_valueCustomAlertDialog);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_channel_list_adapter, parent, false);
        return new ChannelViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        ChannelViewHolder holder = (ChannelViewHolder) viewHolder;

        // Holders are recycled, so all three cards and prices are hidden first. Each one is then
        // shown only for a column that has an element at this index; otherwise a previous row's
        // cards would remain.
        holder.column1Card.setVisibility(View.GONE);
        holder.column2Card.setVisibility(View.GONE);
        holder.column3Card.setVisibility(View.GONE);

        holder.price3.setVisibility(View.GONE);
        holder.price2.setVisibility(View.GONE);
        holder.price1.setVisibility(View.GONE);

        // For example, with column sizes 5, 5 and 4, row 4 shows the first two cards and keeps the
        // third hidden.
        if (i < this.firstColumn.size()) {
            holder.column1Card.setVisibility(View.VISIBLE);

            Item item = this.firstColumn.get(i);
            // Unlike columns 2 and 3, this image loads without an override size; a failed load
            // shows ic_blank_image.
            com.bumptech.glide.DrawableTypeRequest<String> photoRequest = com.bumptech.glide.Glide.with(holder.image1.getContext()).load(item.type);
            photoRequest.error(R.mipmap.ic_blank_image);
            photoRequest.into(holder.image1);

            holder.title1.setText(item.value);

            // priceLayout is one container shared by all three columns, so each shown column sets
            // it; they agree because planType is the same for all of them.
            if (this.planType.equals("ALA")) {
                holder.priceLayout.setVisibility(View.VISIBLE);
                holder.price1.setVisibility(View.VISIBLE);
                // For an item whose code is "250", this reads "Rs.250".
                String priceText = "Rs." + item.code;
                holder.price1.setText(priceText);
            } else {
                holder.priceLayout.setVisibility(View.GONE);
            }

            // Each column gets its own listener type: this one ChannelScheduleClickListener, the
            // second ChannelLogoClickListener and the third ChannelClickListener.
            holder.column1Layout.setOnClickListener(new ChannelScheduleClickListener(this,item));
        }

        if (i < this.secondColumn.size()) {
            holder.column2Card.setVisibility(View.VISIBLE);

            Item item = this.secondColumn.get(i);

            if (this.planType.equals("ALA")) {
                holder.priceLayout.setVisibility(View.VISIBLE);
                holder.price2.setVisibility(View.VISIBLE);

                String priceText = "Rs." + item.code;
                holder.price2.setText(priceText);
            } else {
                holder.priceLayout.setVisibility(View.GONE);
            }

            com.bumptech.glide.DrawableTypeRequest<String> photoRequest = com.bumptech.glide.Glide.with(holder.image2.getContext()).load(item.type);
            // Resized to 214 by 257 pixels before being set into the view.
            photoRequest.override(214, 257);
            photoRequest.error(R.mipmap.ic_blank_image);
            photoRequest.into(holder.image2);

            holder.title2.setText(item.value);

            holder.column2Layout.setOnClickListener(new ChannelLogoClickListener(this, item));
        }

        if (i < this.thirdColumn.size()) {
            holder.column3Card.setVisibility(View.VISIBLE);

            Item item = this.thirdColumn.get(i);

            if (this.planType.equals("ALA")) {
                holder.priceLayout.setVisibility(View.VISIBLE);
                holder.price3.setVisibility(View.VISIBLE);

                String priceText = "Rs." + item.code;
                holder.price3.setText(priceText);
            } else {
                holder.priceLayout.setVisibility(View.GONE);
            }

            com.bumptech.glide.DrawableTypeRequest<String> photoRequest = com.bumptech.glide.Glide.with(holder.image3.getContext()).load(item.type);
            photoRequest.override(214, 257);
            photoRequest.error(R.mipmap.ic_blank_image);
            photoRequest.into(holder.image3);

            holder.title3.setText(item.value);

            holder.column3Layout.setOnClickListener(new ChannelClickListener(this, item));
        }
    }

    @Override
    public int getItemCount() {
        // Only the first list sets the row count. The binder guards the other two lists by index,
        // so shorter lists are fine but longer ones are cut off.
        return this.firstColumn.size();
    }

    /**
     * Caches the views for one row: a card, a clickable layout, an image, a title and a price for
     * each of the three columns, plus the single shared price container.
     */
    public static class ChannelViewHolder extends RecyclerView.ViewHolder {
        public CardView column1Card;
        public CardView column2Card;
        public CardView column3Card;

        public RelativeLayout column1Layout;
        public RelativeLayout column2Layout;
        public RelativeLayout column3Layout;

        public LinearLayout priceLayout;

        public ImageView image1;
        public ImageView image2;
        public ImageView image3;

        public TextView title1;
        public TextView title2;
        public TextView title3;

        public TextView price1;
        public TextView price2;
        public TextView price3;

        public ChannelViewHolder(View itemView) {
            super(itemView);
            final Handler handler = new Handler();

            this.column1Card = itemView.findViewById(R.id.cv_column1);
            this.column2Card = itemView.findViewById(R.id.cv_column2);
            this.column3Card = itemView.findViewById(R.id.cv_column3);
            LinearLayout mainLayout = itemView.findViewById(R.id.CV_main);

            this.priceLayout = itemView.findViewById(R.id.CV_ala_cart_price);

            this.column1Layout = itemView.findViewById(R.id.lo_movie_column1);
            this.column2Layout = itemView.findViewById(R.id.lo_movie_column2);
            this.column3Layout = itemView.findViewById(R.id.lo_movie_column3);

            this.image1 = itemView.findViewById(R.id.iv_movie_column1);
            this.image2 = itemView.findViewById(R.id.iv_movie_column2);
            this.image3 = itemView.findViewById(R.id.iv_movie_column3);

            this.title1 = itemView.findViewById(R.id.tv_movie_column1);
            this.title2 = itemView.findViewById(R.id.tv_movie_column2);
            this.title3 = itemView.findViewById(R.id.tv_movie_column3);

            this.price1 = itemView.findViewById(R.id.tv_ala_price1);
            this.price2 = itemView.findViewById(R.id.tv_ala_price2);
            this.price3 = itemView.findViewById(R.id.tv_ala_price3);
        }
    }
}
