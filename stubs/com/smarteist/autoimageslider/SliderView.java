// Stand-in for the image slider library's view (not served): a horizontal strip that shows one
// page for each of its adapter's items, created and bound through the adapter.
package com.smarteist.autoimageslider;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

public class SliderView extends HorizontalScrollView {

    private final LinearLayout pages;
    private SliderViewAdapter adapter;

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pages = new LinearLayout(context);
        pages.setOrientation(LinearLayout.HORIZONTAL);
        addView(pages);
    }

    @SuppressWarnings("unchecked")
    public void setSliderAdapter(SliderViewAdapter adapter) {
        this.adapter = adapter;
        pages.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            SliderViewAdapter.ViewHolder holder = adapter.onCreateViewHolder(pages);
            adapter.onBindViewHolder(holder, i);
            pages.addView(holder.itemView);
        }
    }

    public SliderViewAdapter getSliderAdapter() {
        return adapter;
    }
}
