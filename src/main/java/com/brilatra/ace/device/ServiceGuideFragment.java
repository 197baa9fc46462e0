/*
 * Builds one page of the service guide stepper from arguments stored in its Bundle. The text is
 * kept as a CharSequence, not a String, so styled text is not reduced to plain text here.
 */
package com.brilatra.ace.device;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brilatra.ace.R;

/**
 * One step of the service guide stepper: its title and text on the given background colour.
 */
public class ServiceGuideFragment extends Fragment implements com.stepstone.stepper.Step {

    /**
     * The two trailing ints are given as 0 by ProcessStepperAdapter and not used.
     */
    public static ServiceGuideFragment newInstance(String title, CharSequence text, int bgColor, int unused1, int unused2) {
        // Arguments go in a Bundle rather than in fields, so they are restored when the system
        // recreates the fragment.
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putCharSequence("text", text);
        args.putInt("bgColor", bgColor);
        ServiceGuideFragment fragment = new ServiceGuideFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        View view = inflater.inflate(R.layout.fragment_service_guide, container, false);
        // bgColor is used as a colour value, not as a resource id.
        view.setBackgroundColor(args.getInt("bgColor"));
        ((TextView) view.findViewById(R.id.step_title)).setText(args.getString("title"));
        ((TextView) view.findViewById(R.id.step_text)).setText(args.getCharSequence("text"));
        return view;
    }
}
