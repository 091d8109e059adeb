/*
 * Toggles a package section in or out of the comparison selection, which is
 * PackageCompareAdapter's static list of section titles, and shows or hides the holder's top icon
 * to match. At most three titles can be chosen. After every click the compare screen's button is
 * enabled with a blue background only when exactly three titles are selected, and disabled
 * otherwise.
 */
package app.adapter;

import android.view.View;

import app.model.Section;

import com.fenvirio.selfcare.PEOPackageListCompareActivity;
import com.fenvirio.selfcare.R;

public class PackageCompareClickListener implements View.OnClickListener {
        public final Section section;
        public final PackageCompareAdapter.PackageCompareViewHolder holder;

        public PackageCompareClickListener(PackageCompareAdapter packageCompareAdapter, Section section, PackageCompareAdapter.PackageCompareViewHolder packageCompareViewHolder) {
            this.section = section;
            this.holder = packageCompareViewHolder;
        }

        @Override
        public void onClick(View view) {
            // Set on every click, before any check, so it holds the groups of the last tapped
            // section whether the tap added it, removed it or was refused.
            PackageCompareAdapter.selectedItems = this.section.groups;
            if (PackageCompareAdapter.selectedNames.size() < 3) {
                if (PackageCompareAdapter.selectedNames.size() == 0) {
                    PackageCompareAdapter.selectedNames.add(this.section.title);
                    this.holder.topSelectedIcon.setVisibility(View.VISIBLE);
                } else {
                    boolean isNewName = true;
                    // A match means the title was already chosen, so the tap deselects it and
                    // clears isNewName; with no match the title is appended. Example: with [A, B]
                    // selected, tapping A leaves [B], and tapping C gives [A, B, C].
                    for (int i = 0; i < PackageCompareAdapter.selectedNames.size(); i++) {
                        if (PackageCompareAdapter.selectedNames.get(i).equals(this.section.title)) {
                            this.holder.topSelectedIcon.setVisibility(View.GONE);
                            PackageCompareAdapter.selectedNames.remove(i);
                            isNewName = false;
                        }
                    }
                    if (isNewName) {
                        PackageCompareAdapter.selectedNames.add(this.section.title);
                        this.holder.topSelectedIcon.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                // At the limit of three a tap can only remove. Tapping a chosen title drops it,
                // and tapping a fourth title just hides its icon and leaves the list unchanged.
                this.holder.topSelectedIcon.setVisibility(View.GONE);
                for (int i2 = 0; i2 < PackageCompareAdapter.selectedNames.size(); i2++) {
                    if (PackageCompareAdapter.selectedNames.get(i2).equals(this.section.title)) {
                        PackageCompareAdapter.selectedNames.remove(i2);
                    }
                }
            }
            StringBuilder sb2 = new StringBuilder();
            sb2.append("Acme Portal PEOPackagelCompareAdapter nameAdapter ");
            sb2.append(PackageCompareAdapter.selectedNames).toString();
            if (PackageCompareAdapter.selectedNames.size() == 3) {
                PEOPackageListCompareActivity.compareButton.setEnabled(true);
                PEOPackageListCompareActivity.compareButton.setBackground(PackageCompareAdapter.context.getResources().getDrawable(R.drawable.bg_ripple_button_blue));
                return;
            }
            PEOPackageListCompareActivity.compareButton.setEnabled(false);
            PEOPackageListCompareActivity.compareButton.setBackground(PackageCompareAdapter.context.getResources().getDrawable(R.drawable.button_disabled));
        }
    }
