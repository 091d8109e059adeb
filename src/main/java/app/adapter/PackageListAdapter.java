/*
 * Shows packages in a two-column grid, where each row pairs the items at the same position in two
 * lists. Each card loads its image with Glide from the string in the item's type field. The row
 * count comes from the first list only, so a second-list item at a position the first list lacks
 * gets no row. A right-column tap copies the item's groups into the static channels list and opens
 * PEOChannelListActivity through the static activity. The constructor overwrites the static
 * context, activity and API service shared by all instances.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvirio.selfcare.R;
import com.fenvirio.selfcare.retrofit.APIInterface;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiClient;
import app.model.ItemGroup;
import app.model.Section;

public class PackageListAdapter extends RecyclerView.Adapter<PackageListAdapter.PackageListViewHolder> {
    public List<Section> column1Items;
    public List<Section> column2Items;
    public List<Section> extraItems;
    /**
     * Static and shared: every bind resets it to an empty list, and a right-column tap replaces it
     * with the tapped item's groups just before starting PEOChannelListActivity.
     */
    public static List<ItemGroup> channels;
    public static Context appContext;
    public static Activity activity;
    public String selectedTitle;
    public static APIInterface apiService;

    public static class PackageListViewHolder extends RecyclerView.ViewHolder {
        public ImageView column1Image;
        public ImageView column2Image;
        public CardView column1Card;
        public CardView column2Card;
        public LinearLayout column1Layout;
        public LinearLayout column2Layout;

        public PackageListViewHolder(final View itemView) {
            super(itemView);
            Handler handlView;
            LinearLayout cardView;

            handlView = new Handler();
            column1Card = itemView.findViewById(R.id.cv_column1);
            column2Card = itemView.findViewById(R.id.cv_column2);

            cardView = itemView.findViewById(R.id.CV_main);

            column1Layout = itemView.findViewById(R.id.lo_movie_column1);
            column2Layout = itemView.findViewById(R.id.lo_movie_column2);
            column1Image = itemView.findViewById(R.id.iv_movie_column1);
            column2Image = itemView.findViewById(R.id.iv_movie_column2);
        }
    }

    /**
     * Static context, activity and API service are replaced by each new instance.
     * ChannelListRightColumnClickListener reads appContext and activity from here.
     */
    public PackageListAdapter(List<Section> column1Item, List<Section> column2Item, Context Context, Activity act){
        this.column1Items       = column1Item;
        this.column2Items       = column2Item;
        appContext              = Context;
        activity                = act;

        new ApiClient(Context,act);
        apiService  =  ApiClient.createRetrofit().create(APIInterface.class);

        // The alert dialog is prepared here but never shown by this adapter
        Dialog dialog = new Dialog(act);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.custom_alert_dialog_layout);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Button okButton = dialog.findViewById(R.id.btn_alertOk);
        Button cancelButton = dialog.findViewById(R.id.btn_alertCancel);
        Button addonButton = dialog.findViewById(R.id.btn_alertAddon);
        TextView headerText = dialog.findViewById(R.id.tv_alertHeader);
        TextView bodyText = dialog.findViewById(R.id.tv_alertBody);
        LinearLayout editTextLayout = dialog.findViewById(R.id.lo_editTextSpaceCustomAlertDialog);
        EditText valueEditText = dialog.findViewById(R.id.et_valueCustomAlertDialog);
    }

    @Override
    public int getItemCount(){
        // With equal list sizes every row shows both cards; when the first list is shorter, the
        // second list's extra items are never shown.
        return column1Items.size();
    }

    @Override
    public void onBindViewHolder(PackageListViewHolder holder, int position){
        // Both cards start hidden because holders are recycled; each is shown again only if its
        // list has an item at this position.
        holder.column1Card.setVisibility(View.GONE);
        holder.column2Card.setVisibility(View.GONE);

        // Every bind replaces the shared list with a new empty one, so a tap must set it again
        // before the channel screen opens, as the right column's listener does.
        channels = new ArrayList<>();
        Section item;

        // Always true for rows within getItemCount, since the count is this list's size.
        if(position < column1Items.size()){
            holder.column1Card.setVisibility(View.VISIBLE);
            item = column1Items.get(position);
            // item.type is the image source and the blank image is the fallback on error; into()
            // starts loading into this row's view.
            com.bumptech.glide.DrawableTypeRequest<String> refr = com.bumptech.glide.Glide.with(holder.column1Image.getContext()).load(item.type);
            refr.error(R.mipmap.ic_blank_image);
            refr.into(holder.column1Image);

            // The left column uses ChannelListClickListener and the right uses
            // ChannelListRightColumnClickListener. Listeners are set only on shown cards.
            holder.column1Layout.setOnClickListener(new ChannelListClickListener(this,item));
        }

        // False when the second list is shorter, which leaves the right card hidden in this row.
        if(position < column2Items.size()){
            holder.column2Card.setVisibility(View.VISIBLE);
            item = column2Items.get(position);
            com.bumptech.glide.DrawableTypeRequest<String> refr = com.bumptech.glide.Glide.with(holder.column2Image.getContext()).load(item.type);
            // Only the right column's image is requested at a fixed size of 214 by 257 pixels.
            refr.override(214, 257);
            refr.error(R.mipmap.ic_blank_image);
            refr.into(holder.column2Image);

            holder.column2Layout.setOnClickListener(new ChannelListRightColumnClickListener(this,item));
        }
    }

    @Override
    public PackageListViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_package_list_adapter, viewGroup, false);
        return new PackageListViewHolder(view);
    }
}
