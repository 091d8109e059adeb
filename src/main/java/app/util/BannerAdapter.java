package app.util;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import c.h.a.g_2;

import com.fenvirio.selfcare.R;

/**
 * The item count is images.length, so images must not be null.
 */
public class BannerAdapter extends g_2<BannerAdapter.BannerViewHolder> {
    public Context context;
    public String[] images;


    public BannerAdapter(Context context, String[] images)
    {
        this.context = context;
        this.images = images;
    }

    @Override
    public int c() {
        return images.length;
    }

    /**
     * Inner class, so each holder keeps a reference to its adapter. The activate button starts
     * hidden on every new holder.
     */
    public class BannerViewHolder extends  g_2.a_2 {
        public ImageView imageView;
        public Button activateButton;

        public BannerViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_sliderImage);
            activateButton = itemView.findViewById(R.id.btn_activateBanner);
            activateButton.setVisibility(View.GONE);
        }
    }
}
