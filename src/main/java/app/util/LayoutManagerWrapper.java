/*
 * Thin wrapper that forwards child lookup, child count and item count to a RecyclerView layout
 * manager, and can detach every child view.
 */
package app.util;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class LayoutManagerWrapper {
  public RecyclerView.LayoutManager layoutManager;

  public LayoutManagerWrapper(RecyclerView.LayoutManager layoutManager) {
    this.layoutManager = layoutManager;
  }

  public View getChildAt(int index) {
    return layoutManager.getChildAt(index);
  }

  public int getChildCount() {
    return layoutManager.getChildCount();
  }

  public int getItemCount() {
    return layoutManager.getItemCount();
  }

  /**
   * Going from the end means each detach leaves the lower indices still to be visited unchanged; a
   * forward loop would skip every other child.
   */
  public void detachAllViews() {
    RecyclerView.LayoutManager manager = this.layoutManager;
    // 逆序遍历子 View
    for (int i = manager.getChildCount() - 1; i >= 0; i--) {
      manager.detachViewAt(i);
    }
  }
}
