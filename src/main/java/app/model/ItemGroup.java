/*
 * Names a group of Item entries. The constructor keeps the given list itself, not a copy.
 */
package app.model;

import java.util.List;

public class ItemGroup {
    public String groupName;
    public List<Item> items;

    public ItemGroup(String groupName, List<Item> items) {
        this.groupName = groupName;
        this.items = items;
    }
}
