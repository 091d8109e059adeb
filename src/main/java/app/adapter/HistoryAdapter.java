/*
 * Shows history records as cards with five text fields. Each bind copies one record's fields into
 * a row, under labels that differ from the field names. It also adds fixed text to the price and
 * description lines.
 */
package app.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvirio.selfcare.R;

import java.util.List;

import app.model.Record;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder> {
    /**
     * Held by reference, so later changes to the list appear only after a notify call on the
     * adapter.
     */
    public List<Record> items;

    public static class HistoryViewHolder extends RecyclerView.ViewHolder{
        public TextView titleView;
        public TextView priceView;
        public TextView dateView;
        public TextView detailView;
        public TextView descriptionView;

        public HistoryViewHolder(final View itemView) {
            super(itemView);
            Handler handlView;
            CardView cardView;

            handlView =  new Handler();
            cardView = itemView.findViewById(R.id.CV_main);
            titleView = itemView.findViewById(R.id.pkg_name);
            detailView = itemView.findViewById(R.id.pkg_detail);
            descriptionView = itemView.findViewById(R.id.pkg_descrip);
            dateView  = itemView.findViewById(R.id.pkg_date);
            priceView  = itemView.findViewById(R.id.pkg_price);
        }
    }

    public HistoryAdapter(List<Record> item, Context Context){
        this.items = item;
    }

    @Override
    public int getItemCount(){
        return items.size();
    }

    @Override
    public void onBindViewHolder(final HistoryViewHolder holder, int position){

        String sTitle, sValue, sDate, sDescription, sName, sImageUrl;

        final Record item = items.get(position);

        // Mapping used below: id to the title, name to the detail, code to the date view, status
        // to the price, and date plus type to the description.
        sTitle = item.status;
        sName = item.id;
        sValue = item.name;
        sDescription = item.code;
        sDate = item.date;
        sImageUrl = item.type;

        holder.titleView.setText(sName);
        holder.detailView.setText(sValue);
        // No space comes before the bracket, e.g. date D and type T give "Added by D(T)".
        holder.descriptionView.setText("Added by " + sDate + "(" + sImageUrl + ")");
        holder.dateView.setText(sDescription);
        // Status is shown as-is after "Rs.", without the amount formatting the bill history list
        // applies.
        holder.priceView.setText("Rs." + sTitle);

    }

    @Override
    public HistoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.itemhistory_adapter, viewGroup, false);
        return new HistoryViewHolder(view);
    }
}
