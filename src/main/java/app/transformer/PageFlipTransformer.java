package app.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager.PageTransformer;

public class PageFlipTransformer implements PageTransformer {

    @Override
    public void transformPage(View view, float position) {
        // Cancels the pager's own slide so all pages stay in place and only the flip moves.
        view.setTranslationX(-position * (float)view.getWidth());
        view.setCameraDistance(1000000000.0f);
        // Only the page within half a width of centre shows, so an edge-on or reversed page stays
        // hidden.
        if (position < 0.5 && position > -0.5) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.INVISIBLE);
        }
        if (position < -1.0f) {
            // this page is way off-screen to the left.
            view.setAlpha(0.0f);
        } else if (position <= 0.0f) {
            // This page is moving out to the left
            view.setAlpha(1.0f);
            // Position 0 gives 360 (flat); -0.5 gives 270 (edge-on).
            view.setRotationX(180 * (1 - Math.abs(position) + 1));
        } else if (position <= 1.0f) {
            // This page is to the right
            view.setAlpha(1.0f);
            // Position 0.5 gives -270; 1 gives -180.
            view.setRotationX(-180 * (1 - Math.abs(position) + 1));
        }
        else {
            // this page is way off-screen to the right.
            view.setAlpha(0.0f);
        }
    }
}
