/*
 * Pairs a series label with a list of values and a list of labels. The constructor stores the
 * references it is given, so later changes to those lists show through.
 */
package app.model;

import java.util.ArrayList;

public class ChartData {
    public String label;
    public ArrayList<Double> values;
    public ArrayList<String> labels;

    public ChartData(String label, ArrayList<Double> values, ArrayList<String> labels) {
        this.label = label;
        this.values = values;
        this.labels = labels;
    }
}
