/*
 * On tap, passes the slot, the tapped view and the adapter's selectedId as a string to the
 * adapter's listener, then rebinds every row so the highlight is recomputed.
 */
package app.adapter;

import android.view.View;

import app.model.Slot;

public class GbSelectClickListener implements View.OnClickListener{
    public final Slot item;
    public final GbSelectorAdapter adapter;

    public GbSelectClickListener(GbSelectorAdapter adapter, Slot item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onItemClick(item,v,String.valueOf(adapter.selectedId));
        adapter.notifyDataSetChanged();
    }
}
