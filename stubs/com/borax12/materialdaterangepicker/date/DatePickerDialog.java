// Stands in for the date range picker: two platform DatePickerDialogs in turn, start then end.
package com.borax12.materialdaterangepicker.date;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

public class DatePickerDialog extends DialogFragment {
    private OnDateSetListener listener;
    private int year, month, day;
    private String startTitle, endTitle;

    public static DatePickerDialog newInstance(OnDateSetListener listener, int year, int month, int day) {
        DatePickerDialog d = new DatePickerDialog();
        d.listener = listener;
        d.year = year;
        d.month = month;
        d.day = day;
        return d;
    }

    public void setOnDateSetListener(OnDateSetListener listener) {
        this.listener = listener;
    }

    public void setStartTitle(String title) {
        startTitle = title;
    }

    public void setEndTitle(String title) {
        endTitle = title;
    }

    // Highlights the chosen range in the library's own calendar view; the platform pickers have none.
    public void setAutoHighlight(boolean option) {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        android.app.DatePickerDialog start = new android.app.DatePickerDialog(getActivity(), (v, y, m, d) -> {
            // A plain dialog outside the fragment, so it is lost on rotation, unlike the library,
            // where the end date is a second tab of the same dialog fragment.
            android.app.DatePickerDialog end = new android.app.DatePickerDialog(getActivity(),
                    (v2, y2, m2, d2) -> listener.onDateSet(this, y, m, d, y2, m2, d2), y, m, d);
            end.setTitle(endTitle);
            end.show();
        }, year, month, day);
        start.setTitle(startTitle);
        return start;
    }

    public interface OnDateSetListener {
        void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth, int yearEnd, int monthOfYearEnd, int dayOfMonthEnd);
    }
}
