/*
 * Shows bill-history entries as cards with an outstanding amount, a bold bill-value line and a
 * payments amount. Each card also has an e-mail button that is visible only for entries labelled
 * "Y". The constructor stores the context and activity in static fields and builds a shared
 * Retrofit API service and two dialog helpers, so each new adapter replaces them for every
 * instance. Each entry's code is split on '/' into three parts, and the third and first parts go
 * to the e-mail button's listener.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvirio.selfcare.R;
import com.fenvirio.selfcare.retrofit.APIInterface;

import java.util.List;

import app.api.ApiClient;
import app.dialog.AlertDialogHelper;
import app.dialog.ProgressDialogHelper;
import app.model.ContactInfo;
import app.util.AppUtils;

public class BillHistoryAdapter extends RecyclerView.Adapter<BillHistoryAdapter.BillHistoryViewHolder> {
    public List<ContactInfo> items;
    /**
     * Static, so the dialog helpers, API service, context and activity are shared by every
     * instance and overwritten by the latest constructor call.
     */
    public static ProgressDialogHelper alertHelper;
    public static AlertDialogHelper cacheHelper;
    public String label;
    public static APIInterface apiService;
    public static Context appContext;
    public static Activity activity;

    /**
     * Looks up the row's views once per inflated row; RecyclerView reuses the holder for other
     * positions, so binding must set every view's text and visibility again.
     */
    public static class BillHistoryViewHolder extends RecyclerView.ViewHolder{
        public TextView nameView;
        public TextView priceView;
        public TextView descriptionView;
        public Button emailButton;

        public BillHistoryViewHolder(final View itemView) {
            super(itemView);
            Handler handlView;
            CardView cardView;

            handlView =  new Handler();
            cardView = itemView.findViewById(R.id.CV_main);
            nameView = itemView.findViewById(R.id.pkg_name);
            descriptionView = itemView.findViewById(R.id.pkg_descrip);
            priceView = itemView.findViewById(R.id.pkg_price);
            emailButton = itemView.findViewById(R.id.btn_email_now);
        }
    }

    public BillHistoryAdapter(List<ContactInfo> item, Context Context,Activity act){
        this.items = item;
        appContext  = Context;
        activity    = act;

        new ApiClient(Context,act);
        apiService  =  ApiClient.createRetrofit().create(APIInterface.class);
        cacheHelper = new AlertDialogHelper(act);
        alertHelper = new ProgressDialogHelper(act);
    }

    @Override
    public int getItemCount(){
        return items.size();
    }

    @Override
    public void onBindViewHolder(final BillHistoryViewHolder holder, int position){
        final ContactInfo item = items.get(position);

        // The e-mail button of a row resends the bill of that row's entry
        if(items.size() > position){
            ContactInfo emailInfo = items.get(position);
            String CAT = emailInfo.name;
            // The code must hold at least two '/' separators, e.g. "a/b/c" gives apiKey a,
            // subscriberID b and trans c; with fewer parts, reading accountInfo[1] or [2] throws
            // ArrayIndexOutOfBoundsException and the row is not bound.
            String accountInfo[]= emailInfo.code.split("/");
            String apiKey = accountInfo[0];
            String subscriberID = accountInfo[1];
            String trans = accountInfo[2];

            // Only the exact, case-sensitive label "Y" shows the button; INVISIBLE keeps its space
            // in the row so the layout doesn't shift, and a null label throws NullPointerException
            // here.
            if(emailInfo.label.equals("Y")){
                holder.emailButton.setVisibility(View.VISIBLE);
            }else{
                holder.emailButton.setVisibility(View.INVISIBLE);
            }
            // A new listener is set on every bind, even while the button is hidden, carrying the
            // third code part and then the first.
            holder.emailButton.setOnClickListener(new EBillResendClickListener(this,trans,apiKey));
        }else{
            holder.emailButton.setVisibility(View.INVISIBLE);
        }

        String sname = item.name;
        String contactNo = item.value;
        String sMsg = item.type;
        String sCode = item.code;
        // The same three-part rule applies again here; the description below shows the whole code
        // string, not its parts.
        String accountInfo[]= sCode.split("/");
        String apiKey = accountInfo[0];
        String subscriberID = accountInfo[1];
        String trans = accountInfo[2];

        // Labels don't follow field names: value feeds Outstanding, name feeds Bill Value and type
        // feeds Payments, each passed through AppUtils.formatAmount.
        holder.nameView.setText("Outstanding : Rs."+ AppUtils.formatAmount(contactNo));
        Spannable span = new SpannableString("Bill Value : Rs."+ AppUtils.formatAmount(sname) +" at : "+sCode);
        // Bold runs from index 0 to the span's length, so it also covers the code after " at : ".
        span.setSpan(new StyleSpan(android.graphics.Typeface.BOLD),0,span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.descriptionView.setText(span);
        holder.priceView.setText("Payments : Rs."+ AppUtils.formatAmount(sMsg));
    }

    @Override
    public BillHistoryAdapter.BillHistoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int i){
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_billhistory_adapter, viewGroup, false);
        return new BillHistoryAdapter.BillHistoryViewHolder(view);
    }
}
