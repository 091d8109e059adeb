/*
 * Describes a section by six strings (id, title, subtitle, type, status and date) and a list of
 * ItemGroup entries, each holding Item objects. The constructor stores every argument as given and
 * keeps the caller's list rather than a copy, so changes through either reference show in both.
 */
package app.model;

import java.util.List;

public class Section {
    public String id;
    public String title;
    public String subtitle;
    public String type;
    public String status;
    public String date;
    public List<ItemGroup> groups;

    public Section(String id, String title, String subtitle, String type, String status, String date, List<ItemGroup> groups) {
        this.id = id;
        this.title = title;
        this.subtitle = subtitle;
        this.type = type;
        this.status = status;
        this.date = date;
        this.groups = groups;
    }
}
