/*
 * Shows a list of Slot entries as cards, one per slot, with a count-and-code line and a price
 * line. The card whose index equals AppUtils.spareCounter is drawn highlighted and the rest plain.
 * A click on a card goes through PackageCardClickListener to the ItemClickListener passed in.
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

import app.callbacks.ItemClickListener;
import app.model.Slot;
import app.util.AppUtils;
import com.fenvirio.selfcare.R;

import java.util.List;

public class PackageCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The list is read directly on every bind and count rather than copied.
     */
    public List<Slot> packages;
    public Context context;
    public ItemClickListener listener;
    public PackageCardAdapter(List<Slot> packages, Context context, ItemClickListener listener) {
        this.packages = packages;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        View parentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.itempkg_card, parent, false);
        return new PackageCardAdapter.PackageCardViewHolder(parentView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final PackageCardAdapter.PackageCardViewHolder rowView = (PackageCardAdapter.PackageCardViewHolder) holder;
        final Slot item = packages.get(position);

        String string = item.label;
        String unit = item.code;
        int pkgid=item.index;
        int packageValue = item.count;
        // Count and code are joined with no space, so count 10 and code GB show as 10GB.
        rowView.nameView.setText(packageValue + unit);
        // A new listener is made on each bind, so the card always reports the slot it now shows,
        // even after recycling.
        rowView.cardView.setOnClickListener(new PackageCardClickListener(this,item));

        // Both branches set the colours and background, so a recycled card that was highlighted is
        // reset when it shows another slot.
        if(AppUtils.spareCounter == pkgid)
        {
            rowView.nameView.setTextColor(context.getColor(R.color.colorPrimaryDark2));
            rowView.detailView.setTextColor(context.getColor(R.color.colorPrimaryDark2));
            rowView.cardView.setBackground(context.getResources().getDrawable(R.drawable.background_card));

        }else{
            rowView.nameView.setTextColor(context.getColor(R.color.black));
            rowView.detailView.setTextColor(context.getColor(R.color.black));
            rowView.cardView.setBackground(context.getResources().getDrawable(R.drawable.background_bill));
        }

        // The label is followed directly by LKR, so label 500 shows as 500LKR.
        rowView.detailView.setText(string+"LKR");
    }

    @Override
    public int getItemCount() {
        return packages.size();
    }

    public static class PackageCardViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView, detailView;
        public CardView cardView;

        public static final int DEFAULT_VIEW_TYPE = 0;


        public PackageCardViewHolder(View view) {
            super(view);
            Handler handler = new Handler();

            cardView = view.findViewById(R.id.CV_main);
            nameView = view.findViewById(R.id.pkg_name);
            detailView = view.findViewById(R.id.pkg_detail);
            // Bold is set once per holder because it does not change between slots.
            nameView.setTypeface(null, Typeface.BOLD);
            detailView.setTypeface(null, Typeface.BOLD);

        }
    }
}
