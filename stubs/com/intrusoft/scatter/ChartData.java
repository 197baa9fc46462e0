// Stand-in for the pie chart library's slice: label, percentage, label colour and slice colour.
package com.intrusoft.scatter;

public class a_2 {
    final String label;
    final float percent;
    final int textColor;
    final int color;

    public a_2(String label, float percent, int textColor, int color) {
        this.label = label;
        this.percent = percent;
        this.textColor = textColor;
        this.color = color;
    }
}
