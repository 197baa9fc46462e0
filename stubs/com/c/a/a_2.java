// Stands in for the date picker fragment: a platform DatePickerDialog on today's date, answering the
// host activity's android.app.DatePickerDialog.OnDateSetListener.
package com.c.a;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import java.util.Calendar;

public class a_2 extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar c = Calendar.getInstance();
        return new DatePickerDialog(getActivity(), (DatePickerDialog.OnDateSetListener) getActivity(),
                c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
    }

    public void show(android.support.v4.app.FragmentManager manager, String tag) {
        show(manager.fm, tag);
    }
}
