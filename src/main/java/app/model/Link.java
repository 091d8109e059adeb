/*
 * A label and url pair of public strings, both null until assigned.
 */
package app.model;

public class Link {
    public String label;
    public String url;
}
