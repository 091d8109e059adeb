/*
 * Builds a horizontal carousel on a LinearLayoutManager with a PagerSnapHelper, so each fling
 * settles with one child under the centre. Every scroll step rescales the visible children through
 * applyTransformer. When scrolling stops, the child under the centre is reported through
 * notifyCurrentItem, which uses currentItem to drop repeats. A new adapter resets currentItem and
 * reports item 0 after the next layout.
 */
package com.fenvirio.selfcare.utill;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.util.Orientation;
import app.util.ScaleAnimConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * A carousel: a RecyclerView that snaps one item to the centre, scales the items by their
 * distance from it, and tells its listeners which item is current. Callers add listeners to the
 * public list under any of its names.
 */
public class DiscreteScrollView extends RecyclerView {

    /**
     * Both methods are defaults, and onItemChanged forwards to onCurrentItemChanged. A listener
     * may override either one, but overriding onItemChanged skips the other.
     */
    public interface ItemChangeListener {
        default void onItemChanged(RecyclerView.ViewHolder holder, int position) {
            onCurrentItemChanged(holder, position);
        }

        default void onCurrentItemChanged(RecyclerView.ViewHolder holder, int position) {
        }
    }

    /**
     * The four lists are one ArrayList under four names. Adding or removing through any name
     * changes what every name sees.
     */
    public final List<ItemChangeListener> itemChangeListeners = new ArrayList<>();
    public final List<ItemChangeListener> itemChangedListeners = itemChangeListeners;
    public final List<ItemChangeListener> listeners = itemChangeListeners;
    public final List<ItemChangeListener> onItemChangedListeners = itemChangeListeners;

    public ScaleAnimConfig itemTransformer;
    /**
     * Holds NO_POSITION until an item is reported; notifyCurrentItem compares against it to skip
     * repeats.
     */
    public int currentItem = NO_POSITION;
    public LinearLayoutManager layoutManager;

    public DiscreteScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(layoutManager);
        new PagerSnapHelper().attachToRecyclerView(this);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                applyTransformer();
            }

            @Override
            public void onScrollStateChanged(RecyclerView view, int state) {
                if (state == SCROLL_STATE_IDLE) {
                    notifyCurrentItem(findCentreItem());
                }
            }
        });
    }

    /**
     * Any value but HORIZONTAL gives a vertical list. applyTransformer reads the manager's
     * orientation, so the scaling follows the switch.
     */
    public void setOrientation(app.util.Orientation orientation) {
        layoutManager.setOrientation(orientation == app.util.Orientation.HORIZONTAL
                ? LinearLayoutManager.HORIZONTAL : LinearLayoutManager.VERTICAL);
    }

    public void setItemTransformer(ScaleAnimConfig transformer) {
        itemTransformer = transformer;
        applyTransformer();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
        // Resetting first lets the posted notifyCurrentItem(0) pass the repeat check, even if item
        // 0 was current under the old adapter.
        currentItem = NO_POSITION;
        if (adapter != null && adapter.getItemCount() > 0) {
            // The first item is current once it is laid out.
            post(new Runnable() {
                @Override
                public void run() {
                    notifyCurrentItem(0);
                }
            });
        }
    }

    public int findCentreItem() {
        View centre = findChildViewUnder(getWidth() / 2f, getHeight() / 2f);
        // When no child sits under the centre, it returns currentItem, which notifyCurrentItem
        // then ignores as a repeat.
        return centre == null ? currentItem : getChildAdapterPosition(centre);
    }

    public void notifyCurrentItem(int position) {
        if (position == NO_POSITION || position == currentItem) {
            return;
        }
        currentItem = position;
        // May be null when the item is not laid out yet; listeners receive the position either
        // way.
        RecyclerView.ViewHolder holder = findViewHolderForAdapterPosition(position);
        // Iterates over a copy, so a listener can add or remove listeners inside its callback
        // without a ConcurrentModificationException.
        for (ItemChangeListener listener : new ArrayList<>(itemChangeListeners)) {
            listener.onItemChanged(holder, position);
        }
    }

    /** Scales each child from minScale + scaleRange at the centre down to minScale one item away. */
    public void applyTransformer() {
        if (itemTransformer == null) {
            return;
        }
        boolean vertical = layoutManager.getOrientation() == LinearLayoutManager.VERTICAL;
        float centre = vertical ? getHeight() / 2f : getWidth() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float childCentre = vertical ? (child.getTop() + child.getBottom()) / 2f : (child.getLeft() + child.getRight()) / 2f;
            float size = vertical ? child.getHeight() : child.getWidth();
            // Example with minScale 0.8 and scaleRange 0.2: a 200-pixel child whose centre is 100
            // pixels off gets distance 0.5 and scale 0.9. At 200 pixels or more the distance is
            // capped at 1, for scale 0.8. A zero-size child counts as centred.
            float distance = size == 0 ? 0 : Math.min(1f, Math.abs(childCentre - centre) / size);
            float scale = itemTransformer.minScale + itemTransformer.scaleRange * (1f - distance);
            // The pivots are applied before scaling so each child scales about the configured
            // point.
            itemTransformer.pivotX.applyPivot(child);
            itemTransformer.pivotY.applyPivot(child);
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
    }
}
