/*
 * Holds an axis, 0 for X and 1 for Y, and a pivot value, and applies them to a view. The special
 * values are worked out from the view's current size, so this must run after layout: before layout
 * the width and height are 0 and the pivot becomes 0.
 */
package app.util;

import android.view.View;

public class PivotConfig {
    public int axis;
    //这里并没有用位置来区分，使用-1/-2等魔数区分
    // 中心点-1， 右（下）边缘点-2
    public int pivotValue;

    public PivotConfig(int axis, int pivotValue) {
        this.axis = axis;
        this.pivotValue = pivotValue;
    }

    /**
     * Any other axis value does nothing. Example: width 200 with -1 sets pivotX to 100, and with
     * -2 sets it to 200; a value such as 30 is used directly as pixels.
     */
    public void applyPivot(View changedView) {
        if (axis == 0) {
            switch (pivotValue) {
                case -1:
                    changedView.setPivotX(changedView.getWidth() * 0.5f);
                    break;
                case -2:
                    changedView.setPivotX(changedView.getWidth());
                    break;
                default:
                    changedView.setPivotX(pivotValue);
                    break;
            }
        } else if (axis == 1) {
            //1垂直方向的中心点
            switch (pivotValue) {
                case -1:
                    changedView.setPivotY(changedView.getHeight() * 0.5f);
                    break;
                case -2:
                    changedView.setPivotY(changedView.getHeight());
                    break;
                default:
                    changedView.setPivotY(pivotValue);
                    break;
            }
        }
    }
}
