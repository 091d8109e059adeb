package app.util;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Forwards every call to layoutManager and keeps no state of its own.
 */
public class LayoutManagerWrapper {
  public RecyclerView.m layoutManager;

  public LayoutManagerWrapper(RecyclerView.m layoutManager) {
    this.layoutManager = layoutManager;
  }

  public View getChildAt(int index) {
    return layoutManager.x(index);
  }

  public int getChildCount() {
    return layoutManager.y();
  }

  public int getItemCount() {
    return layoutManager.K();
  }

  public void detachAllViews() {
    RecyclerView.m manager = this.layoutManager;
    // 逆序遍历子 View
    for (int i = manager.y() - 1; i >= 0; i--) {
      manager.a.l(i);
    }
  }
}
