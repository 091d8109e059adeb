/*
 * Names a group of Slot entries. The constructor keeps a reference to the given list, not a copy.
 */
package app.model;

import java.util.List;

public class ServiceGroup {
    public String groupName;
    public List<Slot> items;

    public ServiceGroup(String groupName, List<Slot> items) {
        this.groupName = groupName;
        this.items = items;
    }
}
