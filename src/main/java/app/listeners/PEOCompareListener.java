/*
 * Compare button handler that matches up to three selected package names against the activity's
 * package sections. For each match it copies the section's groups, and the items whose label is
 * not "0", into the first, second or third lists. It then opens the compare screen with each
 * match's type as a banner extra. The group lists live on the activity instance, while the channel
 * lists are static fields of the activity class.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.adapter.PackageCompareAdapter;
import app.model.Item;
import app.model.ItemGroup;
import app.model.Section;
import com.fenvirio.selfcare.PEOPackageCompareActivity;
import com.fenvirio.selfcare.PEOPackageListCompareActivity;

import java.util.ArrayList;

public class PEOCompareListener implements View.OnClickListener {

   public final PEOPackageListCompareActivity activity;

    public PEOCompareListener(PEOPackageListCompareActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        // Every list is reset first, so an earlier comparison never carries over, and a slot with
        // no matching section keeps an empty list and an empty banner.
        activity.channelGroupsFirst = new ArrayList<>();
        activity.channelGroupsSecond = new ArrayList<>();
        activity.channelGroupsThird = new ArrayList<>();
        PEOPackageListCompareActivity.channelsFirst = new ArrayList<>();
        PEOPackageListCompareActivity.channelsSecond = new ArrayList<>();
        PEOPackageListCompareActivity.channelsThird = new ArrayList<>();

        String banner1 = "";
        String banner2 = "";
        String banner3 = "";

        for (int i = 0; i < activity.packages.size(); i++) {

            Section section = activity.packages.get(i);


            // The else-if chain puts a section in at most one slot, the first whose name matches.
            // A section matching neither of the first two names reads index 2, so selectedNames
            // needs three entries. For example, with names A, B and C and sections B then X, B
            // fills slot two and X matches nothing.
            if (section.title.equals(PackageCompareAdapter.selectedNames.get(0))) {

                banner1 = section.type;

                // The group list is the section's own list, not a copy. A later section with the
                // same title replaces it and the banner, but its items are appended to the same
                // channel list.
                activity.channelGroupsFirst = section.groups;

                for (int j = 0; j < activity.channelGroupsFirst.size(); j++) {

                    ItemGroup itemGroup = activity.channelGroupsFirst.get(j);

                    for (int k = 0; k < itemGroup.items.size(); k++) {

                        Item item = itemGroup.items.get(k);

                        // Items labelled "0" are left out of the channel list but remain in the
                        // group list.
                        if (!item.label.equals("0")) {
                            PEOPackageListCompareActivity.channelsFirst.add(item);
                        }
                    }


                }

            } else if (section.title.equals(PackageCompareAdapter.selectedNames.get(1))) {

                banner2 = section.type;

                activity.channelGroupsSecond = section.groups;

                for (int j = 0; j < activity.channelGroupsSecond.size(); j++) {

                    ItemGroup itemGroup = activity.channelGroupsSecond.get(j);

                    for (int k = 0; k < itemGroup.items.size(); k++) {

                        Item item = itemGroup.items.get(k);

                        if (!item.label.equals("0")) {
                            PEOPackageListCompareActivity.channelsSecond.add(item);
                        }
                    }


                }

            } else if (section.title.equals(PackageCompareAdapter.selectedNames.get(2))) {

                banner3 = section.type;

                activity.channelGroupsThird = section.groups;

                for (int j = 0; j < activity.channelGroupsThird.size(); j++) {

                    ItemGroup itemGroup = activity.channelGroupsThird.get(j);

                    for (int k = 0; k < itemGroup.items.size(); k++) {

                        Item item = itemGroup.items.get(k);

                        if (!item.label.equals("0")) {
                            PEOPackageListCompareActivity.channelsThird.add(item);
                        }
                    }


                }

            }
        }

        // The banners travel as extras while the channels travel through the static lists, so
        // those lists must be filled before this start.
        Intent intent = new Intent(activity, PEOPackageCompareActivity.class);
        intent.putExtra("banner1", banner1);
        intent.putExtra("banner2", banner2);
        intent.putExtra("banner3", banner3);
        activity.startActivity(intent);


    }

}
