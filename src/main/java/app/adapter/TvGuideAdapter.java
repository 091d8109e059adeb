/*
 * Lists TV channels, one row per Item, each showing the channel name and a logo loaded by Glide
 * from item.type. On every bind, the row is put into its loading state and a schedule request for
 * that channel and the adapter's day is queued through the Retrofit API. The request carries a
 * ScheduleCallback that holds this adapter, the holder and the item. The context, activity and API
 * service are static, so WatchScheduleClickListener reads them from the most recently built
 * adapter. Tapping a row's main layout opens that channel's watch schedule.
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

import androidx.recyclerview.widget.RecyclerView;

import com.fenvirio.selfcare.R;
import com.fenvirio.selfcare.retrofit.APIInterface;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.model.Item;
import app.model.ProgrammeItem;
import app.api.ApiClient;

public class TvGuideAdapter extends RecyclerView.Adapter<TvGuideAdapter.TvGuideViewHolder> {

    public List<Item> items;
    public static Context appContext;
    public static Activity activity;
    public String dateKey = "";
    /**
     * Static and replaced by each new adapter; every row's request goes through it.
     */
    public static APIInterface apiService;
    public int reserved;
    public Calendar currentTime;
    public int currentHour;
    public int currentMinute;
    public String channelFilter;
    public Calendar today;

    public TvGuideAdapter(List<Item> items, Context context, Activity activity) {
        if (hasObservers()) {
            throw new IllegalStateException("Cannot change whether this adapter has stable IDs while the adapter has registered observers.");
        }
        // Stable IDs let RecyclerView match rows across data changes by getItemId.
        setHasStableIds(true);

        this.items = items;
        // The application context is kept instead of the one passed in, while the Activity is kept
        // separately for starting screens.
        this.appContext = context.getApplicationContext();
        this.activity = activity;
        this.channelFilter = channelFilter;
        ApiClient apiClient = new ApiClient(context,activity);
        apiService = apiClient.createRetrofit().create(APIInterface.class);

        today = Calendar.getInstance();
        // Fixed at construction as an eight-digit year-month-day string, so rows bound after
        // midnight still request the day the adapter was created.
        dateKey = new SimpleDateFormat("yyyyMMdd").format(today.getTime());

        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.custom_alert_dialog_layout);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        Button okButton = dialog.findViewById(R.id.btn_alertOk);
        Button CancelButton = dialog.findViewById(R.id.btn_alertCancel);
        Button btnAddon = dialog.findViewById(R.id.btn_alertAddon);
        TextView alertHeaderTextView = dialog.findViewById(R.id.tv_alertHeader);
        TextView alertDescriptionTextView = dialog.findViewById(R.id.tv_alertBody);
        LinearLayout editTextSpaceLayout = dialog.findViewById(R.id.lo_editTextSpaceCustomAlertDialog);
        EditText editTextSpace = dialog.findViewById(R.id.et_valueCustomAlertDialog);

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(TvGuideAdapter.TvGuideViewHolder holder, int position) {

        // Current hour and minute are refreshed on each bind and kept in adapter fields rather
        // than per row.
        currentTime = Calendar.getInstance();
        currentHour = currentTime.get(Calendar.HOUR_OF_DAY);
        currentMinute = currentTime.get(Calendar.MINUTE);

        // The reminders list and loading flag are reset, so a recycled holder starts empty before
        // its new request returns.
        holder.reminders = new ArrayList<>();
        holder.isLoading = false;

        Item item = items.get(position);
        holder.timeText.setText(item.name); //Channel Name
        holder.nameText.setTextColor(appContext.getResources().getColor(R.color.black));
        holder.notificationText.setVisibility(View.GONE);
        holder.nameText.setVisibility(View.GONE);

        // Fetch and set the image for this channel
        com.bumptech.glide.DrawableTypeRequest<String> thumbnailRequestFull = com.bumptech.glide.Glide
                .with(holder.movieImage.getContext())
                .load(item.type);
        thumbnailRequestFull.error(R.mipmap.ic_blank_image);
        thumbnailRequestFull.into(holder.movieImage);

        // The loading layout covers the row while the request is in flight; the main layout stays
        // hidden here.
        holder.loadingLayout.setVisibility(View.VISIBLE);
        holder.mainLayout.setVisibility(View.GONE);

        // Whitespace and hyphens are removed from the channel name for the request, so "Ch One-2"
        // becomes "ChOne2". Each bind sends a new request, so rebinding a row fetches again.
        apiService.tvguideURL("YOUR_API_KEY", item.name.replaceAll("\\s+", "").replaceAll("\\-", "").trim(), dateKey)
                .enqueue(new ScheduleCallback(this, holder, item));

        // A new listener per bind points the row at the item now shown.
        holder.mainLayout.setOnClickListener(new WatchScheduleClickListener(this, item));

    }

    @Override
    public long getItemId(int position) {
        // The position is the ID, which stays stable only while items keep their order.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a holder is only reused for the position that
        // created it.
        return position;
    }

    @Override
    public TvGuideViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tv_guide_adapter, parent, false);
        return new TvGuideViewHolder(view);
    }

    /**
     * Holds one row's views plus its reminders list and loading flag, which bind resets.
     */
    public static class TvGuideViewHolder extends RecyclerView.ViewHolder
    {
        public LinearLayout mainLayout;
        public LinearLayout loadingLayout;
        public ImageView movieImage;
        public ImageView nextIcon, nowIcon, laterIcon;
        public TextView nameText, timeText, notificationText;
        public boolean isLoading;
        public List<ProgrammeItem> reminders;

        public TvGuideViewHolder(View itemView) {
            super(itemView);

            new Handler();
            isLoading = false;
            mainLayout = itemView.findViewById(R.id.CV_main);
            loadingLayout = itemView.findViewById(R.id.lo_loadingFaults);
            LinearLayout movieColumn1 = itemView.findViewById(R.id.lo_movie_column1);
            movieImage = itemView.findViewById(R.id.iv_movie_column1);
            nextIcon = itemView.findViewById(R.id.iv_next);
            nowIcon = itemView.findViewById(R.id.iv_now);
            laterIcon = itemView.findViewById(R.id.iv_later);
            nameText = itemView.findViewById(R.id.tv_name);
            timeText = itemView.findViewById(R.id.tv_time);
            notificationText = itemView.findViewById(R.id.tv_notification);
        }

    }

}
