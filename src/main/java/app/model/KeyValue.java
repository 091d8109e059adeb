/*
 * A key and value pair of public strings, both null until assigned.
 */
package app.model;

public class KeyValue {
    public String key;
    public String value;
}
