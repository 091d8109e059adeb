// Stand-in for MPAndroidChart (a chart library that is not served here): only the members the app calls.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.formatter.ValueFormatter;

public interface IPieDataSet {
    void setValueFormatter(ValueFormatter formatter);
}
