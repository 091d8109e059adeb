/*
 * Toggles a bottom-column section in the shared selectedNames list, capped at three titles, then
 * updates that row's check icon and the screen's compare button to match.
 */
package app.adapter;

import android.view.View;

import app.model.Section;
import com.fenvirio.selfcare.PEOPackageListCompareActivity;
import com.fenvirio.selfcare.R;

public class PackageCompareBottomClickListener implements View.OnClickListener {

    public final Section item;
    public final PackageCompareAdapter.PackageCompareViewHolder holder;
    public PackageCompareBottomClickListener(PackageCompareAdapter outer, Section item,PackageCompareAdapter.PackageCompareViewHolder holder) {
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // This runs on every click, so selectedItems holds the clicked section's groups even when
        // the click removes that section from the selection.
        PackageCompareAdapter.selectedItems = item.groups;
        // Below three titles a click toggles: a title not in the list is added and a listed one is
        // removed. Example: [A, B] plus C gives [A, B, C].
        if(PackageCompareAdapter.selectedNames.size() < 3){
            if(PackageCompareAdapter.selectedNames.size() == 0){
                PackageCompareAdapter.selectedNames.add(item.title);
                holder.topSelectedIcon2.setVisibility(View.VISIBLE);
            }else{
                boolean noTitle = true;
                for (int i = 0; i < PackageCompareAdapter.selectedNames.size(); i++) {

                    if(PackageCompareAdapter.selectedNames.get(i).equals(item.title)){
                        noTitle = false;
                        holder.topSelectedIcon2.setVisibility(View.GONE);
                        PackageCompareAdapter.selectedNames.remove(i);
                    }
                }
                if(noTitle){
                    PackageCompareAdapter.selectedNames.add(item.title);
                    holder.topSelectedIcon2.setVisibility(View.VISIBLE);
                }
            }

        }else{

            // At three titles nothing is added: a listed title is removed, and an unlisted one
            // only has its icon hidden. Example: [A, B, C] clicked with D stays full; clicked with
            // B it becomes [A, C].
            holder.topSelectedIcon2.setVisibility(View.GONE);
            for (int i = 0; i < PackageCompareAdapter.selectedNames.size(); i++) {

                if(PackageCompareAdapter.selectedNames.get(i).equals(item.title)){

                    PackageCompareAdapter.selectedNames.remove(i);
                }
            }
        }

        new StringBuilder("ExampleCo App PEOPackagelCompareAdapter nameAdapter ").append(PackageCompareAdapter.selectedNames).toString();

        // The button is enabled only at exactly three titles, so removing one disables it again.
        if(PackageCompareAdapter.selectedNames.size() == 3){

            PEOPackageListCompareActivity.compareButton.setEnabled(true);
            PEOPackageListCompareActivity.compareButton.setBackground(PackageCompareAdapter.context.getResources().getDrawable(R.drawable.bg_ripple_button_blue));
        }else{
            PEOPackageListCompareActivity.compareButton.setEnabled(false);
            PEOPackageListCompareActivity.compareButton.setBackground(PackageCompareAdapter.context.getResources().getDrawable(R.drawable.button_disabled));
        }

    }
}
