/*
 * Shows a vertical list of ServiceGroup rows, each with a price-per-GB heading and a horizontal
 * child RecyclerView of that group's items. Every bind creates a fresh horizontal
 * LinearLayoutManager and GbSelectorAdapter for the row, passing on the shared ItemClickListener
 * and the row position so child clicks can be traced back to their group. All child lists draw
 * views from one RecycledViewPool owned by this adapter.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.ItemClickListener;
import app.model.ServiceGroup;
import app.common.LogUtils;
import com.fenvirio.selfcare.R;

import java.util.List;

public class PackageParentAdapter extends RecyclerView.Adapter  {
    public List<ServiceGroup> packages;
    public Context context;
    /**
     * One pool for every child list, so item views scrolled out of one row can be reused by
     * another row instead of being inflated again.
     */
    public RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
    public ItemClickListener listener;


    public PackageParentAdapter(List<ServiceGroup> packages, Context context, ItemClickListener listener) {
        this.packages = packages;
        this.context = context;
        this.listener = listener;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // create a new view
        View v = LogUtils.inflate(viewGroup, R.layout.adapter_exgb_parent_item, viewGroup, false);
        RecyclerView.ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView childRecycler;
        public TextView priceText;

        public ViewHolder(View v) {
            super(v);

            priceText = v.findViewById(R.id.tv_per_price);
            childRecycler = v.findViewById(R.id.child_recyclerview);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        ViewHolder viewHolder = (ViewHolder) holder;
        ServiceGroup item = packages.get(pos);

        // A group named "250" is shown as "250 LKR per GB".
        viewHolder.priceText.setText(item.groupName+" LKR per GB");
        viewHolder.childRecycler.getContext();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false);
        // Asks the layout manager to prefetch as many children as the group has items when the row
        // is about to scroll into view.
        layoutManager.setInitialPrefetchItemCount(item.items.size());
        // The parent position is handed to the child adapter so its callbacks can identify which
        // group an item belongs to.
        GbSelectorAdapter childAdapter = new GbSelectorAdapter(item.items, this.context, this.listener,pos);
        viewHolder.childRecycler.setLayoutManager(layoutManager);
        viewHolder.childRecycler.setAdapter(childAdapter);
        // Attaches the shared pool after the adapter is set; every row uses the same pool
        // instance.
        viewHolder.childRecycler.setRecycledViewPool(recycledViewPool);


    }

    @Override
    public int getItemCount() {
        // One row per ServiceGroup in packages.
        return packages.size();
    }

}
