/*
 * A plain holder of five public strings, all null until assigned.
 */
package app.model;

public class Item {
    public String code;
    public String name;
    public String type;
    public String value;
    public String label;
}
