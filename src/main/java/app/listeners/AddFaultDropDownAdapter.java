/*
 * Renders the items of a string spinner. In the open list, each row is painted white with dark
 * text, and the row whose position equals the activity's selectedServiceIndex has those colours
 * inverted. The closed spinner shows its item on a transparent background with black text. Colours
 * are read from the activity's resources on each call, so the highlight follows whatever index the
 * activity holds when the list is drawn.
 */
package app.listeners;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.fenvirio.selfcare.AddFaultActivity;
import com.fenvirio.selfcare.R;

import java.util.List;

public class AddFaultDropDownAdapter extends ArrayAdapter<String> {

    public final AddFaultActivity activity;

    public AddFaultDropDownAdapter(AddFaultActivity activity, Context context, int resource, List<String> objects) {
        super(context, resource, objects);
        this.activity = activity;
    }

    // Affects opened state of the spinner
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getDropDownView(position, convertView, parent);
        view.setBackgroundColor(activity.getResources().getColor(R.color.white));
        view.setTextColor(activity.getResources().getColor(R.color.colorPrimaryDark));

        // The plain colours are set first because the row view may be recycled from a previously
        // highlighted position.
        if(position == activity.selectedServiceIndex) {
            view.setBackgroundColor(activity.getResources().getColor(R.color.colorPrimaryDark));
            view.setTextColor(activity.getResources().getColor(R.color.white));
        }

        return view;
    }

    // Affects default (closed) state of the spinner
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
        view.setTextColor(activity.getResources().getColor(R.color.black));

        return view;
    }
}
