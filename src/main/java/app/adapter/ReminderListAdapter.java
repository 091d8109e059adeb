/*
 * Lists calendar reminders in a RecyclerView from two parallel static lists. One holds
 * "imageUrl#time" keys and the other holds colon-separated detail strings, and each row shows a
 * poster, the time and a name taken from the details. The delete icon is visible only when
 * MyReminderListActivity has both the read and the write calendar permission. Tapping it hands the
 * row to ReminderDeleteClickListener, which deletes the event through this adapter's content
 * resolver and shrinks both lists. Because the lists are static, constructing a new adapter
 * replaces them for every reader.
 */
package app.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvirio.selfcare.MyReminderListActivity;
import com.fenvirio.selfcare.R;

import java.util.ArrayList;
import java.util.Calendar;

import app.common.LogUtils;

public class ReminderListAdapter extends RecyclerView.Adapter {

    public ContentResolver contentResolver;

    /**
     * Index i of reminderDetails and index i of reminderKeys describe the same reminder, so both
     * lists must keep the same length and change together.
     */
    public static ArrayList<String> reminderDetails;
    public static ArrayList<String> reminderKeys;

    // Constructor
    public ReminderListAdapter(ArrayList<String> Remindr,ArrayList<String> ReminderKey, Context context, Activity activity) {
        ReminderListAdapter.reminderDetails = Remindr;
        ReminderListAdapter.reminderKeys = ReminderKey;

        // Initialize Alert Dialog
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.custom_alert_dialog_layout);
        final Button ok = (Button) LogUtils.findDialogView(0, dialog.getWindow(), dialog, R.id.btn_alertOk);
        final Button cancel = dialog.findViewById(R.id.btn_alertCancel);
        final Button addon = dialog.findViewById(R.id.btn_alertAddon);
        final TextView headerText = dialog.findViewById(R.id.tv_alertHeader);
        final TextView bodyText = dialog.findViewById(R.id.tv_alertBody);
        final LinearLayout lo_editTextLayout = dialog.findViewById(R.id.lo_editTextSpaceCustomAlertDialog);
        final EditText editText = dialog.findViewById(R.id.et_valueCustomAlertDialog);

        // Kept for ReminderDeleteClickListener, which deletes calendar events through it.
        contentResolver = context.getContentResolver();
        Calendar.getInstance();
    }

    public int getItemCount() {
        // The count comes from reminderDetails alone, so reminderKeys needs at least as many
        // entries, or get(position) during binding throws IndexOutOfBoundsException.
        return reminderDetails.size();
    }

    @NonNull
    @Override
    public ReminderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LogUtils.inflate(parent, R.layout.item_reminders_list_adapter, parent, false);
        return new ReminderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ReminderViewHolder vh = (ReminderViewHolder) holder;
        // Saved so the delete listener knows which list index this holder shows; rebinding after
        // notifyDataSetChanged keeps it current.
        vh.position = position;

        String reminder = ReminderListAdapter.reminderKeys.get(position);
        // Example: "poster.jpg#20:30" splits into the image "poster.jpg" and the time "20:30". A
        // key without '#' makes rem_key[1] throw ArrayIndexOutOfBoundsException.
        String[] rem_key = reminder.split("#");
        String URL = rem_key[0];
        String Time = rem_key[1];

        reminder = ReminderListAdapter.reminderDetails.get(position);
        String[] times = reminder.split(":");
        String entitledIdStr = times[0];
        String timeStampStr = times[1];
        // The name starts after the first two fields and their two colons and ends at the last
        // colon. For "7:1699999999:Movie Title:42" it starts at 1 + 10 + 2 = 13 and ends before
        // ":42", giving "Movie Title".
        String timezone = reminder.substring(entitledIdStr.length() + timeStampStr.length() + 2, reminder.lastIndexOf(":"));
        // Index 3 needs at least four colon-separated parts, or this throws
        // ArrayIndexOutOfBoundsException.
        String eventIdStr = times[3];

        com.bumptech.glide.DrawableTypeRequest<String> request = com.bumptech.glide.Glide.with(vh.movieImage.getContext()).load(URL);
        request.error(R.mipmap.ic_blank_image);
        request.into(vh.movieImage);
        vh.timeText.setText(Time);
        vh.nameText.setText(timezone);

        // Both branches set visibility because holders are recycled; INVISIBLE rather than GONE
        // keeps the icon's space in the row.
        if (MyReminderListActivity.readCalendarGranted && MyReminderListActivity.writeCalendarGranted) {
            vh.notificationIcon.setVisibility(View.VISIBLE);
        } else {
            vh.notificationIcon.setVisibility(View.INVISIBLE);
        }

        vh.notificationIcon.setOnClickListener(new ReminderDeleteClickListener(this,vh));
    }

    public static class ReminderViewHolder extends RecyclerView.ViewHolder {
        public ImageView movieImage,notificationIcon;
        public TextView nameText,timeText;
        public int position;

        public ReminderViewHolder(View v) {
            super(v);
            new Handler();

            LinearLayout CV_main = v.findViewById(R.id.CV_main);
            LinearLayout lo_movie_column1 = v.findViewById(R.id.lo_movie_column1);

            movieImage = v.findViewById(R.id.iv_movie_column1);
            notificationIcon = v.findViewById(R.id.iv_notification);
            ImageView notificationIcon1 = v.findViewById(R.id.iv_notification1);

            nameText = v.findViewById(R.id.tv_name);
            timeText = v.findViewById(R.id.tv_time);
            TextView notificationText = v.findViewById(R.id.tv_notification);

        }
    }
}
