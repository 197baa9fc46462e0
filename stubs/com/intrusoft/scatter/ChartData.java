// Stand-in for the pie chart library's slice (ChartData): label, percentage, label colour and slice colour.
package com.intrusoft.scatter;

public class ChartData {
    final String label;
    final float percent;
    final int textColor;
    final int color;

    public ChartData(String label, float percent, int textColor, int color) {
        this.label = label;
        this.percent = percent;
        this.textColor = textColor;
        this.color = color;
    }
}
