/*
 * String spinner adapter for ServiceRequestActivity that recolors the superclass's TextViews. The
 * closed spinner shows black text on transparent. The drop-down list shows colorPrimaryDark on
 * white, except the row at activity.titleSelected, which has the two colors swapped.
 */
package app.listeners;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.fenvirio.selfcare.R;
import com.fenvirio.selfcare.ServiceRequestActivity;

import java.util.List;

public class ServiceRequestSpinnerAdapter extends ArrayAdapter<String> {
    public final ServiceRequestActivity activity;

    public ServiceRequestSpinnerAdapter(ServiceRequestActivity activity, Context context, int resId, List<String> titles) {
        super(context, resId, titles);
        this.activity = activity;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view = super.getDropDownView(position, convertView, parent);
        // The cast holds only if the layout resource given to the constructor is a bare TextView,
        // since ArrayAdapter returns that view as is.
        TextView tv = (TextView) view;
        // The colors are reset before the selection check because drop-down rows are recycled;
        // without the reset, a reused row would keep another position's highlight.
        tv.setBackgroundColor(activity.getResources().getColor(R.color.white));
        tv.setTextColor(activity.getResources().getColor(R.color.colorPrimaryDark));
        // Example: with titleSelected at 2, row 2 is drawn white on colorPrimaryDark, and rows 0,
        // 1 and 3 stay dark on white.
        if (position == activity.titleSelected) {
            tv.setBackgroundColor(activity.getResources().getColor(R.color.colorPrimaryDark));
            tv.setTextColor(activity.getResources().getColor(R.color.white));
        }
        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        TextView tv = (TextView) view;
        // The closed spinner never shows the highlight, whatever titleSelected is.
        tv.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
        tv.setTextColor(activity.getResources().getColor(R.color.black));
        return view;
    }
}
