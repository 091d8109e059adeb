/*
 * Opens the movie filter dialog sized to the screen and wires its controls. Each language checkbox
 * adds or removes its name in the static PEOMovieListActivity.filterNames list, and each genre
 * checkbox does the same in filterValues. On the filter button, movies from owner.movieList that
 * match the chosen languages and genres are dealt in turn into three column lists. A new
 * MovieListAdapter is then set on the shared recyclerView and the dialog is dismissed. The
 * selections are held in static lists on the activity class, not in this listener, so they stay in
 * place while the dialog is closed.
 */
package app.listeners;

import android.app.Dialog;
import android.graphics.Point;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.DefaultItemAnimator;

import app.adapter.MovieListAdapter;
import app.dialog.FilterDialog;
import com.fenvirio.selfcare.PEOMovieListActivity;
import app.common.LogUtils;

import java.util.ArrayList;

public class ShowFilterDialogListener implements View.OnClickListener{
    private final PEOMovieListActivity activity;

    public ShowFilterDialogListener(PEOMovieListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Show the filter dialog at 90% of the screen size
        FilterDialog filterDialog = PEOMovieListActivity.filterDialog;
        // getSize fills the point with the display width and height in pixels.
        Point point = new Point();
        filterDialog.activity.getWindowManager().getDefaultDisplay().getSize(point);
        // The cast truncates toward zero. A 1080 by 1920 display gives a dialog of 972 by 1728,
        // and a width of 1081 gives 972.9, which becomes 972.
        int width = (int) (point.x * 0.9);
        int height = (int) (point.y * 0.9);
        filterDialog.dialog.getWindow().setLayout(width, height);
        // The layout is applied before show, so the dialog opens at the reduced size.
        filterDialog.dialog.show();

        // All checkbox and button listeners are set again each time the dialog is opened.
        // setOnClickListener replaces the earlier listener, so handlers do not stack up across
        // openings.
        PEOMovieListActivity.filterDialog.sinhalaCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clicked view is the checkbox itself, and isChecked already reflects the new
                // state, since a checkbox toggles before its click listener runs.
                CheckBox only = (CheckBox) v;
                if (only.isChecked()) {
                    PEOMovieListActivity.filterNames.add("Sinhala");
                } else {
                    // Unchecking scans filterNames and removes entries equal to Sinhala as it
                    // meets them. Other language names in the shared list are left untouched.
                    for (int i=0;i<PEOMovieListActivity.filterNames.size();i++){
                        if (PEOMovieListActivity.filterNames.get(i).equals("Sinhala")){
                            PEOMovieListActivity.filterNames.remove(i);
                        }
                    }
                }

            }
        });

        // Same add and remove pattern for Hindi, writing to the language list filterNames.
        PEOMovieListActivity.filterDialog.hindiCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox only = (CheckBox) v;
                if (only.isChecked()) {
                    PEOMovieListActivity.filterNames.add("Hindi");
                } else {
                    for (int i=0;i<PEOMovieListActivity.filterNames.size();i++){
                        if (PEOMovieListActivity.filterNames.get(i).equals("Hindi")){
                            PEOMovieListActivity.filterNames.remove(i);
                        }
                    }
                }

            }
        });

        // Tamil uses the same pattern. The stored string must equal a movie's language field
        // exactly for the filter button to match it.
        PEOMovieListActivity.filterDialog.tamilCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox only = (CheckBox) v;
                if (only.isChecked()) {
                    PEOMovieListActivity.filterNames.add("Tamil");
                } else {
                    for (int i=0;i<PEOMovieListActivity.filterNames.size();i++){
                        if (PEOMovieListActivity.filterNames.get(i).equals("Tamil")){
                            PEOMovieListActivity.filterNames.remove(i);
                        }
                    }
                }

            }
        });

        // English is added to or removed from filterNames in the same way.
        PEOMovieListActivity.filterDialog.englishCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox only = (CheckBox) v;
                if (only.isChecked()) {
                    PEOMovieListActivity.filterNames.add("English");
                } else {
                    for (int i=0;i<PEOMovieListActivity.filterNames.size();i++){
                        if (PEOMovieListActivity.filterNames.get(i).equals("English")){
                            PEOMovieListActivity.filterNames.remove(i);
                        }
                    }
                }

            }
        });

        // Other is stored as that literal string. It only matches movies whose language field is
        // exactly Other, not every language without its own box.
        PEOMovieListActivity.filterDialog.otherCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox only = (CheckBox) v;
                if (only.isChecked()) {
                    PEOMovieListActivity.filterNames.add("Other");
                } else {
                    for (int i=0;i<PEOMovieListActivity.filterNames.size();i++){
                        if (PEOMovieListActivity.filterNames.get(i).equals("Other")){
                            PEOMovieListActivity.filterNames.remove(i);
                        }
                    }
                }

            }
        });

        // French follows the same add and remove pattern on filterNames.
        PEOMovieListActivity.filterDialog.frenchCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox only = (CheckBox) v;
                if (only.isChecked()) {
                    PEOMovieListActivity.filterNames.add("French");
                } else {
                    for (int i=0;i<PEOMovieListActivity.filterNames.size();i++){
                        if (PEOMovieListActivity.filterNames.get(i).equals("French")){
                            PEOMovieListActivity.filterNames.remove(i);
                        }
                    }
                }

            }
        });

        // Genre boxes start here. They write to filterValues rather than filterNames, and the
        // filter button compares these values with each movie's genre field.
        PEOMovieListActivity.filterDialog.actionCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox only = (CheckBox) v;
                if (only.isChecked()) {
                    PEOMovieListActivity.filterValues.add("Action");
                } else {
                    for (int i=0;i<PEOMovieListActivity.filterValues.size();i++){
                        if (PEOMovieListActivity.filterValues.get(i).equals("Action")){
                            PEOMovieListActivity.filterValues.remove(i);
                        }
                    }
                }

            }
        });

        // Animation is added to or removed from filterValues.
        PEOMovieListActivity.filterDialog.animationCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox only = (CheckBox) v;
                if (only.isChecked()) {
                    PEOMovieListActivity.filterValues.add("Animation");
                } else {
                    for (int i=0;i<PEOMovieListActivity.filterValues.size();i++){
                        if (PEOMovieListActivity.filterValues.get(i).equals("Animation")){
                            PEOMovieListActivity.filterValues.remove(i);
                        }
                    }
                }

            }
        });

        // Classic is added to or removed from filterValues.
        PEOMovieListActivity.filterDialog.classicCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox only = (CheckBox) v;
                if (only.isChecked()) {
                    PEOMovieListActivity.filterValues.add("Classic");
                } else {
                    for (int i=0;i<PEOMovieListActivity.filterValues.size();i++){
                        if (PEOMovieListActivity.filterValues.get(i).equals("Classic")){
                            PEOMovieListActivity.filterValues.remove(i);
                        }
                    }
                }

            }
        });

        // Children is added to or removed from filterValues.
        PEOMovieListActivity.filterDialog.childrenCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox only = (CheckBox) v;
                if (only.isChecked()) {
                    PEOMovieListActivity.filterValues.add("Children");
                } else {
                    for (int i=0;i<PEOMovieListActivity.filterValues.size();i++){
                        if (PEOMovieListActivity.filterValues.get(i).equals("Children")){
                            PEOMovieListActivity.filterValues.remove(i);
                        }
                    }
                }

            }
        });

        // Comedy is added to or removed from filterValues.
        PEOMovieListActivity.filterDialog.comedyCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox only = (CheckBox) v;
                if (only.isChecked()) {
                    PEOMovieListActivity.filterValues.add("Comedy");
                } else {
                    for (int i=0;i<PEOMovieListActivity.filterValues.size();i++){
                        if (PEOMovieListActivity.filterValues.get(i).equals("Comedy")){
                            PEOMovieListActivity.filterValues.remove(i);
                        }
                    }
                }

            }
        });

        // Drama is added to or removed from filterValues.
        PEOMovieListActivity.filterDialog.dramaCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox only = (CheckBox) v;
                if (only.isChecked()) {
                    PEOMovieListActivity.filterValues.add("Drama");
                } else {
                    for (int i=0;i<PEOMovieListActivity.filterValues.size();i++){
                        if (PEOMovieListActivity.filterValues.get(i).equals("Drama")){
                            PEOMovieListActivity.filterValues.remove(i);
                        }
                    }
                }

            }
        });

        // Family is added to or removed from filterValues.
        PEOMovieListActivity.filterDialog.familyCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox only = (CheckBox) v;
                if (only.isChecked()) {
                    PEOMovieListActivity.filterValues.add("Family");
                } else {
                    for (int i=0;i<PEOMovieListActivity.filterValues.size();i++){
                        if (PEOMovieListActivity.filterValues.get(i).equals("Family")){
                            PEOMovieListActivity.filterValues.remove(i);
                        }
                    }
                }

            }
        });

        // Horror is added to or removed from filterValues.
        PEOMovieListActivity.filterDialog.horrorCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox only = (CheckBox) v;
                if (only.isChecked()) {
                    PEOMovieListActivity.filterValues.add("Horror");
                } else {
                    for (int i=0;i<PEOMovieListActivity.filterValues.size();i++){
                        if (PEOMovieListActivity.filterValues.get(i).equals("Horror")){
                            PEOMovieListActivity.filterValues.remove(i);
                        }
                    }
                }

            }
        });

        // Romance is added to or removed from filterValues.
        PEOMovieListActivity.filterDialog.romanceCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox only = (CheckBox) v;
                if (only.isChecked()) {
                    PEOMovieListActivity.filterValues.add("Romance");
                } else {
                    for (int i=0;i<PEOMovieListActivity.filterValues.size();i++){
                        if (PEOMovieListActivity.filterValues.get(i).equals("Romance")){
                            PEOMovieListActivity.filterValues.remove(i);
                        }
                    }
                }

            }
        });

        // The stored value is Sci-fi with that exact case and hyphen. equals is case-sensitive, so
        // a genre spelled any other way will not match.
        PEOMovieListActivity.filterDialog.sciFiCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox only = (CheckBox) v;
                if (only.isChecked()) {
                    PEOMovieListActivity.filterValues.add("Sci-fi");
                } else {
                    for (int i=0;i<PEOMovieListActivity.filterValues.size();i++){
                        if (PEOMovieListActivity.filterValues.get(i).equals("Sci-fi")){
                            PEOMovieListActivity.filterValues.remove(i);
                        }
                    }
                }

            }
        });

        // Special is the last genre box, added to or removed from filterValues like the others.
        PEOMovieListActivity.filterDialog.specialCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox only = (CheckBox) v;
                if (only.isChecked()) {
                    PEOMovieListActivity.filterValues.add("Special");
                } else {
                    for (int i=0;i<PEOMovieListActivity.filterValues.size();i++){
                        if (PEOMovieListActivity.filterValues.get(i).equals("Special")){
                            PEOMovieListActivity.filterValues.remove(i);
                        }
                    }
                }

            }
        });


        // Rebuilds the three column lists from owner.movieList using the current filterNames and
        // filterValues, installs a new adapter, and closes the dialog.
        PEOMovieListActivity.filterDialog.filterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View fView) {
                LogUtils.builderOf("Acme Selfcare PEOMovieListActivity LanguageArray ")
                        .append(PEOMovieListActivity.filterNames).toString();

                // Distribute the matching movies over three columns in turn
                PEOMovieListActivity owner = activity;
                // Fresh lists are made on each press, so earlier filter results never carry over;
                // movieList itself is only read.
                owner.movieList2 = new ArrayList<>();
                owner.movieList3 = new ArrayList<>();
                owner.movieList4 = new ArrayList<>();
                // count tallies placements across the branch taken, so a movie's column depends on
                // its order among the matches, not on its index in movieList.
                int count = 0;
                // There are three cases. If languages are chosen, a movie must match one, and also
                // a genre when any genres are chosen. If only genres are chosen, the genre alone
                // decides. With nothing chosen, every movie is laid out.
                if (PEOMovieListActivity.filterNames.size() > 0) {
                    for (int movieIndex = 0; movieIndex < owner.movieList.size(); movieIndex++) {
                        for (int nameIndex = 0; nameIndex < PEOMovieListActivity.filterNames.size(); nameIndex++) {
                            // For example, with filterNames [Tamil] and filterValues [Drama,
                            // Comedy], a Tamil Comedy movie matches at valueIndex 1 and is placed.
                            // A Tamil Horror movie matches no value and is skipped, and a Hindi
                            // Drama movie fails this language test.
                            if (PEOMovieListActivity.filterNames.get(nameIndex).equals(owner.movieList.get(movieIndex).language)) {
                                if (PEOMovieListActivity.filterValues.size() > 0) {
                                    for (int valueIndex = 0; valueIndex < PEOMovieListActivity.filterValues.size(); valueIndex++) {
                                        if (PEOMovieListActivity.filterValues.get(valueIndex).equals(owner.movieList.get(movieIndex).genre)) {
                                            // Placements cycle through columns 0, 1, 2, 0 and so
                                            // on. Five matches A to E put A and D in movieList2, B
                                            // and E in movieList3, and C in movieList4.
                                            int column = count % 3;
                                            if (column == 0) {
                                                owner.movieList2.add(owner.movieList.get(movieIndex));
                                            }
                                            if (column == 1) {
                                                owner.movieList3.add(owner.movieList.get(movieIndex));
                                            }
                                            if (column == 2) {
                                                owner.movieList4.add(owner.movieList.get(movieIndex));
                                            }
                                            count++;
                                        }
                                    }
                                } else {
                                    // With no genre chosen, a language match alone places the
                                    // movie, using the same column rotation.
                                    int column = count % 3;
                                    if (column == 0) {
                                        owner.movieList2.add(owner.movieList.get(movieIndex));
                                    }
                                    if (column == 1) {
                                        owner.movieList3.add(owner.movieList.get(movieIndex));
                                    }
                                    if (column == 2) {
                                        owner.movieList4.add(owner.movieList.get(movieIndex));
                                    }
                                    count++;
                                }
                            }
                        }
                    }
                } else if (PEOMovieListActivity.filterValues.size() > 0) {
                    // Genres without languages: a movie is placed when its genre equals a chosen
                    // value, whatever its language.
                    for (int movieIndex = 0; movieIndex < owner.movieList.size(); movieIndex++) {
                        for (int valueIndex = 0; valueIndex < PEOMovieListActivity.filterValues.size(); valueIndex++) {
                            if (PEOMovieListActivity.filterValues.get(valueIndex).equals(owner.movieList.get(movieIndex).genre)) {
                                int column = count % 3;
                                if (column == 0) {
                                    owner.movieList2.add(owner.movieList.get(movieIndex));
                                }
                                if (column == 1) {
                                    owner.movieList3.add(owner.movieList.get(movieIndex));
                                }
                                if (column == 2) {
                                    owner.movieList4.add(owner.movieList.get(movieIndex));
                                }
                                count++;
                            }
                        }
                    }
                } else {
                    // With no filter, count equals movieIndex on every pass, so the movie at index
                    // i lands in column i % 3, all in movieList order.
                    for (int movieIndex = 0; movieIndex < owner.movieList.size(); movieIndex++) {
                        int column = count % 3;
                        if (column == 0) {
                            owner.movieList2.add(owner.movieList.get(movieIndex));
                        }
                        if (column == 1) {
                            owner.movieList3.add(owner.movieList.get(movieIndex));
                        }
                        if (column == 2) {
                            owner.movieList4.add(owner.movieList.get(movieIndex));
                        }
                        count++;
                    }
                }

                // A new adapter over the three column lists replaces the old one on the shared
                // recyclerView, with owner passed for two constructor arguments.
                PEOMovieListActivity.movieAdapter = new MovieListAdapter( owner.movieList2, owner.movieList3, owner.movieList4, owner, owner);
                PEOMovieListActivity.recyclerView.setItemAnimator(new DefaultItemAnimator());
                PEOMovieListActivity.recyclerView.setAdapter(PEOMovieListActivity.movieAdapter);
                PEOMovieListActivity.movieAdapter.notifyDataSetChanged();

                FilterDialog shownDialog = PEOMovieListActivity.filterDialog;
                Dialog dialog = shownDialog.dialog;
                // The null and isShowing checks skip dismiss when the dialog is absent or already
                // closed.
                if (dialog != null && dialog.isShowing()) {
                    shownDialog.dialog.dismiss();
                }
            }
        });

    }
}
