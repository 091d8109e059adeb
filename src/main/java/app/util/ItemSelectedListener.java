/*
 * Spinner listener that stores the chosen position in DisplayUtils.selectedIndex, where
 * ColoredArrayAdapter reads it to highlight a row, and passes its layout and status view to
 * AppUtils.clearError on each selection.
 */
package app.util;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ItemSelectedListener implements AdapterView.OnItemSelectedListener {
    public final LinearLayout layout;
    public final TextView statusView;

    public ItemSelectedListener(final LinearLayout layout, final TextView statusView) {
        this.layout = layout;
        this.statusView = statusView;
    }

    @Override
    public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
        DisplayUtils.selectedIndex = position;
        AppUtils.clearError(layout, statusView);
    }

    /**
     * Leaves selectedIndex and any error display as they were.
     */
    @Override
    public void onNothingSelected(final AdapterView<?> parent) {

    }
}
