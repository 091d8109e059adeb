// Stand-in for the image slider library's adapter (not served): the members the app's banner
// adapter uses.
package com.smarteist.autoimageslider;

import android.view.View;

public abstract class SliderViewAdapter<VH extends SliderViewAdapter.ViewHolder> {

    public abstract int getCount();

    public static abstract class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}
