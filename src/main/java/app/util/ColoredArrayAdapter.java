/*
 * Adapts a list of strings for a spinner and colours its rows. The closed spinner shows white text
 * on a transparent background. The open drop-down shows primary-colour text on white, except the
 * row at DisplayUtils.selectedIndex, which is inverted. ItemSelectedListener writes that index, so
 * the highlight follows the last selection.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.fenvirio.selfcare.R;

import java.util.List;

public final class ColoredArrayAdapter extends ArrayAdapter<String> {
    public final Activity activity;

    public ColoredArrayAdapter(final Context context, final int resourceId, final List<String> objects, final Activity activity) {
        super(context, resourceId, objects);
        this.activity = activity;
    }

    @Override
    public View getDropDownView(final int position, View convertView, final ViewGroup parent) {
        // The cast requires the row layout's root to be a TextView, as ArrayAdapter itself
        // requires when given only a resource id; colours are reset on each call because recycled
        // rows would otherwise keep an earlier highlight.
        final TextView view = (TextView) super.getDropDownView(position, convertView, parent);

        //set default
        view.setBackgroundColor(activity.getResources().getColor(R.color.white));
        view.setTextColor(activity.getResources().getColor(R.color.colorPrimary));

        //change selected item
        if (position == DisplayUtils.selectedIndex) {
            // With selectedIndex 2, the third row gets a primary background and white text while
            // the other rows keep the defaults.
            view.setBackgroundColor(activity.getResources().getColor(R.color.colorPrimary));
            view.setTextColor(activity.getResources().getColor(R.color.white));
        }

        return view;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        final TextView view = (TextView) super.getView(position, convertView, parent);

        //set default colors
        view.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
        view.setTextColor(activity.getResources().getColor(R.color.white));

        return view;
    }
}
