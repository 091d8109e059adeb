/*
 * A plain holder of six public strings, all null until assigned.
 */
package app.model;

public class Record {
    public String id;
    public String name;
    public String code;
    public String type;
    public String status;
    public String date;
}
