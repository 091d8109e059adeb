package app.util;

/**
 * The scroll direction of a DiscreteScrollView.
 */
public enum Orientation {
    HORIZONTAL, VERTICAL
}
