/*
 * Backs a spinner whose entries are the strings in channels, showing each entry with an optional
 * nickname looked up in AppDatabaseHelper by that string. The closed view and the drop-down rows
 * both inflate custom_spinner_items and fill the entry and nickname text views. Both give the
 * final entry inverted colours and apply the Arimo font to the whole row. The adapter keeps no
 * per-row state, so every row is rebuilt from channels and a fresh database lookup on each call.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvirio.selfcare.R;

import app.model.Message;
import app.util.AppDatabaseHelper;
import app.util.FontApplier;
import storage.PrefsUtils;

public class ChannelSpinnerAdapter extends BaseAdapter {
    public Context context;
    public String[] channels;
    public LayoutInflater inflater;
    /**
     * Opened once per adapter and queried on every row build; the message field of its
     * getUserByMobile result is used as the nickname.
     */
    public AppDatabaseHelper nickNames;

    public ChannelSpinnerAdapter(Context context, String[] channels) {
        this.context = context;
        this.channels = channels;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        nickNames = new AppDatabaseHelper(context);
    }

    @Override
    public int getCount() {
        // One row per entry, so channels must not be null.
        return channels.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getDropDownView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not reused, so no styling from an
        // earlier row can carry over.
        View rowView = inflater.inflate(R.layout.custom_spinner_items, null);

        TextView txtCountry = rowView.findViewById(R.id.tc_accounts);
        TextView nickName = rowView.findViewById(R.id.tc_nickName);

        // The entry string itself is the lookup key, so two identical entries show the same
        // nickname.
        Message messages = nickNames.getUserByMobile(channels[position]);

        String nick = "";
        String nc = messages.message;
        String numb = channels[position];;

        // A null or empty nickname hides the second line, leaving only the entry visible.
        if(nc == null || nc.equals("")){
            nickName.setVisibility(View.GONE);
        } else {
            nick = messages.message;
            nickName.setVisibility(View.VISIBLE);
        }

        txtCountry.setText(channels[position]);
        nickName.setText(nick);

        // The last entry gets white text on colorPrimaryDark2 and every other entry the reverse;
        // with four entries, only position 3 is inverted.
        if(position == channels.length-1) {
            txtCountry.setTextColor(context.getColor(R.color.white));
            nickName.setTextColor(context.getColor(R.color.white));
            txtCountry.setBackgroundColor(context.getColor(R.color.colorPrimaryDark2));
            nickName.setBackgroundColor(context.getColor(R.color.colorPrimaryDark2));

        } else {
            txtCountry.setTextColor(context.getColor(R.color.colorPrimaryDark2));
            nickName.setTextColor(context.getColor(R.color.colorPrimaryDark2));
            txtCountry.setBackgroundColor(context.getColor(R.color.white));
            nickName.setBackgroundColor(context.getColor(R.color.white));
        }

        // The typeface is applied to the row's views after all text and colours are set, so it
        // covers the final content.
        FontApplier fontApplier = new FontApplier(context.getAssets(), "Arimo-Regular.ttf");

        ViewGroup viewGroup = (ViewGroup) rowView;
        fontApplier.applyTo(viewGroup);

        return rowView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = inflater.inflate(R.layout.custom_spinner_items, null);
        TextView txtCountry = rowView.findViewById(R.id.tc_accounts);
        TextView nickName = rowView.findViewById(R.id.tc_nickName);

        PrefsUtils.getString(context, "SELECTED_TELEPHONE_NUMBER", "NA");

        Message messages = nickNames.getUserByMobile(channels[position]);

        String nick = "";
        String nc = messages.message;
        String numb = channels[position];;

        // Here only a null nickname hides the second line; an empty one leaves a visible blank
        // line.
        if(nc == null){
            nickName.setVisibility(View.GONE);
        } else {
            nick = messages.message;
            nickName.setVisibility(View.VISIBLE);
        }


        txtCountry.setText(channels[position]);
        nickName.setText(nick);

        // Only the last entry is restyled here, and the other rows keep the colours from the
        // layout.
        if(position == channels.length-1) {
            txtCountry.setTextColor(context.getColor(R.color.white));
            nickName.setTextColor(context.getColor(R.color.white));
            txtCountry.setBackgroundColor(context.getColor(R.color.colorPrimaryDark2));
            nickName.setBackgroundColor(context.getColor(R.color.colorPrimaryDark2));

        }

        FontApplier fontApplier = new FontApplier(context.getAssets(), "Arimo-Regular.ttf");

        ViewGroup viewGroup = (ViewGroup) rowView;
        fontApplier.applyTo(viewGroup);

        return rowView;
    }
}
