/*
 * A plain holder of three ints that start at 0 and two strings that start as null.
 */
package app.model;

public class Slot {
    public int index;
    public int size;
    public int count;
    public String label;
    public String code;
}
