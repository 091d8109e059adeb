/*
 * An empty interface; ScaleAnimConfig implements it as a tag.
 */
package app.util;

public interface Marker {
}
