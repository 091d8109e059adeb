/*
 * Declares the callback fired when a slot item is clicked.
 */
package app.callbacks;

import android.view.View;

import app.model.Slot;

public interface ItemClickListener {
    void onItemClick(Slot item, View view, String type);
}
