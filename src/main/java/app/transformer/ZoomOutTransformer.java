package app.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager.PageTransformer;

public class ZoomOutTransformer implements PageTransformer {
    private static final float MIN_SCALE = 0.65f;
    private static final float MIN_ALPHA = 0.3f;

    @Override
    public void transformPage(View view, float position) {
        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            view.setAlpha(0F);

        } else if (position <= 1) { // [-1,1]
            // Shrink and fade the page
            view.setScaleX(Math.max(MIN_SCALE, 1 - Math.abs(position)));
            view.setScaleY(Math.max(MIN_SCALE, 1 - Math.abs(position)));
            // At position 0.5, alpha is 0.5; it never drops below 0.3 while in [-1,1].
            view.setAlpha(Math.max(MIN_ALPHA, 1 - Math.abs(position)));
        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            view.setAlpha(0F);
        }
    }
}
