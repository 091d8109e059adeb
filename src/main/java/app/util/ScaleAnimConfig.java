/*
 * Holds scale-animation defaults: pivots at the view's center on both axes and a scale range from
 * 0.2 to 0.8.
 */
package app.util;

public class ScaleAnimConfig implements Marker {
    public PivotConfig pivotX = new PivotConfig(0, -1);
    public PivotConfig pivotY = new PivotConfig(1, -1);
    public float minScale = 0.2f;
    public float maxScale = 0.8f;
    /**
     * Computed once at construction as about 0.6; later changes to minScale or maxScale do not
     * update it.
     */
    public float scaleRange = maxScale - minScale;
}
