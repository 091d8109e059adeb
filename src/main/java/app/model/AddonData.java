/*
 * Mutable holder for one add-on's fields, including its price, icon link, payment flags and
 * selection state.
 */
package app.model;

public class AddonData {
    public String category;
    public int id;
    public String name;
    public String description;
    public String postPrice;
    public String iconUrl;
    public boolean payable;
    public boolean prePaidAllowed;
    public boolean selected;
    public String date;
}
