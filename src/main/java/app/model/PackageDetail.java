/*
 * Holds package details as six strings plus amount and limit, two doubles that start at 0.0.
 */
package app.model;

public class PackageDetail {
    public String name;
    public String code;
    public String category;
    public String unit;
    public String status;
    public String note;
    public double amount;
    public double limit;
}
