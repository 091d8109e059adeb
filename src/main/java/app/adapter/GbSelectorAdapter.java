/*
 * Lists selectable slots as cards labelled with count and code, highlighting the slot whose index
 * equals AppUtils.spareCounter. Taps go through GbSelectClickListener to the ItemClickListener
 * given to the constructor, and then the whole list is rebound. The highlight therefore follows
 * whatever value AppUtils.spareCounter holds at that moment.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvirio.selfcare.R;

import java.util.List;

import app.callbacks.ItemClickListener;
import app.model.Slot;
import app.util.AppUtils;

public class GbSelectorAdapter extends RecyclerView.Adapter<GbSelectorAdapter.GbSelectorViewHolder> {
    public ItemClickListener listener;
    public Context context;
    public List<Slot> items;
    /**
     * Starts at -1 but is always replaced by the constructor argument; it is only passed on to the
     * listener and plays no part in highlighting.
     */
    public int selectedId = -1;

    public GbSelectorAdapter(List<Slot> item, Context Context, ItemClickListener listener, int selectedId){
        this.items       = item;
        this.context     = Context;
        this.listener    = listener;
        this.selectedId  = selectedId;
    }

    @Override
    public int getItemCount(){
        return items.size();
    }

    @Override
    public void onBindViewHolder(final GbSelectorViewHolder holder, int position){
        final Slot item = items.get(position);

        String name =  item.label;
        String description = item.code;
        int count = item.count;

        // int plus String concatenates, e.g. count 5 and code "GB" give "5GB".
        holder.setLabel(String.valueOf(count + description));

        holder.card.setOnClickListener(new GbSelectClickListener(this,item));

        // Both branches set the text colour and the background, so a recycled card never keeps the
        // look of its previous slot.
        if(AppUtils.spareCounter == item.index){
            holder.label.setTextColor(context.getColor(R.color.colorPrimaryDark2));
            holder.card.setBackground(context.getDrawable(R.drawable.background_card));
        }else{
            holder.label.setTextColor(context.getColor(R.color.black));
            holder.card.setBackground(context.getDrawable(R.drawable.background_bill));
        }
    }

    @Override
    public GbSelectorViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_exgb_child_item, viewGroup, false);
        return new GbSelectorViewHolder(view);
    }

    public static class GbSelectorViewHolder extends RecyclerView.ViewHolder {
        public TextView label;
        public CardView card;
        public static final int NO_SELECTION = 0;

        public GbSelectorViewHolder(final View itemView) {
            super(itemView);
            Handler handlView;

            handlView =  new Handler();
            card = itemView.findViewById(R.id.CV_main_std);
            label = itemView.findViewById(R.id.pkg_name_std);
            // Bold is set once per inflated row, and binding never resets the typeface.
            label.setTypeface(null, Typeface.BOLD);
        }

        public void setLabel(String label){
            this.label.setText(label);
        }
    }
}
