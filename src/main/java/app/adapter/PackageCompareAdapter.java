/*
 * Lays out Section entries as a two-column comparison list: row n shows topPackages[n] in the top
 * card and, if present, bottomPackages[n] in the bottom card. Each bind resets the cards and then
 * fills them, and rows 0 to 3 get their own image, colour and figure. Selection state lives in the
 * static selectedNames list of titles, which the bottom column's click listener edits and each
 * bind reads to show or hide the check icons. Static context and apiService are replaced by every
 * new adapter, so the last one built is what the listeners see.
 */
package app.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import app.model.ItemGroup;
import app.model.Section;

import com.fenvirio.selfcare.MainActivity;
import com.fenvirio.selfcare.R;
import com.fenvirio.selfcare.retrofit.APIInterface;

import java.util.ArrayList;
import java.util.List;

public class PackageCompareAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Drives the row count: one row per entry.
     */
    public List<Section> topPackages;
    /**
     * Read by index at the top list's positions, so entries at or past topPackages.size() are
     * never shown.
     */
    public List<Section> bottomPackages;
    public List<Section> extraPackages;
    /**
     * Static, so all instances and PackageCompareBottomClickListener share the context of the
     * adapter built last.
     */
    public static Context context;
    public String title;
    public static APIInterface apiService;
    /**
     * Set by PackageCompareBottomClickListener to the groups of the most recently clicked bottom
     * section.
     */
    public static List<ItemGroup> selectedItems;

    /**
     * Holds the selected titles for all rows. PackageCompareBottomClickListener reads and edits it.
     */
    public static ArrayList<String> selectedNames;

    public PackageCompareAdapter(List<Section> topPackages, List<Section> bottomPackages, List<Section> extraPackages, Context context, Activity activity) {
        this.topPackages = topPackages;
        this.bottomPackages = bottomPackages;
        this.extraPackages = extraPackages;
        this.context = context;
        this.title = title;
        // Because the list is static, replacing it here clears any selection left by an earlier
        // adapter.
        selectedNames = new ArrayList<>();
        String[] items = MainActivity.menuTitles;

        // The ApiClient is constructed before createRetrofit() is called.
        ApiClient apiClient = new ApiClient(context, activity);
        // apiService is static, so this instance's client replaces any client created by an
        // earlier adapter.
        apiService = ApiClient.createRetrofit().create(APIInterface.class);

        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.custom_alert_dialog_layout);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        Button okButton = dialog.findViewById(R.id.btn_alertOk);
        Button cancelButton = dialog.findViewById(R.id.btn_alertCancel);
        Button nodeButton = dialog.findViewById(R.id.btn_alertAddon);
        TextView tvHeader = dialog.findViewById(R.id.tv_alertHeader);
        TextView tvBody = dialog.findViewById(R.id.tv_alertBody);
        LinearLayout editTextSpace = dialog.findViewById(R.id.lo_editTextSpaceCustomAlertDialog);
        EditText editText= dialog.findViewById(R.id.et_valueCustomAlertDialog);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View parentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_package_compare_adapter, parent, false);
        // The list is created once per adapter, so creating a holder keeps any earlier selection.
        if (selectedNames == null) selectedNames = new ArrayList<>();
        return new PackageCompareAdapter.PackageCompareViewHolder(parentView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final PackageCompareAdapter.PackageCompareViewHolder rowView = (PackageCompareAdapter.PackageCompareViewHolder) holder;
        // Both cards are hidden first because holders are recycled; each column is shown again
        // only when its list has an entry at this position.
        rowView.topCard.setVisibility(View.GONE);
        rowView.bottomCard.setVisibility(View.GONE);
        List<ItemGroup> items = new ArrayList<>();

        //TOP

        if( position < topPackages.size()) {
            rowView.topCard.setVisibility(View.VISIBLE);

            final Section item = topPackages.get(position);
            // Clearing first matters because holders are recycled: without it, a holder last bound
            // at row 0 would keep that row's image and figure at row 5.
            rowView.topImage.setBackground(null);
            rowView.topViews.setBackgroundColor(Color.TRANSPARENT);
            rowView.topViews.setText("");
            rowView.topDetail.setText(item.title);
            // The price is Rs followed directly by the subtitle, so subtitle 1500 shows as Rs1500.
            rowView.topDetail1.setText("Rs" + item.subtitle);


            // Only positions 0 to 3 set the image, colour and label. At other positions these views
            // stay cleared.
            if (position == 0) {
                // Example: at position 0 the top card gets the first compare background and the
                // figure 120, and the title and price are written again as above.
                rowView.topImage.setBackground(context.getResources().getDrawable(R.drawable.background_compare1));
                rowView.topViews.setBackgroundColor(context.getResources().getColor(R.color.compare2_top));
                rowView.topViews.setText("120");
                rowView.topDetail.setText(item.title);
                rowView.topDetail1.setText("Rs" + item.subtitle);

            }
            if (position == 1) {
                rowView.topImage.setBackground(context.getResources().getDrawable(R.drawable.background_compare3));
                rowView.topViews.setBackgroundColor(context.getResources().getColor(R.color.compare4_top));
                rowView.topViews.setText("98");
                rowView.topDetail.setText(item.title);
                rowView.topDetail1.setText("Rs" + item.subtitle);
            }
            if (position == 2) {
                rowView.topImage.setBackground(context.getResources().getDrawable(R.drawable.background_compare5));
                rowView.topViews.setBackgroundColor(context.getResources().getColor(R.color.compare6_top));
                rowView.topViews.setText("86");
                rowView.topDetail.setText(item.title);
                rowView.topDetail1.setText("Rs" + item.subtitle);
            }
            if (position == 3) {
                rowView.topImage.setBackground(context.getResources().getDrawable(R.drawable.background_compare7));
                rowView.topViews.setBackgroundColor(context.getResources().getColor(R.color.compare8_top));
                rowView.topViews.setText("79");
                rowView.topDetail.setText(item.title);
                rowView.topDetail1.setText("Rs" + item.subtitle);
            }

            // The top column uses PackageCompareClickListener; the bottom column uses
            // PackageCompareBottomClickListener.
            rowView.topSelectedIcon.setVisibility(selectedNames.contains(item.title) ? View.VISIBLE : View.GONE);
            // The icon above reflects selection by title, so two sections sharing a title show the
            // same state; a new listener per bind captures the section and holder now on screen.
            rowView.topColumn.setOnClickListener(new PackageCompareClickListener(this,item, rowView));
        }

        //BOTTOM

        if( position < bottomPackages.size()) {
            // Shown only while bottomPackages has an entry here, so a shorter bottom list leaves
            // later rows with the top card alone.
            rowView.bottomCard.setVisibility(View.VISIBLE);
            final Section item = bottomPackages.get(position);
            // Same reset as the top column, for the same recycling reason.
            rowView.bottomImage.setBackground(null);
            rowView.bottomViews.setBackgroundColor(Color.TRANSPARENT);
            rowView.bottomViews.setText("");
            rowView.bottomDetail.setText(item.title);
            rowView.bottomDetail2.setText("Rs" + item.subtitle);

            // The bottom column shifts the styles by one: row 0 uses the third compare background
            // and figure 105, and row 3 uses the eighth background with the first colour.
            if (position == 0) {
                rowView.bottomImage.setBackground(context.getResources().getDrawable(R.drawable.background_compare3));
                rowView.bottomViews.setBackgroundColor(context.getResources().getColor(R.color.compare4_top));
                rowView.bottomViews.setText("105");
                rowView.bottomDetail.setText(item.title);
                rowView.bottomDetail2.setText("Rs" + item.subtitle);
            }
            if (position == 1) {
                rowView.bottomImage.setBackground(context.getResources().getDrawable(R.drawable.background_compare5));
                rowView.bottomViews.setBackgroundColor(context.getResources().getColor(R.color.compare6_top));
                rowView.bottomViews.setText("88");
                rowView.bottomDetail.setText(item.title);
                rowView.bottomDetail2.setText("Rs" + item.subtitle);
            }
            if (position == 2) {
                rowView.bottomImage.setBackground(context.getResources().getDrawable(R.drawable.background_compare7));
                rowView.bottomViews.setBackgroundColor(context.getResources().getColor(R.color.compare8_top));
                rowView.bottomViews.setText("85");
                rowView.bottomDetail.setText(item.title);
                rowView.bottomDetail2.setText("Rs" + item.subtitle);
            }
            if (position == 3) {
                rowView.bottomImage.setBackground(context.getResources().getDrawable(R.drawable.background_compare8));
                rowView.bottomViews.setBackgroundColor(context.getResources().getColor(R.color.compare1_top));
                rowView.bottomViews.setText("59");
                rowView.bottomDetail.setText(item.title);
                rowView.bottomDetail2.setText("Rs" + item.subtitle);
            }

            // The bottom column's own icon, topSelectedIcon2, follows the same title check as the
            // top one.
            rowView.topSelectedIcon2.setVisibility(selectedNames.contains(item.title) ? View.VISIBLE : View.GONE);
            // The holder is passed so that the click can toggle topSelectedIcon2 right away
            // without rebinding the row.
            rowView.bottomColumn.setOnClickListener(new PackageCompareBottomClickListener(this,item, rowView));
        }
    }

    @Override
    public int getItemCount() {

        // Rows follow the top list only, so a bottom list longer than topPackages has its extra
        // entries cut off.
        return topPackages.size();
    }

    /**
     * Holds both columns of one row; each column has a card, a clickable layout, an image, a
     * selection icon, a figure label and two text lines.
     */
    public static class PackageCompareViewHolder extends RecyclerView.ViewHolder {
        public CardView topCard, bottomCard;
        public LinearLayout topColumn, bottomColumn;
        public ImageView topImage, bottomImage, topSelectedIcon,topSelectedIcon2;
        public TextView topViews, bottomViews, topDetail, bottomDetail,topDetail1,bottomDetail2;


        public PackageCompareViewHolder(View view) {
            super(view);
            Handler handler = new Handler();

            topCard = view.findViewById(R.id.cv_column1);
            bottomCard = view.findViewById(R.id.cv_column2);

            LinearLayout topTitleLayout = view.findViewById(R.id.CV_main);

            topColumn = view.findViewById(R.id.lo_movie_column1);
            bottomColumn = view.findViewById(R.id.lo_movie_column2);

            topImage = view.findViewById(R.id.iv_movie_column1);
            bottomImage = view.findViewById(R.id.iv_movie_column2);
            // iv_selected belongs to the top column and iv_selected2 to the bottom one.
            topSelectedIcon = view.findViewById(R.id.iv_selected);
            topSelectedIcon2 = view.findViewById(R.id.iv_selected2);


            topViews = view.findViewById(R.id.vw_movie_column1);
            bottomViews = view.findViewById(R.id.vw_movie_column2);
            topDetail = view.findViewById(R.id.tv_movie_column1);
            bottomDetail = view.findViewById(R.id.tv_movie_column2);
            topDetail1 = view.findViewById(R.id.tv_movie_column1_1);
            bottomDetail2 = view.findViewById(R.id.tv_movie_column2_2);



        }
    }
}
