/*
 * Feeds an image slider from an array of image URLs. Each page inflates the banner item layout,
 * hides its activate button and loads its URL with Glide, which falls back to a default banner
 * image when loading fails. The page count is the array length, and binding indexes the array by
 * page position.
 */
package app.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.smarteist.autoimageslider.SliderViewAdapter;

import com.fenvirio.selfcare.R;

public class BannerAdapter extends SliderViewAdapter<BannerAdapter.BannerViewHolder> {
    public Context context;
    /**
     * A null array makes getCount throw; an empty array gives zero pages.
     */
    public String[] images;


    public BannerAdapter(Context context, String[] images)
    {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public BannerViewHolder onCreateViewHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_banner_slider, parent, false);
        return new BannerViewHolder(itemView);
    }

    /** Loads the page's URL into its image; an empty URL (no banners) keeps the default banner. */
    @Override
    public void onBindViewHolder(BannerViewHolder holder, int position) {
        // Position indexes images directly, so it must stay below images.length, which getCount
        // reports as the page count.
        Glide.with(context).load(images[position]).error(R.mipmap.ic_slt_default_banner1).into(holder.imageView);
    }

    /**
     * Inner rather than static, so each holder keeps a reference to its enclosing adapter.
     */
    public class BannerViewHolder extends  SliderViewAdapter.ViewHolder {
        public ImageView imageView;
        public Button activateButton;

        public BannerViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_sliderImage);
            activateButton = itemView.findViewById(R.id.btn_activateBanner);
            // Hidden on every page built by this adapter.
            activateButton.setVisibility(View.GONE);
        }
    }
}
