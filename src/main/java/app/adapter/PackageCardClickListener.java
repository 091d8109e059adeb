/*
 * Forwards a card click to the adapter's ItemClickListener with the slot, the clicked view and the
 * tag std; the listener is read from the adapter at click time.
 */
package app.adapter;

import android.view.View;

import app.model.Slot;

public class PackageCardClickListener implements View.OnClickListener {

    public final Slot item;
    public final PackageCardAdapter parent;
    public PackageCardClickListener(PackageCardAdapter parent, Slot item) {
        this.parent = parent;
        this.item = item;
    }

    @Override
    public void onClick(final View v) {
        parent.listener.onItemClick(item, v,"std");

    }
}
